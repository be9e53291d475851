package hw.code.learningcloud.examination;

import android.view.View;

/**
 * Sends back clicks to onBackClick. The owner must be an ExamResultActivity, or the click
 * throws.
 */
final class ExamResultBackListener implements View.OnClickListener {

    public ExamResultBackListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    private void handleClick(View view) {
        ((ExamResultActivity) owner).onBackClick(view);
    }

    private final Object owner;
}
