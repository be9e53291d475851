/*
 * Holds a long record id, an int result type and a String status, each set and read through plain
 * accessors with no checks; fields left unset read 0, 0 and null.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

public class RecordData {
    private long RecordId;

    public long getRecordId() {
        return RecordId;
    }

    public int getResultType() {
        return ResultType;
    }

    public String getStatus() {
        return Status;
    }

    public void setRecordId(long recordId) {
        RecordId = recordId;
    }

    public void setResultType(int resultType) {
        ResultType = resultType;
    }

    public void setStatus(String status) {
        Status = status;
    }

    private int ResultType;
    private String Status;
}
