/*
 * Carries a long Code, a message and a success flag. The boolean getter is named getSuccess, and
 * unset fields read 0, null and false.
 */
package hw.code.learningcloud.zone.pojo;

/**
 * 在线培训
 */
public class SaveOjtResult {
    private long Code;
    private String Msg;
    private boolean Success;

    public long getCode() {
        return Code;
    }

    public void setCode(long code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public boolean getSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
