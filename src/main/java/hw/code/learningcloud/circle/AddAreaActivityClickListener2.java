/*
 * Forwards each view click to another handler method of the AddAreaActivity given at construction.
 */
package hw.code.learningcloud.circle;

import android.view.View;

final class AddAreaActivityClickListener2 implements View.OnClickListener {
    private final Object target;

    private void invoke(View view) {
        ((AddAreaActivity) this.target)._lambda$_hw_code_learningcloud_circle_AddAreaActivity_1451(view);
    }

    /**
     * Any object is accepted; the cast runs on each click and fails there if the type is wrong.
     */
    public AddAreaActivityClickListener2(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
