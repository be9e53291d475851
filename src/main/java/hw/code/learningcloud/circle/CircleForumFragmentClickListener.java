/*
 * Sends each view click on to a handler method of the CircleForumFragment it wraps.
 */
package hw.code.learningcloud.circle;

import android.view.View;

final class CircleForumFragmentClickListener implements View.OnClickListener {
    private final Object target;

    private void invoke(View view) {
        ((CircleForumFragment) this.target)._lambda$_hw_code_learningcloud_circle_CircleForumFragment_4112(view);
    }

    /**
     * The fragment is kept as Object and cast on every click.
     */
    public CircleForumFragmentClickListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
