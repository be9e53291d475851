/*
 * Notifies a CircleForumFragment through one of its handler methods whenever a PopupWindow this is
 * registered on is dismissed.
 */
package hw.code.learningcloud.circle;

import android.widget.PopupWindow;

final class CircleForumFragmentDismissListener implements PopupWindow.OnDismissListener {
    private final Object target;

    private void invoke() {
        ((CircleForumFragment) this.target)._lambda$_hw_code_learningcloud_circle_CircleForumFragment_9927();
    }

    /**
     * The fragment is stored untyped; the cast happens on each dismissal.
     */
    public CircleForumFragmentDismissListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onDismiss() {
        invoke();
    }
}
