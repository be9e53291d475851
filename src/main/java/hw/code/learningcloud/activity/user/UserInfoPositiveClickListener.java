/*
 * Positive-button handler for an MPSAlertInterface dialog that passes the dialog to
 * UserInfoActivity.onPositiveConfirmed on the activity given at construction.
 */
package hw.code.learningcloud.activity.user;

import android.app.Dialog;

import hw.code.learningcloud.view.MPSAlertInterface;

final class UserInfoPositiveClickListener implements MPSAlertInterface.PositiveClickListener {
    private final UserInfoActivity activity;

    public UserInfoPositiveClickListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        this.activity.onPositiveConfirmed(dialog);
    }
}
