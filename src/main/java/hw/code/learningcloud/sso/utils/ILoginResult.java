/*
 * Three no-argument callbacks through which an implementer hears an operation's outcome.
 */
package hw.code.learningcloud.sso.utils;

public interface ILoginResult {
    void getResultComplete();
    void onAfter();
    void onError();
}
