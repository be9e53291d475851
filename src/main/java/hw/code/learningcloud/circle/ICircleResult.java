/*
 * Callbacks that report how circle requests ended: a join or leave failure, or a refresh that
 * succeeded, failed or finished.
 */
package hw.code.learningcloud.circle;

/**
 * Results of the CircleHelper requests.
 */
public interface ICircleResult {

    void onJoinCircleError();

    void onOutCircleError();

    void onRefreshAfter();

    void onRefreshError();

    void onRefreshSuccess();
}
