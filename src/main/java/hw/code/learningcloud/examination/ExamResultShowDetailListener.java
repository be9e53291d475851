/*
 * Sends clicks to onShowDetailClick on the ExamResultActivity given as owner; the cast runs per
 * click, so another owner type throws.
 */
package hw.code.learningcloud.examination;

import android.view.View;

final class ExamResultShowDetailListener implements View.OnClickListener {

    public ExamResultShowDetailListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    private void handleClick(View view) {
        ((ExamResultActivity) owner).onShowDetailClick(view);
    }

    private final Object owner;
}
