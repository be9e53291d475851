/*
 * Describes one questionnaire in a list: id, name, remark, start and end times held as strings,
 * counts, a join flag and a validity state. Besides these it carries jsonData, a lower-case field
 * holding whatever string a caller stores with setJsonData. Accessors pass every value through
 * unchanged.
 */
package hw.code.learningcloud.questionnaire.model;

/**
 * 问卷列表
 */
public class QuestionInfoData {
    private int CompleteCount;
    /**
     * Times are kept as raw strings; nothing here parses or compares them, so any ordering check
     * must happen where they are used.
     */
    private String EndDateTime;
    private int EnrollCount;
    private long InfoId;
    private String InfoName;
    private String InfoRemark;
    /**
     * Read through isJoin() and written through setJoin(), not getIsJoin or setIsJoin.
     */
    private boolean IsJoin;
    private String StartDateTime;
    private int TestPaperCount;
    /**
     * An int that this class only stores and returns; no value is checked here.
     */
    private int ValidState;

    private String jsonData;

    public int getCompleteCount() {
        return CompleteCount;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public int getEnrollCount() {
        return EnrollCount;
    }

    public long getInfoId() {
        return InfoId;
    }

    public String getInfoName() {
        return InfoName;
    }

    public String getInfoRemark() {
        return InfoRemark;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public int getTestPaperCount() {
        return TestPaperCount;
    }

    public int getValidState() {
        return ValidState;
    }

    public boolean isJoin() {
        return IsJoin;
    }

    public void setCompleteCount(int completeCount) {
        CompleteCount = completeCount;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public void setEnrollCount(int enrollCount) {
        EnrollCount = enrollCount;
    }

    public void setInfoId(long infoId) {
        InfoId = infoId;
    }

    public void setInfoName(String infoName) {
        InfoName = infoName;
    }

    public void setInfoRemark(String infoRemark) {
        InfoRemark = infoRemark;
    }

    public void setJoin(boolean join) {
        IsJoin = join;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public void setTestPaperCount(int testPaperCount) {
        TestPaperCount = testPaperCount;
    }

    public void setValidState(int validState) {
        ValidState = validState;
    }
}
