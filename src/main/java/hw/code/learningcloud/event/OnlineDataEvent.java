/*
 * Wraps an OnlineData instance given at construction. Unlike the fixed wrappers, a setter lets the
 * held instance be replaced afterwards.
 */
package hw.code.learningcloud.event;

import hw.code.learningcloud.zone.pojo.OnlineData;

public class OnlineDataEvent {
    private OnlineData onlineData;

    public OnlineDataEvent(OnlineData onlineData) {
        this.onlineData = onlineData;
    }

    public void setOnlineData(OnlineData onlineData) {
        this.onlineData = onlineData;
    }

    public OnlineData getOnlineData() {
        return onlineData;
    }
}
