/*
 * Holds one message as plain fields: mostly strings, plus a long detail ID, an int read state and
 * an int total count, each with a getter and setter. The isExpand flag sits beside those fields
 * with its own accessors and is not derived from any of them. getPlanName is the only getter that
 * alters a value.
 */
package hw.code.learningcloud.userabout.message;

import android.text.TextUtils;

/**
 * 消息的实体类
 */
public class MessageDataModel {

    private String CarrierIdentity;
    private String GroupName;
    private String InfoContent;
    private String InfoTitle;
    private long MessDetailId;
    private String PlanName;
    private String PushTime;
    private int ReadState;
    private String ToPlanIds;
    private int TotalCount;

    /**
     * Starts false and changes only through setExpand.
     */
    private boolean isExpand;

    public String getCarrierIdentity() {
        return CarrierIdentity;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getInfoContent() {
        return InfoContent;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public long getMessDetailId() {
        return MessDetailId;
    }

    public String getPlanName() {
        // A null or empty plan name comes back as "", so callers get a non-null string.
        return TextUtils.isEmpty(PlanName) ? "" : PlanName;
    }

    public String getPushTime() {
        return PushTime;
    }

    public int getReadState() {
        return ReadState;
    }

    public String getToPlanIds() {
        return ToPlanIds;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setCarrierIdentity(String carrierIdentity) {
        CarrierIdentity = carrierIdentity;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setInfoContent(String infoContent) {
        InfoContent = infoContent;
    }

    public void setInfoTitle(String infoTitle) {
        InfoTitle = infoTitle;
    }

    public void setMessDetailId(long messDetailId) {
        MessDetailId = messDetailId;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public void setPushTime(String pushTime) {
        PushTime = pushTime;
    }

    public void setReadState(int readState) {
        ReadState = readState;
    }

    public void setToPlanIds(String toPlanIds) {
        ToPlanIds = toPlanIds;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
