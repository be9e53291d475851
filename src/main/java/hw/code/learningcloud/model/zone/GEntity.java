/*
 * Wraps a response whose payload is one SSOLoginData object, alongside an int code, a message and
 * a success flag; it has the same shape as CategoryEntity but holds a single object as Data
 * instead of a list.
 */
package hw.code.learningcloud.model.zone;

import hw.code.learningcloud.sso.model.SSOLoginData;

public class GEntity {
    private int Code;
    private SSOLoginData Data;
    private String Msg;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public SSOLoginData getData() {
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

    public void setData(SSOLoginData data) {
        Data = data;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
