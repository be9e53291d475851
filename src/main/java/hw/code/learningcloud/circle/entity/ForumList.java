/*
 * Holds one forum question entry as a mutable bean in which every field has a plain getter and
 * setter with no checks or conversion. Six String getters (category name, content without HTML,
 * head image, nickname, question content and question title) return "" when the field is null or
 * empty, so callers can put them straight into views. Every other getter returns the stored value
 * as is, which may be null for the other Strings, the array and the list. The array and the list
 * are kept and handed back by reference, so changes made through a getter's result show up in this
 * object.
 */
package hw.code.learningcloud.circle.entity;

import android.text.TextUtils;

import java.util.List;

public class ForumList {

    /**
     * Numeric id of the entry; like the other primitive fields it reads 0 until a setter or a
     * field-filling mapper sets it.
     */
    private long Id;
    private long CategoryId;
    private int DataType;
    private String QuestionTitle;
    private String QuestionContent;
    private int ReplyCount;
    private int BrowseCount;
    private int PriseCount;
    private int CollectionCount;
    private int AtMetaType;
    private String AtMetaIds;
    private int AuditStatus;
    private int DataStatus;
    private int VisibleRange;
    private String CreateUserId;
    private String CreateDatetime;
    private String LastUpdateUserId;
    private String LastUpdateDatetime;
    private String LastAuditUserId;
    private String LastAuditDatetime;
    private String EnterpriseId;
    /**
     * The three flags start false and are exposed as getIsHot, getIsBest and getIsTop rather than
     * the usual isX form.
     */
    private boolean IsHot;
    private boolean IsBest;
    private boolean IsTop;
    private String SourceId;
    private String NickName;
    private String HeadImg;
    private String CategoryName;
    private int TerminalType;
    /**
     * Stored and returned as the same array instance, with no copy and no null check.
     */
    private String[] contentImgList;
    /**
     * Same reference semantics as the array: a caller that edits the returned list edits this
     * entry's list.
     */
    private List<String> Imgs;
    private String contentWithNoHTML;

    public String getAtMetaIds() {
        return AtMetaIds;
    }

    public int getAtMetaType() {
        return AtMetaType;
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
        // TextUtils.isEmpty is true for null or length 0, so null gives "" while a value of only
        // spaces is returned unchanged, since nothing is trimmed.
        return TextUtils.isEmpty(CategoryName)? "" : CategoryName;
    }

    public int getCollectionCount() {
        return CollectionCount;
    }

    public String[] getContentImgList() {
        // May return null when nothing was set; unlike the text getters there is no empty
        // fallback.
        return contentImgList;
    }

    public String getContentWithNoHTML() {
        return TextUtils.isEmpty(contentWithNoHTML)? "" : contentWithNoHTML;
    }

    public String getCreateDatetime() {
        // Date and user-id strings are returned raw, with no parsing or empty fallback, so they
        // can be null.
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
        return TextUtils.isEmpty(HeadImg)? "" : HeadImg;
    }

    public long getId() {
        return Id;
    }

    public List<String> getImgs() {
        // May be null when never set; callers must check before iterating.
        return Imgs;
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

    public String getNickName() {
        return TextUtils.isEmpty(NickName)? "" : NickName;
    }

    public int getPriseCount() {
        return PriseCount;
    }

    public String getQuestionContent() {
        // Same fallback as getCategoryName, so a view bound to this never receives null.
        return TextUtils.isEmpty(QuestionContent)? "" : QuestionContent;
    }

    public String getQuestionTitle() {
        return TextUtils.isEmpty(QuestionTitle)? "" : QuestionTitle;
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

    public int getVisibleRange() {
        return VisibleRange;
    }

    public void setAtMetaIds(String AtMetaIds) {
        this.AtMetaIds = AtMetaIds;
    }

    public void setAtMetaType(int AtMetaType) {
        this.AtMetaType = AtMetaType;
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
        // Null is accepted here, and getCategoryName hides it by returning "".
        this.CategoryName = CategoryName;
    }

    public void setCollectionCount(int CollectionCount) {
        this.CollectionCount = CollectionCount;
    }

    public void setContentImgList(String[] contentImgList) {
        // Keeps the caller's array itself, so later changes to it by the caller are seen through
        // getContentImgList.
        this.contentImgList = contentImgList;
    }

    public void setContentWithNoHTML(String contentWithNoHTML) {
        this.contentWithNoHTML = contentWithNoHTML;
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

    public void setImgs(List<String> Imgs) {
        this.Imgs = Imgs;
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

    public void setVisibleRange(int VisibleRange) {
        this.VisibleRange = VisibleRange;
    }
}
