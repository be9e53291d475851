/*
 * Forwards each view click to a handler method of the DetailActivity it wraps.
 */
package hw.code.learningcloud.circle;

import android.view.View;

final class DetailActivityClickListener implements View.OnClickListener {
    private final Object target;

    private void invoke(View view) {
        ((DetailActivity) this.target)._lambda$_hw_code_learningcloud_circle_DetailActivity_7001(view);
    }

    /**
     * A target of another type throws ClassCastException on click.
     */
    public DetailActivityClickListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
