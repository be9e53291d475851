/*
 * Calls a ZoneFragment handler method each time a PopupWindow this is registered on is dismissed.
 */
package hw.code.learningcloud.circle;

import android.widget.PopupWindow;

final class ZoneFragmentDismissListener implements PopupWindow.OnDismissListener {
    private final Object target;

    private void invoke() {
        ((ZoneFragment) this.target)._lambda$_hw_code_learningcloud_circle_ZoneFragment_12521();
    }

    /**
     * The cast to ZoneFragment happens on each dismissal.
     */
    public ZoneFragmentDismissListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onDismiss() {
        invoke();
    }
}
