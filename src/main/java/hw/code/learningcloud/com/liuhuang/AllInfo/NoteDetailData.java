/*
 * Response wrapper for a single note: an integer code, a message, a success flag and one DataBean
 * with the note's fields. DataBean carries ids for the note, app and source, plus title, content,
 * like count, a share flag, creation and update details and a deleted flag. Every accessor reads
 * or writes its field directly, with no validation or conversion.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

public class NoteDetailData {

    private int Code;
    private String Msg;
    /**
     * Kept apart from Code; nothing here ties one to the other, so callers check each as they
     * need.
     */
    private boolean Success;
    /**
     * Null until setData is called.
     */
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * A static nested class, so it can be created without a NoteDetailData instance.
     */
    public static class DataBean {

        private boolean Deleted;
        private String Id;
        private String AppId;
        private String SourceType;
        private String SourceId;
        private String Title;
        private String Content;
        /**
         * A plain int with no bound enforced; setLikeCount stores any value, negative ones
         * included.
         */
        private int LikeCount;
        private boolean IsShare;
        /**
         * Held as a String, so no date parsing happens here. UpdateDate below is an Object instead
         * and keeps whatever type it was given.
         */
        private String CreateDate;
        private Object UpdateDate;
        private String CreateUserId;
        /**
         * The create-user and update-user fields are independent; setting one group leaves the
         * other unchanged.
         */
        private String CreateUserHead;
        private String CreateUserName;
        private String UpdateUserId;
        private String UpdateUserName;

        public boolean isDeleted() {
            return Deleted;
        }

        public void setDeleted(boolean Deleted) {
            this.Deleted = Deleted;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getSourceType() {
            return SourceType;
        }

        public void setSourceType(String SourceType) {
            this.SourceType = SourceType;
        }

        public String getSourceId() {
            return SourceId;
        }

        public void setSourceId(String SourceId) {
            this.SourceId = SourceId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        /**
         * Named isIsShare because the field itself is called IsShare.
         */
        public boolean isIsShare() {
            return IsShare;
        }

        public void setIsShare(boolean IsShare) {
            this.IsShare = IsShare;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        /**
         * Callers must cast the result, since the field's type is Object.
         */
        public Object getUpdateDate() {
            return UpdateDate;
        }

        public void setUpdateDate(Object UpdateDate) {
            this.UpdateDate = UpdateDate;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(String CreateUserId) {
            this.CreateUserId = CreateUserId;
        }

        public String getCreateUserHead() {
            return CreateUserHead;
        }

        public void setCreateUserHead(String CreateUserHead) {
            this.CreateUserHead = CreateUserHead;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(String CreateUserName) {
            this.CreateUserName = CreateUserName;
        }

        public String getUpdateUserId() {
            return UpdateUserId;
        }

        public void setUpdateUserId(String UpdateUserId) {
            this.UpdateUserId = UpdateUserId;
        }

        public String getUpdateUserName() {
            return UpdateUserName;
        }

        public void setUpdateUserName(String UpdateUserName) {
            this.UpdateUserName = UpdateUserName;
        }
    }
}
