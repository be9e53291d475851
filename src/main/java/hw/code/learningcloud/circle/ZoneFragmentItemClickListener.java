/*
 * Passes each BaseQuickAdapter item click, with the adapter, view and position together, to a
 * handler method of a ZoneFragment.
 */
package hw.code.learningcloud.circle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ZoneFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final Object target;

    private void invoke(BaseQuickAdapter adapter, View view, int position) {
        ((ZoneFragment) this.target)._lambda$_hw_code_learningcloud_circle_ZoneFragment_6050(adapter, view, position);
    }

    public ZoneFragmentItemClickListener(Object obj) {
        this.target = obj;
    }

    /**
     * Nothing is filtered or checked; any position the adapter reports reaches the fragment as is.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        invoke(adapter, view, position);
    }
}
