/*
 * Response bean pairing a message and a numeric code with two boolean flags, one for the result
 * data and one for success.
 */
package hw.code.learningcloud.model;

/**
 * 更新实体类
 */

public class GetUpgradedStatus {

    private String Message;
    private int MsgCode;
    private boolean ResultData;
    private boolean Success;

    public String getMessage() {
        return Message;
    }

    public int getMsgCode() {
        return MsgCode;
    }

    /**
     * The boolean getters use the get prefix rather than is, and both read false until set.
     */
    public boolean getResultData() {
        return ResultData;
    }

    public boolean getSuccess() {
        return Success;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setMsgCode(int MsgCode) {
        this.MsgCode = MsgCode;
    }

    public void setResultData(boolean ResultData) {
        this.ResultData = ResultData;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }
}
