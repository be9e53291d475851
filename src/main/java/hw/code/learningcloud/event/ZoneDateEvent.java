/*
 * Wraps a PlanDetailData instance in a field named zoneOutLineModel. The constructor sets the
 * field, and a setter can swap it out later.
 */
package hw.code.learningcloud.event;

import hw.code.learningcloud.zone.pojo.PlanDetailData;

public class ZoneDateEvent {

    private PlanDetailData zoneOutLineModel;

    public ZoneDateEvent(PlanDetailData zoneOutLineModel) {
        this.zoneOutLineModel = zoneOutLineModel;
    }

    public PlanDetailData getZoneOutLineModel() {
        return zoneOutLineModel;
    }

    public void setZoneOutLineModel(PlanDetailData zoneOutLineModel) {
        this.zoneOutLineModel = zoneOutLineModel;
    }
}
