/*
 * Wraps a sign response: an int code, a message, a success flag and a nested SignResultData under
 * Data.
 */
package hw.code.learningcloud.model;

public class SignRootBean {

    private int Code;
    private SignResultData Data;
    private String Msg;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    /**
     * Returns null when no Data was set, so check it before reading the plan id or enroll code.
     */
    public SignResultData getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public boolean getSuccess() {
        return Success;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setData(SignResultData Data) {
        this.Data = Data;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }
}
