/*
 * Forwards a sign-up completion callback and its int value to a handler method of a ZoneFragment.
 */
package hw.code.learningcloud.circle;

import hw.code.learningcloud.listener.OnSignUpComplate;

final class ZoneFragmentSignUpListener implements OnSignUpComplate {
    private final Object target;

    private void invoke(int num) {
        ((ZoneFragment) this.target)._lambda$_hw_code_learningcloud_circle_ZoneFragment_17942(num);
    }

    public ZoneFragmentSignUpListener(Object obj) {
        this.target = obj;
    }

    /**
     * The number is passed on unchanged, with no range check.
     */
    @Override
    public final void postCompelete(int num) {
        invoke(num);
    }
}
