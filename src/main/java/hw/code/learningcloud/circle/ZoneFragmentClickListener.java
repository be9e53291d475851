/*
 * Forwards each view click to a handler method of the ZoneFragment it holds.
 */
package hw.code.learningcloud.circle;

import android.view.View;

final class ZoneFragmentClickListener implements View.OnClickListener {
    private final Object target;

    private void invoke(View view) {
        ((ZoneFragment) this.target)._lambda$_hw_code_learningcloud_circle_ZoneFragment_5488(view);
    }

    /**
     * The target is cast on each click, not checked here.
     */
    public ZoneFragmentClickListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
