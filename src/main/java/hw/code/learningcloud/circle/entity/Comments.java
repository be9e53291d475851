/*
 * Holds one comment with plain getters and setters. Four getters, for CreateDatetime, HeadImg,
 * NickName and ReplyContent, use TextUtils.isEmpty to return "" when the field is null or empty;
 * these are the four fields DetailAdapter reads. Every other getter returns its field as stored,
 * so those strings may be null. Setters store values unchanged, so the swap to "" happens only
 * when a value is read.
 */
package hw.code.learningcloud.circle.entity;

import android.text.TextUtils;

public class Comments {

    private long Id;
    private String CreateUserId;
    /**
     * Stored raw; the getter, not the setter, replaces a null here with "".
     */
    private String CreateDatetime;
    private int DataStatus;
    private int AuditStatus;
    private String EnterpriseId;
    private int TerminalType;
    private long QuestionInfoId;
    private String ReplyContent;
    private String NickName;
    private String HeadImg;
    private String CategoryName;
    private int PriseCount;
    private String QuestionTitle;

    public int getAuditStatus() {
        return AuditStatus;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    /**
     * Null and empty both come back as "", so utc2Local always receives a String.
     */
    public String getCreateDatetime() {
        return TextUtils.isEmpty(CreateDatetime)?"":CreateDatetime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public int getDataStatus() {
        return DataStatus;
    }

    public String getEnterpriseId() {
        return EnterpriseId;
    }

    /**
     * Glide receives "" instead of null when a comment has no avatar.
     */
    public String getHeadImg() {
        return TextUtils.isEmpty(HeadImg)?"":HeadImg;
    }

    public long getId() {
        return Id;
    }

    /**
     * A missing nickname reaches setText as "", leaving the view blank.
     */
    public String getNickName() {
        return TextUtils.isEmpty(NickName)?"":NickName;
    }

    public int getPriseCount() {
        return PriseCount;
    }

    public long getQuestionInfoId() {
        return QuestionInfoId;
    }

    /**
     * Unlike the four guarded getters, this returns null when the title was never set.
     */
    public String getQuestionTitle() {
        return QuestionTitle;
    }

    /**
     * Returns "" for null, so StringUtil.delHTMLTag is always given a String.
     */
    public String getReplyContent() {
        return TextUtils.isEmpty(ReplyContent)?"":ReplyContent;
    }

    public int getTerminalType() {
        return TerminalType;
    }

    public void setAuditStatus(int AuditStatus) {
        this.AuditStatus = AuditStatus;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setCreateDatetime(String CreateDatetime) {
        this.CreateDatetime = CreateDatetime;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public void setDataStatus(int DataStatus) {
        this.DataStatus = DataStatus;
    }

    public void setEnterpriseId(String EnterpriseId) {
        this.EnterpriseId = EnterpriseId;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setPriseCount(int PriseCount) {
        this.PriseCount = PriseCount;
    }

    public void setQuestionInfoId(long QuestionInfoId) {
        this.QuestionInfoId = QuestionInfoId;
    }

    public void setQuestionTitle(String QuestionTitle) {
        this.QuestionTitle = QuestionTitle;
    }

    public void setReplyContent(String ReplyContent) {
        this.ReplyContent = ReplyContent;
    }

    public void setTerminalType(int TerminalType) {
        this.TerminalType = TerminalType;
    }
}
