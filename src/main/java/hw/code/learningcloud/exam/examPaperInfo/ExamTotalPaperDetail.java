/*
 * Holds one exam paper's details: a message and code pair wrapping a bean with the exam's id,
 * number, name, time, total and pass scores, counts and a cut-screen flag. Both levels implement
 * Serializable and every field is a primitive, a String or the nested bean, so the whole object
 * can be written with Java serialization. The classes only store values; nothing here checks or
 * derives them.
 */
package hw.code.learningcloud.exam.examPaperInfo;

import java.io.Serializable;

public class ExamTotalPaperDetail implements Serializable {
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
     * Delegates to ResultDataBean.toString through concatenation; a null ResultData prints as
     * null.
     */
    @Override
    public String toString() {
        return "ExamTotalPaperDetail{" +
                "Message='" + Message + '\'' +
                ", MsgCode='" + MsgCode + '\'' +
                ", ResultData=" + ResultData +
                '}';
    }

    public static class ResultDataBean implements Serializable{

        private int DoneCount;
        private int ExamTime;
        private long ExamId;
        private double ExamTotalScore;
        private double ExamPassScore;
        private int ExamCount;
        private String ExamInfoName;
        private String ExamInfoNo;
        private boolean IsCutScreen;
        /**
         * QuestionTotalCount is a String, unlike the int counts above, so it has no numeric range
         * and can hold null or non-digit text.
         */
        private String QuestionTotalCount;



        /**
         * isCutScreen and isIsCutScreen both read IsCutScreen and always agree; setIsCutScreen is
         * the only setter for it.
         */
        public boolean isCutScreen() {
            return IsCutScreen;
        }


        public String getQuestionTotalCount() {
            return QuestionTotalCount;
        }

        public void setQuestionTotalCount(String questionTotalCount) {
            QuestionTotalCount = questionTotalCount;
        }

        public long getExamId() {
            return ExamId;
        }

        public void setExamId(long examId) {
            ExamId = examId;
        }

        /**
         * ExamTime is an int stored as given, with no unit or range applied here.
         */
        public int getExamTime() {
            return ExamTime;
        }

        public void setExamTime(int examTime) {
            ExamTime = examTime;
        }

        public double getExamTotalScore() {
            return ExamTotalScore;
        }

        public void setExamTotalScore(double examTotalScore) {
            ExamTotalScore = examTotalScore;
        }

        public double getExamPassScore() {
            return ExamPassScore;
        }

        public void setExamPassScore(double examPassScore) {
            ExamPassScore = examPassScore;
        }

        public int getExamCount() {
            return ExamCount;
        }

        public void setExamCount(int ExamCount) {
            this.ExamCount = ExamCount;
        }

        /**
         * DoneCount and ExamCount are independent; nothing keeps DoneCount at or below ExamCount.
         */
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

        public String getExamInfoNo() {
            return ExamInfoNo;
        }

        public void setExamInfoNo(String ExamInfoNo) {
            this.ExamInfoNo = ExamInfoNo;
        }


        public boolean isIsCutScreen() {
            return IsCutScreen;
        }

        public void setIsCutScreen(boolean IsCutScreen) {
            this.IsCutScreen = IsCutScreen;
        }

        /**
         * Prints ExamId before ExamTime, the reverse of declaration order, and leaves
         * QuestionTotalCount out, so it never appears in this output.
         */
        @Override
        public String toString() {
            return "ResultDataBean{" +
                    "DoneCount=" + DoneCount +
                    ", ExamId=" + ExamId +
                    ", ExamTime=" + ExamTime +
                    ", ExamTotalScore=" + ExamTotalScore +
                    ", ExamPassScore=" + ExamPassScore +
                    ", ExamCount=" + ExamCount +
                    ", ExamInfoName='" + ExamInfoName + '\'' +
                    ", ExamInfoNo='" + ExamInfoNo + '\'' +
                    ", IsCutScreen=" + IsCutScreen +
                    '}';
        }
    }
}
