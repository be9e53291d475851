/*
 * Holds the full record of one forum post: ids, status and audit codes, three flags, counters,
 * title and content, author details and a list of AttachmentList entries. Each field has a plain
 * getter and setter. Getters return values as stored, so strings and the list are null until set
 * and numbers read 0 or false. Unlike Comments, no getter here swaps null for "", so callers that
 * display these strings must handle null. Id and CategoryId are long and SourceId is a String; the
 * two per-user counts are strings, while the post counters are ints.
 */
package hw.code.learningcloud.circle.entity;

import java.util.List;

public class ForumDetailData {

    /**
     * A long, so ids past the int limit of 2,147,483,647 still fit.
     */
    private long Id;
    private String CreateUserId;
    /**
     * The four date-time fields are raw strings; any formatting happens in callers.
     */
    private String CreateDatetime;
    private String LastUpdateUserId;
    private String LastUpdateDatetime;
    private String LastAuditUserId;
    private String LastAuditDatetime;
    /**
     * DataStatus and AuditStatus are bare ints; this class gives no meaning to their codes.
     */
    private int DataStatus;
    private int AuditStatus;
    /**
     * The three flags default to false when never set and are read through getIsTop, getIsBest and
     * getIsHot.
     */
    private boolean IsTop;
    private boolean IsBest;
    private boolean IsHot;
    private String EnterpriseId;
    private int DataType;
    /**
     * The four counters are ints that start at 0; nothing here keeps them in step with any list.
     */
    private int BrowseCount;
    private int CollectionCount;
    private int PriseCount;
    private int ReplyCount;
    /**
     * A String here, while AttachmentList holds its SourceId as a long.
     */
    private String SourceId;
    private int TerminalType;
    private long CategoryId;
    private String QuestionTitle;
    private String QuestionContent;
    /**
     * Held as strings, so summing them or comparing them with the int counters needs parsing
     * first, which throws on empty or non-numeric text.
     */
    private String UserPostCount;
    private String UserReplyCount;
    private int VisibleRange;
    private String AtMetaIds;
    private int AtMetaType;
    private String NickName;
    private String HeadImg;
    private String CategoryName;
    /**
     * The field shares its name with the AttachmentList type. Java resolves the name by context,
     * so the generic argument still means the class.
     */
    private List<AttachmentList> AttachmentList;

    public String getAtMetaIds() {
        return AtMetaIds;
    }

    public int getAtMetaType() {
        return AtMetaType;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it reach this object; it is
     * null when never set.
     */
    public List<AttachmentList> getAttachmentList() {
        return AttachmentList;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public int getBrowseCount() {
        return BrowseCount;
    }

    public long getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public int getCollectionCount() {
        return CollectionCount;
    }

    public String getCreateDatetime() {
        return CreateDatetime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public int getDataStatus() {
        return DataStatus;
    }

    public int getDataType() {
        return DataType;
    }

    public String getEnterpriseId() {
        return EnterpriseId;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public long getId() {
        return Id;
    }

    public boolean getIsBest() {
        return IsBest;
    }

    public boolean getIsHot() {
        return IsHot;
    }

    public boolean getIsTop() {
        return IsTop;
    }

    public String getLastAuditDatetime() {
        return LastAuditDatetime;
    }

    public String getLastAuditUserId() {
        return LastAuditUserId;
    }

    public String getLastUpdateDatetime() {
        return LastUpdateDatetime;
    }

    public String getLastUpdateUserId() {
        return LastUpdateUserId;
    }

    /**
     * Returned as stored and may be null, unlike the guarded NickName getter in Comments.
     */
    public String getNickName() {
        return NickName;
    }

    public int getPriseCount() {
        return PriseCount;
    }

    /**
     * Returned as stored; this class neither strips HTML nor replaces null.
     */
    public String getQuestionContent() {
        return QuestionContent;
    }

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public String getSourceId() {
        return SourceId;
    }

    public int getTerminalType() {
        return TerminalType;
    }

    public String getUserPostCount() {
        return UserPostCount;
    }

    public String getUserReplyCount() {
        return UserReplyCount;
    }

    public int getVisibleRange() {
        return VisibleRange;
    }

    public void setAtMetaIds(String AtMetaIds) {
        this.AtMetaIds = AtMetaIds;
    }

    public void setAtMetaType(int AtMetaType) {
        this.AtMetaType = AtMetaType;
    }

    /**
     * Stores the reference given, so later changes to the caller's list show up here too.
     */
    public void setAttachmentList(List<AttachmentList> AttachmentList) {
        this.AttachmentList = AttachmentList;
    }

    public void setAuditStatus(int AuditStatus) {
        this.AuditStatus = AuditStatus;
    }

    public void setBrowseCount(int BrowseCount) {
        this.BrowseCount = BrowseCount;
    }

    public void setCategoryId(long CategoryId) {
        this.CategoryId = CategoryId;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setCollectionCount(int CollectionCount) {
        this.CollectionCount = CollectionCount;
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

    public void setDataType(int DataType) {
        this.DataType = DataType;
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

    public void setIsBest(boolean IsBest) {
        this.IsBest = IsBest;
    }

    public void setIsHot(boolean IsHot) {
        this.IsHot = IsHot;
    }

    public void setIsTop(boolean IsTop) {
        this.IsTop = IsTop;
    }

    public void setLastAuditDatetime(String LastAuditDatetime) {
        this.LastAuditDatetime = LastAuditDatetime;
    }

    public void setLastAuditUserId(String LastAuditUserId) {
        this.LastAuditUserId = LastAuditUserId;
    }

    public void setLastUpdateDatetime(String LastUpdateDatetime) {
        this.LastUpdateDatetime = LastUpdateDatetime;
    }

    public void setLastUpdateUserId(String LastUpdateUserId) {
        this.LastUpdateUserId = LastUpdateUserId;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setPriseCount(int PriseCount) {
        this.PriseCount = PriseCount;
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

    public void setSourceId(String SourceId) {
        this.SourceId = SourceId;
    }

    public void setTerminalType(int TerminalType) {
        this.TerminalType = TerminalType;
    }

    public void setUserPostCount(String UserPostCount) {
        this.UserPostCount = UserPostCount;
    }

    public void setUserReplyCount(String UserReplyCount) {
        this.UserReplyCount = UserReplyCount;
    }

    public void setVisibleRange(int VisibleRange) {
        this.VisibleRange = VisibleRange;
    }

}
