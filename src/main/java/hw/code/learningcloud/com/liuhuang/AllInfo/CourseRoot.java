/*
 * Serializable response wrapper that holds a message code, a message text and one ActivityCourse
 * as its result.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

import java.io.Serializable;

public class CourseRoot implements Serializable{
    private int MsgCode;

    public int getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(int msgCode) {
        MsgCode = msgCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ActivityCourse getResultData() {
        return ResultData;
    }

    public void setResultData(ActivityCourse resultData) {
        ResultData = resultData;
    }

    @Override
    public String toString() {
        // ResultData is printed through its own toString. ActivityCourse does not override it, so
        // that part shows the default class-and-hash form.
        return "CourseRoot{" +
                "MsgCode=" + MsgCode +
                ", Message='" + Message + '\'' +
                ", ResultData=" + ResultData +
                '}';
    }

    private String Message;
    public ActivityCourse ResultData;

}
