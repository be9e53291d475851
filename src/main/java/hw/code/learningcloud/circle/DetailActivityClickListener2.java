/*
 * Forwards view clicks to a different DetailActivity handler method than
 * DetailActivityClickListener does.
 */
package hw.code.learningcloud.circle;

import android.view.View;

final class DetailActivityClickListener2 implements View.OnClickListener {
    private final Object target;

    private void invoke(View view) {
        ((DetailActivity) this.target)._lambda$_hw_code_learningcloud_circle_DetailActivity_10067(view);
    }

    public DetailActivityClickListener2(Object obj) {
        this.target = obj;
    }

    /**
     * Called by Android on a click; the view passes straight through.
     */
    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
