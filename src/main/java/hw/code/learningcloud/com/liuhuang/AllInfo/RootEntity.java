/*
 * Holds a response envelope made of a code, a message and a success flag, whose Data is a DataBean
 * of three Strings: ExpireTime, UserId and Value. The accessors only store and return values, so
 * ExpireTime is never parsed or compared with the current time here. getData() returns null until
 * setData is called.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

public class RootEntity {

    private int Code;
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

    /**
     * Static nested, so a DataBean can be created and filled before it is attached with setData.
     */
    public static class DataBean {

        private String ExpireTime;
        private String UserId;
        private String Value;

        public String getExpireTime() {
            return ExpireTime;
        }

        public String getUserId() {
            return UserId;
        }

        public String getValue() {
            return Value;
        }

        public void setExpireTime(String ExpireTime) {
            this.ExpireTime = ExpireTime;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
