/*
 * Holds a response envelope whose Data is a SuccessData, which pairs a String Total with a list of
 * ResultDataBean rows. Each row carries ids, a question title and content, creator details,
 * last-reply details and several int counters and flags, all stored as given. No method computes,
 * checks or converts anything, so unset ints and the long Id read 0 and references read null. A
 * caller reaches the rows through getData(), then getData() again on SuccessData, and either step
 * can return null. Total exists twice with different types, a String on SuccessData and an int on
 * each row, and nothing keeps the two in step.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

import java.util.List;

public class QADate {

    private int Code;
    /**
     * Null until setData runs; the getter hands back the same object, not a copy.
     */
    private SuccessData Data;
    private String Msg;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public SuccessData getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setData(SuccessData Data) {
        this.Data = Data;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    /**
     * Static nested, so it can be created without a QADate instance; its own getData shares the
     * outer method's name but returns the row list rather than a SuccessData.
     */
    public static class SuccessData {

        /**
         * Stored as a String, so comparing it with a row's int Total needs an explicit parse:
         * Integer.parseInt("12") gives 12, while a non-numeric or null value throws
         * NumberFormatException.
         */
        private String Total;
        /**
         * The setter keeps the given list reference, so later changes the caller makes to that
         * list are visible here; an empty list and null are both stored as is.
         */
        private List<ResultDataBean> Data;

        public String getTotal() {
            return Total;
        }

        public List<ResultDataBean> getData() {
            return Data;
        }

        public void setTotal(String Total) {
            this.Total = Total;
        }

        public void setData(List<ResultDataBean> Data) {
            this.Data = Data;
        }
    }

    /**
     * Declared directly in QADate rather than inside SuccessData, so it is referenced as
     * QADate.ResultDataBean.
     */
    public static class ResultDataBean {

        private String SourceId;
        /**
         * A long while the other identifiers here are Strings, so values above 2147483647 fit
         * without loss.
         */
        private long Id;
        private String ActivityCourseWareId;
        private String ActivityCourseId;
        private String SourceName;
        private String ActivityId;
        private String PlanId;
        private String QuestionTitle;
        private String QuestionContent;
        private String CreateDatetime;
        private String LastReplyUser;
        private String LastReplyTime;
        /**
         * Kept as a String next to LastReplyTime; nothing here parses either value or relates one
         * to the other.
         */
        private String LastReplyTimespan;
        private String CreateUserId;
        private String CreatorNickName;
        private String HeadImg;
        /**
         * Counters are plain ints set from outside; nothing here increments them or checks them
         * against each other.
         */
        private int ReplyCount;
        private int BrowseCount;
        private String EnterpriseId;
        private String AtMetaIds;
        private int AtMetaType;
        private String LastUpdateUserId;
        private String LastUpdateDatetime;
        private int DataStatus;
        private int TerminalType;
        /**
         * Per-row int, separate from SuccessData.Total; setting one never changes the other.
         */
        private int Total;
        private int NUM;
        private int DataType;
        /**
         * A String like the other time fields, so no format is enforced and any text, including an
         * empty one, is kept.
         */
        private String PEndTime;
        private int VisibleRange;

        public String getSourceId() {
            return SourceId;
        }

        public long getId() {
            return Id;
        }

        public String getActivityCourseWareId() {
            return ActivityCourseWareId;
        }

        public String getActivityCourseId() {
            return ActivityCourseId;
        }

        public String getSourceName() {
            return SourceName;
        }

        public String getActivityId() {
            return ActivityId;
        }

        public String getPlanId() {
            return PlanId;
        }

        public String getQuestionTitle() {
            return QuestionTitle;
        }

        public String getQuestionContent() {
            return QuestionContent;
        }

        public String getCreateDatetime() {
            return CreateDatetime;
        }

        public String getLastReplyUser() {
            return LastReplyUser;
        }

        public String getLastReplyTime() {
            return LastReplyTime;
        }

        public String getLastReplyTimespan() {
            return LastReplyTimespan;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public String getCreatorNickName() {
            return CreatorNickName;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public int getReplyCount() {
            return ReplyCount;
        }

        public int getBrowseCount() {
            return BrowseCount;
        }

        public String getEnterpriseId() {
            return EnterpriseId;
        }

        public String getAtMetaIds() {
            return AtMetaIds;
        }

        public int getAtMetaType() {
            return AtMetaType;
        }

        public String getLastUpdateUserId() {
            return LastUpdateUserId;
        }

        public String getLastUpdateDatetime() {
            return LastUpdateDatetime;
        }

        public int getDataStatus() {
            return DataStatus;
        }

        public int getTerminalType() {
            return TerminalType;
        }

        public int getTotal() {
            return Total;
        }

        public int getNUM() {
            return NUM;
        }

        public int getDataType() {
            return DataType;
        }

        public String getPEndTime() {
            return PEndTime;
        }

        public int getVisibleRange() {
            return VisibleRange;
        }

        public void setSourceId(String SourceId) {
            this.SourceId = SourceId;
        }

        public void setId(long Id) {
            this.Id = Id;
        }

        public void setActivityCourseWareId(String ActivityCourseWareId) {
            this.ActivityCourseWareId = ActivityCourseWareId;
        }

        public void setActivityCourseId(String ActivityCourseId) {
            this.ActivityCourseId = ActivityCourseId;
        }

        public void setSourceName(String SourceName) {
            this.SourceName = SourceName;
        }

        public void setActivityId(String ActivityId) {
            this.ActivityId = ActivityId;
        }

        public void setPlanId(String PlanId) {
            this.PlanId = PlanId;
        }

        public void setQuestionTitle(String QuestionTitle) {
            this.QuestionTitle = QuestionTitle;
        }

        public void setQuestionContent(String QuestionContent) {
            this.QuestionContent = QuestionContent;
        }

        public void setCreateDatetime(String CreateDatetime) {
            this.CreateDatetime = CreateDatetime;
        }

        public void setLastReplyUser(String LastReplyUser) {
            this.LastReplyUser = LastReplyUser;
        }

        public void setLastReplyTime(String LastReplyTime) {
            this.LastReplyTime = LastReplyTime;
        }

        public void setLastReplyTimespan(String LastReplyTimespan) {
            this.LastReplyTimespan = LastReplyTimespan;
        }

        public void setCreateUserId(String CreateUserId) {
            this.CreateUserId = CreateUserId;
        }

        public void setCreatorNickName(String CreatorNickName) {
            this.CreatorNickName = CreatorNickName;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }

        public void setReplyCount(int ReplyCount) {
            this.ReplyCount = ReplyCount;
        }

        public void setBrowseCount(int BrowseCount) {
            this.BrowseCount = BrowseCount;
        }

        public void setEnterpriseId(String EnterpriseId) {
            this.EnterpriseId = EnterpriseId;
        }

        public void setAtMetaIds(String AtMetaIds) {
            this.AtMetaIds = AtMetaIds;
        }

        public void setAtMetaType(int AtMetaType) {
            this.AtMetaType = AtMetaType;
        }

        public void setLastUpdateUserId(String LastUpdateUserId) {
            this.LastUpdateUserId = LastUpdateUserId;
        }

        public void setLastUpdateDatetime(String LastUpdateDatetime) {
            this.LastUpdateDatetime = LastUpdateDatetime;
        }

        public void setDataStatus(int DataStatus) {
            this.DataStatus = DataStatus;
        }

        public void setTerminalType(int TerminalType) {
            this.TerminalType = TerminalType;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public void setNUM(int NUM) {
            this.NUM = NUM;
        }

        public void setDataType(int DataType) {
            this.DataType = DataType;
        }

        public void setPEndTime(String PEndTime) {
            this.PEndTime = PEndTime;
        }

        public void setVisibleRange(int VisibleRange) {
            this.VisibleRange = VisibleRange;
        }
    }
}
