/*
 * Routes every click on the views it is set on to UniportalActivity.onUniportalClick, passing the
 * clicked view, so one instance can serve several views.
 */
package hw.code.learningcloud.activity.user;

import android.view.View;

final class UniportalClickListener implements View.OnClickListener {
    private final UniportalActivity activity;

    public UniportalClickListener(UniportalActivity uniportalActivity) {
        this.activity = uniportalActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onUniportalClick(view);
    }
}
