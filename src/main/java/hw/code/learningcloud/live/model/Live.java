/*
 * Full detail of one live session, kept Serializable so a Live can be passed whole, for example
 * inside LiveDetailData. It holds timing fields, pull addresses for the presenter stream and the
 * slide (PPT) stream in FLV, HLS and RTMP form, recording addresses, labels and access flags. All
 * members are plain accessors; the only logic is that the two recording getters turn null into "".
 * The int constants give meaning to LiveState and to the public or private type.
 */
package hw.code.learningcloud.live.model;

import java.io.Serializable;
import java.util.List;

public class Live implements Serializable {
    /**
     * Values for LiveState; LiveHistoryAdapter.switchLiveType uses the same numbers 1 to 4 for its
     * upcoming, broadcasting, over and record-review labels.
     */
    public static final int LIVE_STATUS_NOT_START = 1;
    public static final int LIVE_STATUS_ON_GOING = 2;
    public static final int LIVE_STATUS_END = 3;
    public static final int LIVE_STATUS_REPLAY = 4;

    /**
     * Type codes kept apart from the IsPublic boolean; nothing in this class links the two.
     */
    public static final int LIVE_TYPE_PUBLIC = 1;
    public static final int LIVE_TYPE_PRIVATE = 2;

    /**
     * Fixed so that serialized objects still read back after compatible changes to the class;
     * changing it makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 5172039997512318077L;
    private String CoverImage;
    /**
     * Stored as given and set apart from EndTime and DelayTime; the class derives neither value
     * from the other.
     */
    private String EndTime_Delay;
    private String StartTime_Lead;
    private String FromTo;
    /**
     * Nothing in this class checks the unit or the range of DelayTime and LeadTime.
     */
    private int DelayTime;
    private String EndTime;
    private String HeadImage;
    private long Id;
    private String InfoName;
    private String InfoRemark;
    private String LecturerName;
    /**
     * The three live pull addresses are separate fields, so a caller chooses one protocol; each
     * may be null.
     */
    private String LiveFlvPullAddress;
    private String LiveHlsPullAddress;
    private String LiveName;
    private String LiveRtmpPullAddress;
    private String LiveVideoTapeAddress;
    /**
     * Same three protocols as the live addresses, for the slide stream.
     */
    private String PptFlvPullAddress;
    private String PptHlsPullAddress;
    private String PptName;
    private String PptRtmpPullAddress;

    private int LeadTime;
    private int LiveState;
    private String StartTime;

    /**
     * Booleans default to false when never set, so a missing flag reads as not public, not
     * enrolled and not shown.
     */
    private boolean IsPublic;
    private boolean IsEnrolled;
    private boolean IsShowLive;
    private boolean IsShowPpt;
    /**
     * May be null, and getInfoLabel returns this same list, so changes made through the result
     * change this object.
     */
    private List<String> InfoLabel;
    private String PptVideoTapeAddress;

    public String getCoverImage() {
        return CoverImage;
    }

    public int getDelayTime() {
        return DelayTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getEndTime_Delay() {
        return EndTime_Delay;
    }

    public String getFromTo() {
        return FromTo;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public long getId() {
        return Id;
    }

    public List<String> getInfoLabel() {
        return InfoLabel;
    }

    public String getInfoName() {
        return InfoName;
    }

    public String getInfoRemark() {
        return InfoRemark;
    }

    /**
     * Boolean getters use the getIs prefix to match the field names rather than a plain is prefix.
     */
    public boolean getIsEnrolled() {
        return IsEnrolled;
    }

    public boolean getIsPublic() {
        return IsPublic;
    }

    public boolean getIsShowLive() {
        return IsShowLive;
    }

    public boolean getIsShowPpt() {
        return IsShowPpt;
    }

    public int getLeadTime() {
        return LeadTime;
    }

    public String getLecturerName() {
        return LecturerName;
    }

    public String getLiveFlvPullAddress() {
        return LiveFlvPullAddress;
    }

    public String getLiveHlsPullAddress() {
        return LiveHlsPullAddress;
    }

    public String getLiveName() {
        return LiveName;
    }

    public String getLiveRtmpPullAddress() {
        return LiveRtmpPullAddress;
    }

    public int getLiveState() {
        return LiveState;
    }

    public String getLiveVideoTapeAddress() {
        // Returns "" instead of null, so callers can call isEmpty without a null check; the other
        // String getters return null when unset.
        return LiveVideoTapeAddress == null ? "" : LiveVideoTapeAddress;
    }

    public String getPptFlvPullAddress() {
        return PptFlvPullAddress;
    }

    public String getPptHlsPullAddress() {
        return PptHlsPullAddress;
    }

    public String getPptName() {
        return PptName;
    }

    public String getPptRtmpPullAddress() {
        return PptRtmpPullAddress;
    }

    public String getPptVideoTapeAddress() {
        // Same null-to-empty rule as getLiveVideoTapeAddress.
        return PptVideoTapeAddress == null ? "" : PptVideoTapeAddress;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getStartTime_Lead() {
        return StartTime_Lead;
    }

    public void setCoverImage(String coverImage) {
        CoverImage = coverImage;
    }

    public void setDelayTime(int delayTime) {
        DelayTime = delayTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setEndTime_Delay(String endTime_Delay) {
        EndTime_Delay = endTime_Delay;
    }

    public void setFromTo(String fromTo) {
        FromTo = fromTo;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setInfoLabel(List<String> infoLabel) {
        InfoLabel = infoLabel;
    }

    public void setInfoName(String infoName) {
        InfoName = infoName;
    }

    public void setInfoRemark(String infoRemark) {
        InfoRemark = infoRemark;
    }

    public void setIsEnrolled(boolean isEnrolled) {
        IsEnrolled = isEnrolled;
    }

    public void setIsPublic(boolean aPublic) {
        IsPublic = aPublic;
    }

    public void setIsShowLive(boolean showLive) {
        IsShowLive = showLive;
    }

    public void setIsShowPpt(boolean showPpt) {
        IsShowPpt = showPpt;
    }

    public void setLeadTime(int leadTime) {
        LeadTime = leadTime;
    }

    public void setLecturerName(String lecturerName) {
        LecturerName = lecturerName;
    }

    public void setLiveFlvPullAddress(String liveFlvPullAddress) {
        LiveFlvPullAddress = liveFlvPullAddress;
    }

    public void setLiveHlsPullAddress(String liveHlsPullAddress) {
        LiveHlsPullAddress = liveHlsPullAddress;
    }

    public void setLiveName(String liveName) {
        LiveName = liveName;
    }

    public void setLiveRtmpPullAddress(String liveRtmpPullAddress) {
        LiveRtmpPullAddress = liveRtmpPullAddress;
    }

    public void setLiveState(int liveState) {
        LiveState = liveState;
    }

    public void setLiveVideoTapeAddress(String liveVideoTapeAddress) {
        LiveVideoTapeAddress = liveVideoTapeAddress;
    }

    public void setPptFlvPullAddress(String pptFlvPullAddress) {
        PptFlvPullAddress = pptFlvPullAddress;
    }

    public void setPptHlsPullAddress(String pptHlsPullAddress) {
        PptHlsPullAddress = pptHlsPullAddress;
    }

    public void setPptName(String pptName) {
        PptName = pptName;
    }

    public void setPptRtmpPullAddress(String pptRtmpPullAddress) {
        PptRtmpPullAddress = pptRtmpPullAddress;
    }

    public void setPptVideoTapeAddress(String pptVideoTapeAddress) {
        PptVideoTapeAddress = pptVideoTapeAddress;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setStartTime_Lead(String startTime_Lead) {
        StartTime_Lead = startTime_Lead;
    }
}
