/*
 * Forwards each view click to a handler method of the LiveFragment given at construction.
 */
package hw.code.learningcloud.circle;

import android.view.View;

final class LiveFragmentClickListener implements View.OnClickListener {
    private final Object target;

    private void invoke(View view) {
        ((LiveFragment) this.target)._lambda$_hw_code_learningcloud_circle_LiveFragment_1819(view);
    }

    /**
     * The target is stored as Object and cast only when a click arrives.
     */
    public LiveFragmentClickListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
