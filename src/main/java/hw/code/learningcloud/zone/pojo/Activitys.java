/*
 * Holds one activity's fields as private values behind public getters and setters, and nothing in
 * the class reads or checks them beyond returning what was last set. It implements Serializable
 * with a fixed serialVersionUID, so whether Java serialization accepts stored bytes is decided by
 * that number rather than one computed from the class shape. Unset fields keep Java defaults: null
 * for the strings, 0 for the ints and false for the booleans, with IsShowDescription given false
 * explicitly.
 */
package hw.code.learningcloud.zone.pojo;

import java.io.Serializable;

public class Activitys implements Serializable {
    /**
     * Changing this value makes Java deserialization reject streams written under the old value
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = -3530014293794648428L;
    private String ActivityId;
    private String ActivityName;
    private int ActivityType;
    private int EnrollType;
    private int SignStatus;

    private String ShortDesc;
    private String ActivityProgress;
    private String Description;
    private boolean IsExpend;
    private boolean IsExpire;

    /**
     * StartTime and EndTime are kept as raw strings; no parsing, format check or ordering between
     * them happens here.
     */
    private String StartTime;
    private String EndTime;
    private boolean IsShowDescription = false;

    private boolean IsDownload;

    /**
     * isCheckd is the only field that starts lowercase, and its accessors are isCheckd and
     * setCheckd. IsDownload and IsShowDescription use getIs/setIs names, while IsExpend and
     * IsExpire use isExpend/setExpend and isExpire/setExpire.
     */
    private boolean isCheckd;

    public String getActivityId() {
        return ActivityId;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public String getActivityProgress() {
        return ActivityProgress;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public String getDescription() {
        return Description;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getEnrollType() {
        return EnrollType;
    }

    public boolean getIsDownload() {
        return IsDownload;
    }

    public boolean getIsShowDescription() {
        return IsShowDescription;
    }

    public String getShortDesc() {
        return ShortDesc;
    }

    public int getSignStatus() {
        return SignStatus;
    }

    public String getStartTime() {
        return StartTime;
    }

    public boolean isCheckd() {
        return isCheckd;
    }

    public boolean isExpend() {
        return IsExpend;
    }

    public boolean isExpire() {
        return IsExpire;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    public void setActivityProgress(String ActivityProgress) {
        this.ActivityProgress = ActivityProgress;
    }

    public void setActivityType(int ActivityType) {
        this.ActivityType = ActivityType;
    }

    public void setCheckd(boolean isCheckd) {
        this.isCheckd = isCheckd;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setEnrollType(int EnrollType) {
        this.EnrollType = EnrollType;
    }

    public void setExpend(boolean IsExpend) {
        this.IsExpend = IsExpend;
    }

    public void setExpire(boolean IsExpire) {
        this.IsExpire = IsExpire;
    }

    public void setIsDownload(boolean IsDownload) {
        this.IsDownload = IsDownload;
    }

    public void setIsShowDescription(boolean IsShowDescription) {
        this.IsShowDescription = IsShowDescription;
    }

    public void setShortDesc(String ShortDesc) {
        this.ShortDesc = ShortDesc;
    }

    public void setSignStatus(int SignStatus) {
        this.SignStatus = SignStatus;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }
}
