/*
 * A click reads the cached joined carriers, turns each carrier identity into carrier data and
 * opens the picker, after registering this object with EventBus. When a "GetUserInfoIsOver"
 * MessageEvent arrives while the fragment is attached, the listener unregisters and starts the
 * main activity in a fresh task. It then finishes the fragment's activity.
 */
package hw.code.learningcloud.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import hw.code.learningcloud.AppMainActivity;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.sso.entity.CarrierLst;
import hw.code.learningcloud.sso.entity.CircleData;
import hw.code.learningcloud.sso.model.GetCarrierListData;
import hw.code.learningcloud.sso.utils.CarrierListUtils;
import hw.code.learningcloud.tools.ACache;
import hw.code.learningcloud.tools.PublicTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Click on the home carrier name: the carrier picker over the carriers the user has joined (ACache
 * "CircleData"). Once the app has logged in to the chosen carrier ("GetUserInfoIsOver"), the main
 * screen starts again in it. Public, as EventBus calls it.
 */
public final class HomeCarrierListener implements View.OnClickListener {
    private final Fragment target;

    HomeCarrierListener(Fragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the cache holds no CircleData.
        CircleData circleData = (CircleData) ACache.get(view.getContext()).getAsObject("CircleData");
        if (circleData == null) {
            return;
        }
        List<GetCarrierListData> carriers = new ArrayList<>();
        // Builds one entry per joined carrier, in cached order.
        for (CarrierLst carrier : circleData.getCarrierLst()) {
            carriers.add(PublicTools.getCarrierData(carrier.getCarrierIdentity()));
        }
        // The guard matters because EventBus throws when an already registered subscriber
        // registers again, which would happen on a second click.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        new CarrierListUtils(view.getContext(), carriers).show();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Other event names are ignored. If the fragment is detached, the event is skipped and the
        // listener stays registered.
        if (event.getEvent().equals("GetUserInfoIsOver") && target.getActivity() != null) {
            // Unregisters before navigating, so a later event with the same name is not handled
            // again.
            EventBus.getDefault().unregister(this);
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, so the main
            // screen restarts with no back stack.
            target.startActivity(new Intent(target.getActivity(), AppMainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            target.getActivity().finish();
        }
    }
}
