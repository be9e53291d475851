/*
 * Plain holder for an integer code, an integer data value and a message string, with a getter and
 * setter per field and no checks.
 */
package hw.code.learningcloud.userabout.message;

public class MessageCountModel {

    private int Code;
    private int Data;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public int getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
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


}
