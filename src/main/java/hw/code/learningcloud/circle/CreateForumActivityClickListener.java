/*
 * Forwards each view click to a handler method of the CreateForumActivity passed to the
 * constructor.
 */
package hw.code.learningcloud.circle;

import android.view.View;

final class CreateForumActivityClickListener implements View.OnClickListener {
    private final Object target;

    private void invoke(View view) {
        ((CreateForumActivity) this.target)._lambda$_hw_code_learningcloud_circle_CreateForumActivity_2402(view);
    }

    public CreateForumActivityClickListener(Object obj) {
        this.target = obj;
    }

    /**
     * The clicked view is passed on unchanged.
     */
    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
