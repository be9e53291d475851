/*
 * Adapts a DialogInterface click into a call on the ForgetP2Activity.RequestCallback it was built
 * with, passing the dialog and the button index through unchanged.
 */
package hw.code.learningcloud.activity.user;

import android.content.DialogInterface;

final class ForgetP2DialogClickListener implements DialogInterface.OnClickListener {
    private final ForgetP2Activity.RequestCallback callback;

    public ForgetP2DialogClickListener(ForgetP2Activity.RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.onDialogClick(dialogInterface, i);
    }
}
