/*
 * Wraps one Live instance given to the constructor and returns it unchanged; with no setter, the
 * reference stays fixed.
 */
package hw.code.learningcloud.event;

import hw.code.learningcloud.live.model.Live;

public class LiveDescEvent {

    private Live liveInfoModel;

    public LiveDescEvent(Live liveInfoModel) {
        this.liveInfoModel = liveInfoModel;
    }

    public Live getLiveInfoModel() {
        return liveInfoModel;
    }
}
