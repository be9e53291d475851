/*
 * Read-only record of a single attempt: its creation time as text, the achieved and total scores,
 * the pass flag, and the result, paper and exam ids, where ExamId matches the one in UserExam.
 */
package hw.code.learningcloud.userabout.exam.model;

/**
 * One attempt of an exam.
 */
public class UserExamDetail {

    private int Ru;
    /**
     * Kept as the server's text; PublicTools.StringToDate shortens a 'T'-separated value for
     * display.
     */
    private String CreateDatetime;
    private double ResultTotalScore;
    private double ExamTotalScore;
    private boolean IsPassing;
    private long ExamResultId;
    private long TestPaperID;
    private long ExamId;

    public int getRu() {
        return Ru;
    }

    public String getCreateDatetime() {
        return CreateDatetime;
    }

    public double getResultTotalScore() {
        return ResultTotalScore;
    }

    public double getExamTotalScore() {
        return ExamTotalScore;
    }

    public boolean isIsPassing() {
        return IsPassing;
    }

    public long getExamResultId() {
        return ExamResultId;
    }

    public long getTestPaperID() {
        return TestPaperID;
    }

    public long getExamId() {
        return ExamId;
    }
}
