/*
 * Sends each SwipeRefreshLayout refresh gesture to a handler method of the wrapped
 * CircleNewsFragment.
 */
package hw.code.learningcloud.circle;

import android.support.v4.widget.SwipeRefreshLayout;

final class CircleNewsFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final Object target;

    private void invoke() {
        ((CircleNewsFragment) this.target)._lambda$_hw_code_learningcloud_circle_CircleNewsFragment_3104();
    }

    /**
     * The fragment is held untyped, and the cast is deferred until a refresh.
     */
    public CircleNewsFragmentRefreshListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onRefresh() {
        invoke();
    }
}
