/*
 * aSimpleDialog only builds and returns the dialog, with title and message taken from string
 * resources; the caller must show it. openProfile starts UserInfoActivity with a plain Intent and
 * no NEW_TASK flag, so its context needs to be an Activity.
 */
package hw.code.learningcloud.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.user.UserInfoActivity;
import hw.code.learningcloud.exam.dialog.ASimpleDialog;

/**
 * Shown instead of posting while the user's email is not activated: asks the user to activate it,
 * and OK opens the profile, where the activation mail is sent from.
 */
public class EmailDialog {

    public Dialog aSimpleDialog(Context context) {
        return new ASimpleDialog().getASimpleDialog(context, context.getString(R.string.Tip),
                context.getString(R.string.MsgActivateEmail), new EmailDialogContextClickListener(context),
                new EmailDialogClickListener());
    }

    /**
     * Cancel: only closes the dialog.
     */
    static void dismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * OK: opens the profile screen.
     */
    static void openProfile(Context context, DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it is not left open behind the profile screen.
        dialog.dismiss();
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }
}
