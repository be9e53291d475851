/*
 * Collects the title, message and up to two button texts with their listeners in a Builder, then
 * builds the AlertDialog in create. The constructor is protected, so outside the package and
 * subclasses, dialogs come only from the Builder. The Builder's setters return void and cannot be
 * chained.
 */
package hw.code.learningcloud.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Alert with a title, a message and two buttons. Each button hands the dialog to its listener,
 * which is expected to dismiss it.
 */
public class MPSAlert2BDialog extends AlertDialog {

    protected MPSAlert2BDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mMessage;
        private String mPositiveText;
        private String mNegativeText;
        private MPSAlertInterface.PositiveClickListener mPositiveListener;
        private MPSAlertInterface.NegativeClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setMessage(String message) {
            mMessage = message;
        }

        public void setOnPositiveClickListener(String text, MPSAlertInterface.PositiveClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
        }

        public void setOnNegativeClickListener(String text, MPSAlertInterface.NegativeClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
        }

        public MPSAlert2BDialog create() {
            // final so that the button callbacks can capture the built dialog.
            final MPSAlert2BDialog dialog = new MPSAlert2BDialog(mContext);
            dialog.setTitle(mTitle);
            dialog.setMessage(mMessage);
            // A button is added only when its listener is set; a text given with a null listener
            // is dropped.
            if (mPositiveListener != null) {
                dialog.setButton(BUTTON_POSITIVE, mPositiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener field is read from the Builder at click time, so setting a
                        // new listener on the Builder after create changes what this dialog calls.
                        // The listener receives the built dialog rather than the DialogInterface
                        // argument.
                        mPositiveListener.onPositiveClick(dialog);
                    }
                });
            }
            if (mNegativeListener != null) {
                dialog.setButton(BUTTON_NEGATIVE, mNegativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        mNegativeListener.onNegativeClick(dialog);
                    }
                });
            }
            return dialog;
        }
    }
}
