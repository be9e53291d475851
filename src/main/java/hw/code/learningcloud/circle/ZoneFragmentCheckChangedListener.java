/*
 * Relays a ViewRank check-state change, as a single boolean, to a handler method of a
 * ZoneFragment.
 */
package hw.code.learningcloud.circle;

import hw.code.learningcloud.view.ExpandTabView.ViewRank;

final class ZoneFragmentCheckChangedListener implements ViewRank.OnCheckChangedListener {
    private final Object target;

    private void invoke(boolean IsCheck) {
        ((ZoneFragment) this.target)._lambda$_hw_code_learningcloud_circle_ZoneFragment_9871(IsCheck);
    }

    public ZoneFragmentCheckChangedListener(Object obj) {
        this.target = obj;
    }

    /**
     * The flag reaches the fragment unchanged, whether true or false.
     */
    @Override
    public final void getChanged(boolean isChecked) {
        invoke(isChecked);
    }
}
