/*
 * Holds one discussion entry as plain mutable data: several string ids, the author's nickname,
 * role and head image, a title and content, creation and update times, and browse and reply
 * counts. Each field has a getter that returns it and a setter that stores its argument with no
 * checks, so null strings and a null ID pass through unchanged.
 */
package hw.code.learningcloud.userabout.discuss.model;

public class Data {

    /**
     * Field names start with a capital letter, so each setter's parameter has the same name as its
     * field and must assign through this to reach the field.
     */
    private String ActivityCoursewareId;
    private String ActivityId;
    /**
     * BrowseCount and ReplyCount are primitive ints, so they read as 0 when never set rather than
     * null.
     */
    private int BrowseCount;
    private String CarrierIdentity;
    private String CreateNickName;
    /**
     * Both timestamps are kept as raw strings; nothing here parses or checks their format.
     */
    private String CreateUTCDatetime;
    private String HeadImg;
    /**
     * ID is a boxed Long, so unlike the two counts it can be null and callers that unbox it must
     * allow for that.
     */
    private Long ID;
    private String LastUpdateUTCDatetime;
    private String PlanId;
    private String QuestionContent;
    private String QuestionTitle;
    private int ReplyCount;
    private String RoleName;
    private String SourceName;

    public String getActivityCoursewareId() {
        return ActivityCoursewareId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public int getBrowseCount() {
        return BrowseCount;
    }

    public String getCarrierIdentity() {
        return CarrierIdentity;
    }

    public String getCreateNickName() {
        return CreateNickName;
    }

    public String getCreateUTCDatetime() {
        return CreateUTCDatetime;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public Long getID() {
        return ID;
    }

    public String getLastUpdateUTCDatetime() {
        return LastUpdateUTCDatetime;
    }

    public String getPlanId() {
        return PlanId;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public String getRoleName() {
        return RoleName;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setActivityCoursewareId(String ActivityCoursewareId) {
        this.ActivityCoursewareId = ActivityCoursewareId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public void setBrowseCount(int BrowseCount) {
        this.BrowseCount = BrowseCount;
    }

    public void setCarrierIdentity(String CarrierIdentity) {
        this.CarrierIdentity = CarrierIdentity;
    }

    public void setCreateNickName(String CreateNickName) {
        this.CreateNickName = CreateNickName;
    }

    public void setCreateUTCDatetime(String CreateUTCDatetime) {
        this.CreateUTCDatetime = CreateUTCDatetime;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public void setLastUpdateUTCDatetime(String LastUpdateUTCDatetime) {
        this.LastUpdateUTCDatetime = LastUpdateUTCDatetime;
    }

    public void setPlanId(String PlanId) {
        this.PlanId = PlanId;
    }

    public void setQuestionContent(String QuestionContent) {
        this.QuestionContent = QuestionContent;
    }

    public void setQuestionTitle(String QuestionTitle) {
        this.QuestionTitle = QuestionTitle;
    }

    public void setReplyCount(int ReplyCount) {
        this.ReplyCount = ReplyCount;
    }

    public void setRoleName(String RoleName) {
        this.RoleName = RoleName;
    }

    public void setSourceName(String SourceName) {
        this.SourceName = SourceName;
    }

}
