/*
 * Forwards BaseQuickAdapter load-more requests to a handler method of the wrapped ZoneFragment.
 */
package hw.code.learningcloud.circle;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ZoneFragmentLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final Object target;

    private void invoke() {
        ((ZoneFragment) this.target)._lambda$_hw_code_learningcloud_circle_ZoneFragment_5915();
    }

    public ZoneFragmentLoadMoreListener(Object obj) {
        this.target = obj;
    }

    /**
     * Takes no arguments; repeated requests each trigger another call to the fragment.
     */
    @Override
    public final void onLoadMoreRequested() {
        invoke();
    }
}
