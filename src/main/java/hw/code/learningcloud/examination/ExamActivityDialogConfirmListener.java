/*
 * Handles a dialog button press by passing the List captured at construction, the dialog and the
 * pressed button index to onDialogConfirm of the owner, which must be an
 * ExamActivity.ListDialogCallback.
 */
package hw.code.learningcloud.examination;

import android.content.DialogInterface;

import java.util.List;

final class ExamActivityDialogConfirmListener implements DialogInterface.OnClickListener {

    public ExamActivityDialogConfirmListener(Object owner, Object items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handleClick(dialog, which);
    }

    private void handleClick(DialogInterface dialog, int which) {
        ((ExamActivity.ListDialogCallback) owner).onDialogConfirm((List) items, dialog, which);
    }

    private final Object owner;
    private final Object items;
}
