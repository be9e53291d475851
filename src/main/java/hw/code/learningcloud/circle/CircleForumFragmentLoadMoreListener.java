/*
 * Forwards a BaseQuickAdapter load-more request to a handler method of the wrapped
 * CircleForumFragment.
 */
package hw.code.learningcloud.circle;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CircleForumFragmentLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final Object target;

    private void invoke() {
        ((CircleForumFragment) this.target)._lambda$_hw_code_learningcloud_circle_CircleForumFragment_4555();
    }

    public CircleForumFragmentLoadMoreListener(Object obj) {
        this.target = obj;
    }

    /**
     * The adapter invokes this with no arguments, and all the work happens in the fragment's
     * method.
     */
    @Override
    public final void onLoadMoreRequested() {
        invoke();
    }
}
