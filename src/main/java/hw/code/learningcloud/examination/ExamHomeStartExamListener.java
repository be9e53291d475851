/*
 * Sends clicks to onStartExamClick on the ExamHomeActivity given as owner; the owner is cast at
 * each click, so another type throws.
 */
package hw.code.learningcloud.examination;

import android.view.View;

final class ExamHomeStartExamListener implements View.OnClickListener {

    public ExamHomeStartExamListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    private void handleClick(View view) {
        ((ExamHomeActivity) owner).onStartExamClick(view);
    }

    private final Object owner;
}
