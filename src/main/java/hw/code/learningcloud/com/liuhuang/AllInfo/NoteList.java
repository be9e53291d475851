/*
 * Holds a response envelope made of a status code, a message, a success flag and one DataBean
 * payload. The payload carries a list of DatasBean entries and a separate RecordCount. Every
 * member is a plain field with a getter and setter, so nothing is validated or computed, and unset
 * values read as 0, false or null. A caller walks getData(), then getDatas(), then each entry, and
 * must check each step for null because no constructor fills them. RecordCount is stored apart
 * from the list, and nothing here ties it to the size of getDatas().
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

import java.util.List;

public class NoteList {

    /**
     * Kept apart from Success, and nothing in this class derives one from the other, so a reader
     * sees exactly the two values that were set.
     */
    private int Code;
    /**
     * Null until setData is called; getData returns this same reference, so changes made through
     * it show in this envelope.
     */
    private DataBean Data;
    private String Msg;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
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

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean {

        /**
         * The setter stores the given list reference without copying, so a caller that later adds
         * or removes entries changes what getDatas returns; an empty list and null are both kept
         * as given.
         */
        private List<DatasBean> Datas;
        /**
         * Independent of Datas: setting a list of 3 entries leaves RecordCount at 0 unless
         * setRecordCount is also called.
         */
        private int RecordCount;

        public List<DatasBean> getDatas() {
            return Datas;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setDatas(List<DatasBean> Datas) {
            this.Datas = Datas;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        /**
         * One entry of the list; being a static nested class, it can be built on its own without a
         * NoteList or DataBean instance.
         */
        public static class DatasBean {
            private String AppId;
            private String Content;
            private String CreateDate;
            private String CreateUserHead;
            private String CreateUserId;
            private String CreateUserName;
            private boolean Deleted;
            private String Id;
            private boolean IsShare;
            /**
             * Plain int with no bounds, so the setter accepts a negative value as given.
             */
            private int LikeCount;
            private String SourceId;
            private String SourceType;
            private String Title;
            /**
             * Typed as Object, unlike CreateDate, which is a String, so it holds whatever was set,
             * and a reader must check its runtime type before casting.
             */
            private Object UpdateDate;
            private String UpdateUserId;
            private String UpdateUserName;

            public String getAppId() {
                return AppId;
            }

            public String getContent() {
                return Content;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public String getCreateUserHead() {
                return CreateUserHead;
            }

            public String getCreateUserId() {
                return CreateUserId;
            }

            public String getCreateUserName() {
                return CreateUserName;
            }

            public String getId() {
                return Id;
            }

            public int getLikeCount() {
                return LikeCount;
            }

            public String getSourceId() {
                return SourceId;
            }

            public String getSourceType() {
                return SourceType;
            }

            public String getTitle() {
                return Title;
            }

            public Object getUpdateDate() {
                return UpdateDate;
            }

            public String getUpdateUserId() {
                return UpdateUserId;
            }

            public String getUpdateUserName() {
                return UpdateUserName;
            }

            public boolean isDeleted() {
                return Deleted;
            }

            /**
             * Reads the IsShare field; the accessor name keeps the field's own prefix, so the
             * matching setter is setIsShare.
             */
            public boolean isIsShare() {
                return IsShare;
            }

            public void setAppId(String AppId) {
                this.AppId = AppId;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public void setCreateUserHead(String CreateUserHead) {
                this.CreateUserHead = CreateUserHead;
            }

            public void setCreateUserId(String CreateUserId) {
                this.CreateUserId = CreateUserId;
            }

            public void setCreateUserName(String CreateUserName) {
                this.CreateUserName = CreateUserName;
            }

            public void setDeleted(boolean Deleted) {
                this.Deleted = Deleted;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public void setIsShare(boolean IsShare) {
                this.IsShare = IsShare;
            }

            public void setLikeCount(int LikeCount) {
                this.LikeCount = LikeCount;
            }

            public void setSourceId(String SourceId) {
                this.SourceId = SourceId;
            }

            public void setSourceType(String SourceType) {
                this.SourceType = SourceType;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setUpdateDate(Object UpdateDate) {
                this.UpdateDate = UpdateDate;
            }

            public void setUpdateUserId(String UpdateUserId) {
                this.UpdateUserId = UpdateUserId;
            }

            public void setUpdateUserName(String UpdateUserName) {
                this.UpdateUserName = UpdateUserName;
            }
        }
    }
}
