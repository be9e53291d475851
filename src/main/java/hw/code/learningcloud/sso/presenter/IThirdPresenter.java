/*
 * Declares a username and password check, and an authorize step that takes a ShareSDK Platform.
 */
package hw.code.learningcloud.sso.presenter;

import cn.sharesdk.framework.Platform;

public interface IThirdPresenter {
    void validateLogin(String username, String password);
    void authorize(Platform platform);
}
