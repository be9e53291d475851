/*
 * Forwards each view click to a second handler method of a CreateForumActivity, distinct from the
 * one CreateForumActivityClickListener calls.
 */
package hw.code.learningcloud.circle;

import android.view.View;

final class CreateForumActivityClickListener2 implements View.OnClickListener {
    private final Object target;

    private void invoke(View view) {
        ((CreateForumActivity) this.target)._lambda$_hw_code_learningcloud_circle_CreateForumActivity_2323(view);
    }

    /**
     * The cast of the target is deferred to click time.
     */
    public CreateForumActivityClickListener2(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
