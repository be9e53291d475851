/*
 * Passes a SwipeRefreshLayout refresh event on to a handler method of a CircleForumFragment.
 */
package hw.code.learningcloud.circle;

import android.support.v4.widget.SwipeRefreshLayout;

final class CircleForumFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final Object target;

    private void invoke() {
        ((CircleForumFragment) this.target)._lambda$_hw_code_learningcloud_circle_CircleForumFragment_5852();
    }

    /**
     * The argument is cast to CircleForumFragment only when a refresh fires.
     */
    public CircleForumFragmentRefreshListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onRefresh() {
        invoke();
    }
}
