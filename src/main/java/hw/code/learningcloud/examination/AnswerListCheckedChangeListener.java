/*
 * Forwards a button's checked-state change to the AnswerView.AnswerListAdapter given as owner,
 * along with the Content this listener was built for.
 */
package hw.code.learningcloud.examination;

import android.widget.CompoundButton;

final class AnswerListCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public AnswerListCheckedChangeListener(Object owner, Object content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        handleCheckedChanged(buttonView, isChecked);
    }

    /**
     * Owner and content are held as Object and cast on every event, so a wrong type throws
     * ClassCastException only at that point.
     */
    private void handleCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((AnswerView.AnswerListAdapter) owner).onContentCheckedChanged((Content) content, buttonView, isChecked);
    }

    private final Object owner;
    private final Object content;
}
