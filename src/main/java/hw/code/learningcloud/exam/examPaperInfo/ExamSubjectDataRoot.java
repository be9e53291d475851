/*
 * Has no setters, so its fields can only be filled reflectively, which ties the capitalized field
 * names to the incoming keys.
 */
package hw.code.learningcloud.exam.examPaperInfo;

/**
 * Envelope of GetOnlineExamTestPaperData. MsgCode "200" means ResultData holds the paper.
 */
public class ExamSubjectDataRoot {

    private String MsgCode;
    private ResultData ResultData;

    public String getMsgCode() {
        return MsgCode;
    }

    public ResultData getResultData() {
        return ResultData;
    }
}
