/*
 * RxJava Action1 that casts each emitted item to Boolean and hands it to
 * UserInfoActivity.handleFirstResult; a non-Boolean item throws ClassCastException.
 */
package hw.code.learningcloud.activity.user;

import rx.functions.Action1;

final class UserInfoFirstBooleanAction implements Action1 {
    private final UserInfoActivity activity;

    public UserInfoFirstBooleanAction(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void call(Object obj) {
        this.activity.handleFirstResult((Boolean) obj);
    }
}
