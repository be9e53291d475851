/*
 * Top of the questionnaire tree: a code, a message and a success flag, plus the ParentData list
 * whose entries hold SonData and, below them, QuestionData. Values pass through the accessors
 * unchanged.
 */
package hw.code.learningcloud.questionnaire.model;

import java.util.List;

public class QuestionRootBean {
    private int Code;
    private List<ParentData> Data;
    private String Msg;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public List<ParentData> getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    /**
     * Named getSuccess, not isSuccess, unlike the boolean getters in QuestionData.
     */
    public boolean getSuccess() {
        return Success;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(List<ParentData> data) {
        Data = data;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
