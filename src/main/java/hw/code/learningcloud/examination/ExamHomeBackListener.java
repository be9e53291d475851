package hw.code.learningcloud.examination;

import android.view.View;

/**
 * Sends back clicks to onBackClick. The owner must be an ExamHomeActivity, or the click throws.
 */
final class ExamHomeBackListener implements View.OnClickListener {

    public ExamHomeBackListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    private void handleClick(View view) {
        ((ExamHomeActivity) owner).onBackClick(view);
    }

    private final Object owner;
}
