/*
 * Single-method callback that hands an integer status to its implementer.
 */
package hw.code.learningcloud.listener;

public interface OnSignUpComplate {

    void postCompelete(int status);
}
