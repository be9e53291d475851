/*
 * Forwards each click on a view to a handler method of the AddAreaActivity passed in.
 */
package hw.code.learningcloud.circle;

import android.view.View;

final class AddAreaActivityClickListener implements View.OnClickListener {
    private final Object target;

    private void invoke(View view) {
        ((AddAreaActivity) this.target)._lambda$_hw_code_learningcloud_circle_AddAreaActivity_1830(view);
    }

    /**
     * The target is not type-checked here, so a wrong target fails only when the view is clicked.
     */
    public AddAreaActivityClickListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
