/*
 * Passes dialog button presses, with the button index, to onDialogClick on the ExamActivity given
 * as owner; the cast runs on each press, so another owner type throws then.
 */
package hw.code.learningcloud.examination;

import android.content.DialogInterface;

final class ExamActivityDialogListener implements DialogInterface.OnClickListener {

    public ExamActivityDialogListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handleClick(dialog, which);
    }

    private void handleClick(DialogInterface dialog, int which) {
        ((ExamActivity) owner).onDialogClick(dialog, which);
    }

    private final Object owner;
}
