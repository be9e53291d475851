/*
 * All four overloads go through builder, which sets the title, the message and the OK button. Each
 * overload then only adds a Cancel button, a cancelable flag or both before calling create. Every
 * call returns a new dialog that has not yet been shown.
 */
package hw.code.learningcloud.exam.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import hw.code.learningcloud.R;

/**
 * Builds the app's plain alert: title, message, an OK button and, where a negative variant is
 * used, a Cancel button. A null listener makes its button just close the dialog. The caller shows
 * the dialog.
 */
public class ASimpleDialog {

    /**
     * Leaves cancelability at the builder default, so the back key or a tap outside the dialog can
     * dismiss it.
     */
    public AlertDialog getASimpleDialog(Context context, String title, String message,
                                        DialogInterface.OnClickListener positive) {
        return builder(context, title, message, positive).create();
    }

    public AlertDialog getASimpleDialog(Context context, String title, String message,
                                        DialogInterface.OnClickListener positive,
                                        DialogInterface.OnClickListener negative) {
        // Delegates with cancelable set to true, which matches the builder default, so this
        // differs from the single-button version only by the Cancel button.
        return getASimpleDialog(context, title, message, positive, negative, true);
    }

    public AlertDialog getASimpleDialog(Context context, String title, String message,
                                        DialogInterface.OnClickListener positive, boolean cancelable) {
        // Passing false keeps the dialog open on the back key and on outside taps, so only the OK
        // button closes it.
        return builder(context, title, message, positive).setCancelable(cancelable).create();
    }

    public AlertDialog getASimpleDialog(Context context, String title, String message,
                                        DialogInterface.OnClickListener positive,
                                        DialogInterface.OnClickListener negative, boolean cancelable) {
        // The Cancel button is added even when negative is null; pressing it then only dismisses
        // the dialog.
        return builder(context, title, message, positive).setNegativeButton(R.string.Cancel, negative)
                .setCancelable(cancelable).create();
    }

    private AlertDialog.Builder builder(Context context, String title, String message,
                                        DialogInterface.OnClickListener positive) {
        // Shared base for every overload: title, message, and an OK button that runs positive and
        // then dismisses the dialog.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.OK, positive);
    }
}
