/*
 * Negative-button handler for an MPSAlertInterface dialog; it holds no state and passes the dialog
 * to the static UserInfoActivity.onOutAlertNegative.
 */
package hw.code.learningcloud.activity.user;

import android.app.Dialog;

import hw.code.learningcloud.view.MPSAlertInterface;

final class UserInfoNegativeClickListener implements MPSAlertInterface.NegativeClickListener {
    public UserInfoNegativeClickListener() {
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        UserInfoActivity.onOutAlertNegative(dialog);
    }
}
