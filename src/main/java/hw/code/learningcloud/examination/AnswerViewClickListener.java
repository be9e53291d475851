/*
 * Routes clicks to onAnswerClicked on the AnswerView given as owner; the owner is cast at each
 * click, so any other type throws then.
 */
package hw.code.learningcloud.examination;

import android.view.View;

final class AnswerViewClickListener implements View.OnClickListener {

    public AnswerViewClickListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    private void handleClick(View view) {
        ((AnswerView) owner).onAnswerClicked(view);
    }

    private final Object owner;
}
