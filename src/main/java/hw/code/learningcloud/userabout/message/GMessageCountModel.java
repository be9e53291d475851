/*
 * Plain holder for a response with an integer code, an integer data value, a message string and a
 * success flag. Each setter stores its argument unchanged, and nothing is checked or derived.
 */
package hw.code.learningcloud.userabout.message;

/**
 * 消息数量接口的返回结果
 */
public class GMessageCountModel {

    private int Code;
    private int Data;
    private String Msg;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public int getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(int data) {
        Data = data;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
