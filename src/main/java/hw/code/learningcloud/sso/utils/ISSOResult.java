/*
 * Login and user-info outcome callbacks; CarrierListUtils implements them and passes itself to
 * SSOHelper.
 */
package hw.code.learningcloud.sso.utils;

public interface ISSOResult {
    void onLoginError();
    void onLoginErrorDismiss();
    void onGetInfoSuccess();
    void onGetInfoError();
    void onGetInfoAfter();
}
