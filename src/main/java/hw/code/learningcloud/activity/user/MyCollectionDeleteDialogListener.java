/*
 * Captures a list position and adapter when built, then forwards any click on its dialog, together
 * with those values, to MyCollectionActivity.onDeleteConfirmed.
 */
package hw.code.learningcloud.activity.user;

import android.content.DialogInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MyCollectionDeleteDialogListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction, so it names the item chosen when the dialog was created; a later
     * change to the list does not update it.
     */
    private final int position;
    private final BaseQuickAdapter adapter;
    private final MyCollectionActivity activity;

    public MyCollectionDeleteDialogListener(int position, MyCollectionActivity activity, BaseQuickAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onDeleteConfirmed(this.position, this.adapter, dialogInterface, i);
    }
}
