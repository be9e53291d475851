/*
 * Passes each SwipeRefreshLayout refresh event to a handler method of a ZoneFragment.
 */
package hw.code.learningcloud.circle;

import android.support.v4.widget.SwipeRefreshLayout;

final class ZoneFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final Object target;

    private void invoke() {
        ((ZoneFragment) this.target)._lambda$_hw_code_learningcloud_circle_ZoneFragment_4563();
    }

    /**
     * The fragment is kept untyped and cast when a refresh fires.
     */
    public ZoneFragmentRefreshListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onRefresh() {
        invoke();
    }
}
