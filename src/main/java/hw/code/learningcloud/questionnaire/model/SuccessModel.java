/*
 * Holds a code, a message, a success flag and a Data field, the same four fields as
 * QuestionRootBean except that Data here is a String instead of a list.
 */
package hw.code.learningcloud.questionnaire.model;

public class SuccessModel {
    private int Code;
    private String Data;
    private String Msg;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public String getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public boolean getSuccess() {
        return Success;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
