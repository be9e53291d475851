/*
 * Click listener that drops any click arriving under one second after the last accepted one and
 * forwards the rest to onMultiClick.
 */
package hw.code.learningcloud.listener;

import android.view.View;

/**
 * View.OnClickListener防止快速点击
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * This field is static, so the one-second window is shared by every instance: a click on one
     * view blocks clicks on another for that second.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // For example, after a click is accepted at 5000 ms, one at 5800 is ignored without moving
        // the timestamp, and one at 6000 passes.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);

}
