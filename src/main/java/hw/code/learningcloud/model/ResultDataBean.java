/*
 * Serializable bean for one question record. It holds the title and content, creator and
 * last-updater details, browse and reply counters, status and type codes, and timestamps kept as
 * strings. Every accessor is a plain field read or write with no conversion or fallback, so string
 * fields can be null and numeric ones default to 0.
 */
package hw.code.learningcloud.model;

import java.io.Serializable;

/**
 * 问题数据
 */


public class ResultDataBean implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized under the
     * old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2291388388663719087L;


    /**
     * Typed as Object, so whatever value is set is stored untouched and callers must cast it. It
     * must also be Serializable, or serializing this bean throws NotSerializableException.
     */
    private Object AtMetaIds;
    private int BrowseCount;
    private String CreateNickName;
    /**
     * Create and last-update times are raw strings; nothing here parses or checks them.
     */
    private String CreateUTCDatetime;
    private String CreateUserId;
    private String CreateUserName;
    private int DataStatus;
    private int DataType;
    private String EnterpriseId;
    private String HeadImg;
    /**
     * ID is a long, unlike the int counters, so values beyond 2,147,483,647 fit without overflow.
     */
    private long ID;
    private String LastUpdateUTCDatetime;
    private String LastUpdateUserId;
    private String QuestionContent;
    private String QuestionTitle;
    private int ReplyCount;
    private String SourceId;
    private String SourceName;
    private int TerminalType;
    /**
     * TotalCount sits on each item rather than on a list wrapper, and nothing in this class ties
     * it to any collection size.
     */
    private int TotalCount;
    private int VisibleRange;

    public Object getAtMetaIds() {
        return AtMetaIds;
    }

    public int getBrowseCount() {
        return BrowseCount;
    }

    public String getCreateNickName() {
        return CreateNickName;
    }

    public String getCreateUTCDatetime() {
        return CreateUTCDatetime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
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

    public long getID() {
        return ID;
    }

    public String getLastUpdateUTCDatetime() {
        return LastUpdateUTCDatetime;
    }

    public String getLastUpdateUserId() {
        return LastUpdateUserId;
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

    public String getSourceId() {
        return SourceId;
    }

    public String getSourceName() {
        return SourceName;
    }

    public int getTerminalType() {
        return TerminalType;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public int getVisibleRange() {
        return VisibleRange;
    }

    public void setAtMetaIds(Object AtMetaIds) {
        this.AtMetaIds = AtMetaIds;
    }

    public void setBrowseCount(int BrowseCount) {
        this.BrowseCount = BrowseCount;
    }

    public void setCreateNickName(String CreateNickName) {
        this.CreateNickName = CreateNickName;
    }

    public void setCreateUTCDatetime(String CreateUTCDatetime) {
        this.CreateUTCDatetime = CreateUTCDatetime;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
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

    /**
     * setID takes a long; an int argument widens implicitly, so callers passing int ids compile
     * unchanged.
     */
    public void setID(long ID) {
        this.ID = ID;
    }

    public void setLastUpdateUTCDatetime(String LastUpdateUTCDatetime) {
        this.LastUpdateUTCDatetime = LastUpdateUTCDatetime;
    }

    public void setLastUpdateUserId(String LastUpdateUserId) {
        this.LastUpdateUserId = LastUpdateUserId;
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

    public void setSourceName(String SourceName) {
        this.SourceName = SourceName;
    }

    public void setTerminalType(int TerminalType) {
        this.TerminalType = TerminalType;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setVisibleRange(int VisibleRange) {
        this.VisibleRange = VisibleRange;
    }
}
