/*
 * Holds a reply-list response: a status code, a message and a success flag, plus a list of
 * DataBean questions, each with its own RepList of ResultDataBean replies. All members are stored
 * and returned as given, with no copying of lists and no checks. A caller walking getData(), then
 * getRepList() on each question, must therefore handle null at both levels. The only behaviour
 * beyond accessors is addPriseCount on a reply, which changes that reply's stored count in place.
 * ReplyCount on a question is a separate int, and nothing keeps it equal to the size of RepList.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

import java.util.List;

public class ReplyList {

    private int Code;
    private String Msg;
    private boolean Success;
    /**
     * Unlike in NoteList and QADate, Data here is the list itself rather than a wrapper object;
     * the setter keeps the caller's list reference.
     */
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    /**
     * Uses get rather than is, though it returns the boolean Success field.
     */
    public boolean getSuccess() {
        return Success;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private long ID;
        private String QuestionTitle;
        private String QuestionContent;
        private String CreateDatetime;
        private int BrowseCount;
        private int ReplyCount;
        private String LastReplayName;
        private String LastReplayTime;
        /**
         * A double, while LastReplayTime is a String; the two are stored independently, and
         * nothing derives one from the other.
         */
        private double LastReplayTimeSpan;
        /**
         * Replies to this question; the same list reference passed to setRepList is returned, so
         * appending to that list later changes what this question reports.
         */
        private List<ResultDataBean> RepList;

        public long getID() {
            return ID;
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

        public int getBrowseCount() {
            return BrowseCount;
        }

        public int getReplyCount() {
            return ReplyCount;
        }

        public String getLastReplayName() {
            return LastReplayName;
        }

        public String getLastReplayTime() {
            return LastReplayTime;
        }

        public double getLastReplayTimeSpan() {
            return LastReplayTimeSpan;
        }

        public List<ResultDataBean> getRepList() {
            return RepList;
        }

        public void setID(long ID) {
            this.ID = ID;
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

        public void setBrowseCount(int BrowseCount) {
            this.BrowseCount = BrowseCount;
        }

        public void setReplyCount(int ReplyCount) {
            this.ReplyCount = ReplyCount;
        }

        public void setLastReplayName(String LastReplayName) {
            this.LastReplayName = LastReplayName;
        }

        public void setLastReplayTime(String LastReplayTime) {
            this.LastReplayTime = LastReplayTime;
        }

        public void setLastReplayTimeSpan(double LastReplayTimeSpan) {
            this.LastReplayTimeSpan = LastReplayTimeSpan;
        }

        public void setRepList(List<ResultDataBean> RepList) {
            this.RepList = RepList;
        }
    }

    /**
     * Nested in ReplyList rather than in DataBean, so it is written ReplyList.ResultDataBean
     * wherever a reply is built.
     */
    public static class ResultDataBean {

        private long Id;
        private String ReplyContent;
        private String CreateUTCDatetime;
        private String LastUpdateUTCDatetime;
        private String CreateUserId;
        private String LastUpdateUserId;
        private int DataStatus;
        private String EnterpriseId;
        /**
         * Holds the id of the question a reply belongs to; nothing here checks it against the ID
         * of the DataBean whose RepList holds the reply.
         */
        private long QuestionInfoId;
        private int TerminalType;
        /**
         * An int not tied to PriseCount; addPriseCount changes only the count, so a caller that
         * wants this flag to follow has to set it as well.
         */
        private int Praised;
        /**
         * Changed either by setPriseCount, which replaces the value, or by addPriseCount, which
         * adds to it.
         */
        private int PriseCount;
        private String ReplayTitle;
        private String UserName;
        private String UserGroup;
        private String NickName;
        private String HeadImg;
        /**
         * Per-reply int; nothing here fills it from the RepList size or from ReplyCount.
         */
        private int TotalCount;

        public long getId() {
            return Id;
        }

        public String getReplyContent() {
            return ReplyContent;
        }

        public String getCreateUTCDatetime() {
            return CreateUTCDatetime;
        }

        public String getLastUpdateUTCDatetime() {
            return LastUpdateUTCDatetime;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public String getLastUpdateUserId() {
            return LastUpdateUserId;
        }

        public int getDataStatus() {
            return DataStatus;
        }

        public String getEnterpriseId() {
            return EnterpriseId;
        }

        public long getQuestionInfoId() {
            return QuestionInfoId;
        }

        public int getTerminalType() {
            return TerminalType;
        }

        public int getPraised() {
            return Praised;
        }

        public int getPriseCount() {
            return PriseCount;
        }

        public String getReplayTitle() {
            return ReplayTitle;
        }

        public String getUserName() {
            return UserName;
        }

        public String getUserGroup() {
            return UserGroup;
        }

        public String getNickName() {
            return NickName;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setId(long Id) {
            this.Id = Id;
        }

        public void setReplyContent(String ReplyContent) {
            this.ReplyContent = ReplyContent;
        }

        public void setCreateUTCDatetime(String CreateUTCDatetime) {
            this.CreateUTCDatetime = CreateUTCDatetime;
        }

        public void setLastUpdateUTCDatetime(String LastUpdateUTCDatetime) {
            this.LastUpdateUTCDatetime = LastUpdateUTCDatetime;
        }

        public void setCreateUserId(String CreateUserId) {
            this.CreateUserId = CreateUserId;
        }

        public void setLastUpdateUserId(String LastUpdateUserId) {
            this.LastUpdateUserId = LastUpdateUserId;
        }

        public void setDataStatus(int DataStatus) {
            this.DataStatus = DataStatus;
        }

        public void setEnterpriseId(String EnterpriseId) {
            this.EnterpriseId = EnterpriseId;
        }

        public void setQuestionInfoId(long QuestionInfoId) {
            this.QuestionInfoId = QuestionInfoId;
        }

        public void setTerminalType(int TerminalType) {
            this.TerminalType = TerminalType;
        }

        public void setPraised(int Praised) {
            this.Praised = Praised;
        }

        public void setPriseCount(int PriseCount) {
            this.PriseCount = PriseCount;
        }

        public void setReplayTitle(String ReplayTitle) {
            this.ReplayTitle = ReplayTitle;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setUserGroup(String UserGroup) {
            this.UserGroup = UserGroup;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        /**
         * Adds count to the current value in place with no bounds check. From 5, addPriseCount(1)
         * gives 6 and addPriseCount(-1) gives 4, and a negative argument can take the value below
         * zero. Adding past 2147483647 wraps to a negative number under int arithmetic.
         */
        public void addPriseCount(int count){
            this.PriseCount += count;
        }
    }
}
