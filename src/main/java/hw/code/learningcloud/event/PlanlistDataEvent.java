/*
 * Carries a plan's detail list, its sign status and its plan id along with an event string, as a
 * plain holder with getters and setters.
 */
package hw.code.learningcloud.event;

import hw.code.learningcloud.model.zone.PLanDetailList;

import java.util.List;

public class PlanlistDataEvent {
    private String event;
    private List<PLanDetailList> list;
    private int SignStatus;
    /**
     * This field is public and also has accessors, so it can be read or changed either way.
     */
    public String planID;

    /**
     * The list reference is kept as passed, so later changes the caller makes to it show through
     * getList.
     */
    public PlanlistDataEvent(String event, List<PLanDetailList> list,int SignStatus,String planID) {
        this.event = event;
        this.list = list;
        this.SignStatus=SignStatus;
        this.planID=planID;
    }

    public List<PLanDetailList> getList() {
        return list;
    }

    public void setList(List<PLanDetailList> list) {
        this.list = list;
    }

    public int getSignStatus() {
        return SignStatus;
    }

    public void setSignStatus(int signStatus) {
        SignStatus = signStatus;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getPlanID() {
        return planID;
    }

    public void setPlanID(String planID) {
        this.planID = planID;
    }
}
