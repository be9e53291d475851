/*
 * Hands each BaseQuickAdapter item click, with the adapter, the clicked view and the position, to
 * a handler method of a CircleForumFragment.
 */
package hw.code.learningcloud.circle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CircleForumFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final Object target;

    private void invoke(BaseQuickAdapter adapter, View view, int position) {
        ((CircleForumFragment) this.target)._lambda$_hw_code_learningcloud_circle_CircleForumFragment_4682(adapter, view, position);
    }

    public CircleForumFragmentItemClickListener(Object obj) {
        this.target = obj;
    }

    /**
     * The position comes from the adapter as given; nothing here checks it against the adapter's
     * item count.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        invoke(adapter, view, position);
    }
}
