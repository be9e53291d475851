/*
 * Holds an exam result summary: a message and code pair at the top level, wrapping a nested bean
 * with the paper's total and pass scores, counts, name, achieved score and pass flag. Both classes
 * are plain getters and setters, so nothing is computed or checked, and every value is whatever
 * was set.
 */
package hw.code.learningcloud.exam.examPaperInfo;

public class ExamResult {

    /**
     * Message and MsgCode are plain strings with no default and stay null until set.
     */
    private String Message;
    private String MsgCode;
    private ResultDataBean ResultData;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Nested score summary; doubles allow fractional scores such as 72.5 out of 100.
     */
    public static class ResultDataBean {

        private double ExamTotalScore;
        private double ExamPassScore;
        private int ExamCount;
        /**
         * DoneCount and ExamCount are independent ints; nothing here keeps DoneCount at or below
         * ExamCount.
         */
        private int DoneCount;
        private String ExamInfoName;
        private double ResultTotalScore;
        private boolean IsPassing;

        public double getExamTotalScore() {
            return ExamTotalScore;
        }

        public void setExamTotalScore(double ExamTotalScore) {
            this.ExamTotalScore = ExamTotalScore;
        }

        public double getExamPassScore() {
            return ExamPassScore;
        }

        public void setExamPassScore(double ExamPassScore) {
            this.ExamPassScore = ExamPassScore;
        }

        public int getExamCount() {
            return ExamCount;
        }

        public void setExamCount(int ExamCount) {
            this.ExamCount = ExamCount;
        }

        public int getDoneCount() {
            return DoneCount;
        }

        public void setDoneCount(int DoneCount) {
            this.DoneCount = DoneCount;
        }

        public String getExamInfoName() {
            return ExamInfoName;
        }

        public void setExamInfoName(String ExamInfoName) {
            this.ExamInfoName = ExamInfoName;
        }

        public double getResultTotalScore() {
            return ResultTotalScore;
        }

        public void setResultTotalScore(double ResultTotalScore) {
            this.ResultTotalScore = ResultTotalScore;
        }

        /**
         * The boolean getter adds the is prefix to the full field name, giving isIsPassing rather
         * than getIsPassing.
         */
        public boolean isIsPassing() {
            return IsPassing;
        }

        public void setIsPassing(boolean IsPassing) {
            this.IsPassing = IsPassing;
        }
    }
}
