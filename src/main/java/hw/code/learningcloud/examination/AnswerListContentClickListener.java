/*
 * Forwards a click on a content view to onContentClicked of the AnswerView.AnswerListAdapter given
 * as owner, passing the Content bound at construction.
 */
package hw.code.learningcloud.examination;

import android.view.View;

final class AnswerListContentClickListener implements View.OnClickListener {

    public AnswerListContentClickListener(Object owner, Object content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    /**
     * Both casts run on each click, so a mismatched owner or content type fails only then.
     */
    private void handleClick(View view) {
        ((AnswerView.AnswerListAdapter) owner).onContentClicked((Content) content, view);
    }

    private final Object owner;
    private final Object content;
}
