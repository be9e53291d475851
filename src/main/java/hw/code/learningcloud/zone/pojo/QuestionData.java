/*
 * Holds one entry of a question list as private fields, each with a getter and a setter, and no
 * other logic. QuestionDataEntity keeps a List of these objects next to a total, so a list result
 * is read into that wrapper and each element becomes one QuestionData. No method validates or
 * converts anything: setters store what they are given and getters return it unchanged. Until a
 * setter runs, every String field reads null and every int field reads 0, so a caller cannot tell
 * an unset count from a real zero.
 */
package hw.code.learningcloud.zone.pojo;

/**
 * 职场问答列表数据
 */
public class QuestionData {

    /**
     * The three Activity ids are independent Strings; nothing here checks that they belong
     * together, and any of them may be null.
     */
    private String ActivityCourseId;
    private String ActivityCourseWareId;
    private String ActivityId;
    /**
     * AtMetaIds is kept as one String whatever it contains, with no splitting or parsing in this
     * class; AtMetaType beside it is a bare int with no allowed set enforced.
     */
    private String AtMetaIds;
    private int AtMetaType;
    /**
     * BrowseCount and ReplyCount are plain ints: their setters accept negative values, and nothing
     * keeps ReplyCount in step with LastReplyTime or LastReplyUser.
     */
    private int BrowseCount;
    /**
     * Every date and time here, CreateDatetime, LastReplyTime, LastUpdateDatetime and PEndTime, is
     * stored as a String in whatever format it arrives in, so comparing or sorting them needs
     * parsing elsewhere.
     */
    private String CreateDatetime;
    private String CreateUserId;
    private String CreatorNickName;
    /**
     * DataStatus, DataType, TerminalType and VisibleRange are int codes whose meanings are not
     * defined in this class; 0 is also what each one reads before it is set.
     */
    private int DataStatus;
    private int DataType;
    private String EnterpriseId;
    private String HeadImg;
    private String Id;
    private String LastReplyTime;
    /**
     * LastReplyTimespan is a separate String from LastReplyTime, and setting one leaves the other
     * unchanged.
     */
    private String LastReplyTimespan;
    private String LastReplyUser;
    private String LastUpdateDatetime;
    private String LastUpdateUserId;
    /**
     * NUM and Total are per-record ints. QuestionDataEntity carries its own Total as a String, so
     * the two totals are set independently and may disagree.
     */
    private int NUM;
    private String PEndTime;
    private String PlanId;
    private String QuestionContent;
    private String QuestionTitle;
    private int ReplyCount;
    private String SourceId;
    private String SourceName;
    private int TerminalType;
    private int Total;
    private int VisibleRange;

    public String getActivityCourseId() {
        return ActivityCourseId;
    }

    public void setActivityCourseId(String ActivityCourseId) {
        this.ActivityCourseId = ActivityCourseId;
    }

    public String getActivityCourseWareId() {
        return ActivityCourseWareId;
    }

    public void setActivityCourseWareId(String ActivityCourseWareId) {
        this.ActivityCourseWareId = ActivityCourseWareId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getAtMetaIds() {
        return AtMetaIds;
    }

    public void setAtMetaIds(String AtMetaIds) {
        this.AtMetaIds = AtMetaIds;
    }

    public int getAtMetaType() {
        return AtMetaType;
    }

    public void setAtMetaType(int AtMetaType) {
        this.AtMetaType = AtMetaType;
    }

    public int getBrowseCount() {
        return BrowseCount;
    }

    public void setBrowseCount(int BrowseCount) {
        this.BrowseCount = BrowseCount;
    }

    public String getCreateDatetime() {
        return CreateDatetime;
    }

    public void setCreateDatetime(String CreateDatetime) {
        this.CreateDatetime = CreateDatetime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreatorNickName() {
        return CreatorNickName;
    }

    public void setCreatorNickName(String CreatorNickName) {
        this.CreatorNickName = CreatorNickName;
    }

    public int getDataStatus() {
        return DataStatus;
    }

    public void setDataStatus(int DataStatus) {
        this.DataStatus = DataStatus;
    }

    public int getDataType() {
        return DataType;
    }

    public void setDataType(int DataType) {
        this.DataType = DataType;
    }

    public String getEnterpriseId() {
        return EnterpriseId;
    }

    public void setEnterpriseId(String EnterpriseId) {
        this.EnterpriseId = EnterpriseId;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getLastReplyTime() {
        return LastReplyTime;
    }

    public void setLastReplyTime(String LastReplyTime) {
        this.LastReplyTime = LastReplyTime;
    }

    public String getLastReplyTimespan() {
        return LastReplyTimespan;
    }

    public void setLastReplyTimespan(String LastReplyTimespan) {
        this.LastReplyTimespan = LastReplyTimespan;
    }

    public String getLastReplyUser() {
        return LastReplyUser;
    }

    public void setLastReplyUser(String LastReplyUser) {
        this.LastReplyUser = LastReplyUser;
    }

    public String getLastUpdateDatetime() {
        return LastUpdateDatetime;
    }

    public void setLastUpdateDatetime(String LastUpdateDatetime) {
        this.LastUpdateDatetime = LastUpdateDatetime;
    }

    public String getLastUpdateUserId() {
        return LastUpdateUserId;
    }

    public void setLastUpdateUserId(String LastUpdateUserId) {
        this.LastUpdateUserId = LastUpdateUserId;
    }

    /**
     * The accessors keep the field's capitalisation, giving getNUM and setNUM; getPEndTime and
     * setPEndTime follow the same pattern.
     */
    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public String getPEndTime() {
        return PEndTime;
    }

    public void setPEndTime(String PEndTime) {
        this.PEndTime = PEndTime;
    }

    public String getPlanId() {
        return PlanId;
    }

    public void setPlanId(String PlanId) {
        this.PlanId = PlanId;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String QuestionContent) {
        this.QuestionContent = QuestionContent;
    }

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public void setQuestionTitle(String QuestionTitle) {
        this.QuestionTitle = QuestionTitle;
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public void setReplyCount(int ReplyCount) {
        this.ReplyCount = ReplyCount;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String SourceId) {
        this.SourceId = SourceId;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String SourceName) {
        this.SourceName = SourceName;
    }

    public int getTerminalType() {
        return TerminalType;
    }

    public void setTerminalType(int TerminalType) {
        this.TerminalType = TerminalType;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getVisibleRange() {
        return VisibleRange;
    }

    public void setVisibleRange(int VisibleRange) {
        this.VisibleRange = VisibleRange;
    }
}
