/*
 * Routes each BaseQuickAdapter item click, with the adapter, view and position, to a handler
 * method of a CircleNewsFragment.
 */
package hw.code.learningcloud.circle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CircleNewsFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final Object target;

    private void invoke(BaseQuickAdapter adapter, View view, int position) {
        ((CircleNewsFragment) this.target)._lambda$_hw_code_learningcloud_circle_CircleNewsFragment_4292(adapter, view, position);
    }

    public CircleNewsFragmentItemClickListener(Object obj) {
        this.target = obj;
    }

    /**
     * The arguments pass through unchanged; the position is whatever the adapter reports for the
     * tapped item.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        invoke(adapter, view, position);
    }
}
