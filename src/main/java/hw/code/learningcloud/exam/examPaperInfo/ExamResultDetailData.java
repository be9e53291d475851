/*
 * Holds a graded exam in nested levels: a message and code pair, a result bean with the paper's
 * name, scores and pass flag, a list of questions, and under each question a list of answer
 * candidates. Every class only stores what it is given; nothing computes scores, checks a result
 * against its maximum, or links a candidate to its question. Each level overrides toString, and
 * these calls chain downward, so printing the outer object prints the whole tree.
 */
package hw.code.learningcloud.exam.examPaperInfo;

import java.util.List;

/**
 * Unlike the nested question and candidate classes this wrapper is not Serializable, so Java
 * serialization of it or of its ResultDataBean throws NotSerializableException.
 */
public class ExamResultDetailData {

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
     * Concatenation calls ResultData.toString, which prints the question list in turn, so one call
     * renders every question and candidate; a null ResultData prints as null instead of throwing.
     */
    @Override
    public String toString() {
        return "ExamResultDetailData{" +
                "Message='" + Message + '\'' +
                ", MsgCode='" + MsgCode + '\'' +
                ", ResultData=" + ResultData +
                '}';
    }

    /**
     * Result for one attempt: the paper's totals and pass mark beside the achieved score and pass
     * flag, all taken as given rather than derived from each other.
     */
    public static class ResultDataBean {

        private String ExamInfoName;
        private double ExamTotalScore;
        private double ExamPassScore;
        /**
         * ResultTotalScore is not summed from the questions' ResultScore values here, so 80 can be
         * stored while the questions add to 78.
         */
        private double ResultTotalScore;
        private boolean IsPassing;
        private List<TestPaperQuestionBean> TestPaperQuestion;

        public String getExamInfoName() {
            return ExamInfoName;
        }

        public void setExamInfoName(String ExamInfoName) {
            this.ExamInfoName = ExamInfoName;
        }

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

        public double getResultTotalScore() {
            return ResultTotalScore;
        }

        public void setResultTotalScore(double ResultTotalScore) {
            this.ResultTotalScore = ResultTotalScore;
        }

        public boolean isIsPassing() {
            return IsPassing;
        }

        public void setIsPassing(boolean IsPassing) {
            this.IsPassing = IsPassing;
        }

        /**
         * Returns the stored list itself, so adding or removing questions through it changes this
         * bean; it is null until a list is set.
         */
        public List<TestPaperQuestionBean> getTestPaperQuestion() {
            return TestPaperQuestion;
        }

        public void setTestPaperQuestion(List<TestPaperQuestionBean> TestPaperQuestion) {
            this.TestPaperQuestion = TestPaperQuestion;
        }

        /**
         * Prints the list through List.toString, which calls each question's toString in list
         * order; an empty list prints as [].
         */
        @Override
        public String toString() {
            return "ResultDataBean{" +
                    "ExamInfoName='" + ExamInfoName + '\'' +
                    ", ExamTotalScore=" + ExamTotalScore +
                    ", ExamPassScore=" + ExamPassScore +
                    ", ResultTotalScore=" + ResultTotalScore +
                    ", IsPassing=" + IsPassing +
                    ", TestPaperQuestion=" + TestPaperQuestion +
                    '}';
        }

        /**
         * One question with its catalog ids, order, model, option count, stem and material, plus
         * the given answer, earned score and correct answer. Writing it serializes the candidate
         * list too, so that list's runtime class and every element must be serializable or the
         * write throws NotSerializableException.
         */
        public static class TestPaperQuestionBean implements java.io.Serializable {

            private int PaperCatalogUpID;
            private int PaperCatalogID;
            /**
             * The question id is a long while both catalog ids are ints, so 3000000000 fits here
             * but not in a catalog id.
             */
            private long PaperQuestionID;
            /**
             * PaperQuestionScore and ResultScore are separate doubles; nothing keeps ResultScore
             * within PaperQuestionScore, so 5.0 earned on a 2.5 point question is stored as given.
             */
            private double PaperQuestionScore;
            private int PaperQuestionOrder;
            private int QuestionModel;
            /**
             * OptionCount is its own int and is not kept equal to the size of QuestionCandidate.
             */
            private int OptionCount;
            private String QuestionStem;
            private String QuestionStemMaterial;
            /**
             * ResultAnswer and CorrectAswer are both free strings and are never compared in this
             * class.
             */
            private String ResultAnswer;
            private double ResultScore;
            private String CorrectAswer;
            private List<QuestionCandidateBean> QuestionCandidate;

            public int getPaperCatalogUpID() {
                return PaperCatalogUpID;
            }

            public void setPaperCatalogUpID(int PaperCatalogUpID) {
                this.PaperCatalogUpID = PaperCatalogUpID;
            }

            public int getPaperCatalogID() {
                return PaperCatalogID;
            }

            public void setPaperCatalogID(int PaperCatalogID) {
                this.PaperCatalogID = PaperCatalogID;
            }

            public long getPaperQuestionID() {
                return PaperQuestionID;
            }

            public void setPaperQuestionID(long PaperQuestionID) {
                this.PaperQuestionID = PaperQuestionID;
            }

            public double getPaperQuestionScore() {
                return PaperQuestionScore;
            }

            public void setPaperQuestionScore(double PaperQuestionScore) {
                this.PaperQuestionScore = PaperQuestionScore;
            }

            public int getPaperQuestionOrder() {
                return PaperQuestionOrder;
            }

            public void setPaperQuestionOrder(int PaperQuestionOrder) {
                this.PaperQuestionOrder = PaperQuestionOrder;
            }

            public int getQuestionModel() {
                return QuestionModel;
            }

            public void setQuestionModel(int QuestionModel) {
                this.QuestionModel = QuestionModel;
            }

            public int getOptionCount() {
                return OptionCount;
            }

            public void setOptionCount(int OptionCount) {
                this.OptionCount = OptionCount;
            }

            public String getQuestionStem() {
                return QuestionStem;
            }

            public void setQuestionStem(String QuestionStem) {
                this.QuestionStem = QuestionStem;
            }

            public String getQuestionStemMaterial() {
                return QuestionStemMaterial;
            }

            public void setQuestionStemMaterial(String QuestionStemMaterial) {
                this.QuestionStemMaterial = QuestionStemMaterial;
            }

            public String getResultAnswer() {
                return ResultAnswer;
            }

            public void setResultAnswer(String ResultAnswer) {
                this.ResultAnswer = ResultAnswer;
            }

            public double getResultScore() {
                return ResultScore;
            }

            public void setResultScore(double ResultScore) {
                this.ResultScore = ResultScore;
            }

            public String getCorrectAswer() {
                return CorrectAswer;
            }

            /**
             * The parameter differs from the field only in the case of its first letter, so the
             * unqualified name on the left resolves to the field.
             */
            public void setCorrectAswer(String correctAswer) {
                CorrectAswer = correctAswer;
            }

            public List<QuestionCandidateBean> getQuestionCandidate() {
                return QuestionCandidate;
            }

            public void setQuestionCandidate(List<QuestionCandidateBean> QuestionCandidate) {
                this.QuestionCandidate = QuestionCandidate;
            }

            /**
             * Lists CorrectAswer first although it is declared later, then the rest in declaration
             * order, ending with each candidate's toString; strings are wrapped in single quotes
             * without escaping.
             */
            @Override
            public String toString() {
                return "TestPaperQuestionBean{" +
                        "CorrectAswer='" + CorrectAswer + '\'' +
                        ", PaperCatalogUpID=" + PaperCatalogUpID +
                        ", PaperCatalogID=" + PaperCatalogID +
                        ", PaperQuestionID=" + PaperQuestionID +
                        ", PaperQuestionScore=" + PaperQuestionScore +
                        ", PaperQuestionOrder=" + PaperQuestionOrder +
                        ", QuestionModel=" + QuestionModel +
                        ", OptionCount=" + OptionCount +
                        ", QuestionStem='" + QuestionStem + '\'' +
                        ", QuestionStemMaterial='" + QuestionStemMaterial + '\'' +
                        ", ResultAnswer='" + ResultAnswer + '\'' +
                        ", ResultScore=" + ResultScore +
                        ", QuestionCandidate=" + QuestionCandidate +
                        '}';
            }

            /**
             * One answer option holding its text, ids, value, material and position; Serializable
             * on its own because every field is a primitive or a String.
             */
            public static class QuestionCandidateBean implements java.io.Serializable {

                private String CandidateContent;
                /**
                 * CandidateId and QuestionID are longs, the same width as PaperQuestionID in the
                 * enclosing question.
                 */
                private long CandidateId;
                private long QuestionID;
                private String CandidateValue;
                private String CandidateMaterial;
                /**
                 * CandidateOrder is stored as given; the list is never sorted by it here, so the
                 * list's toString follows insertion order.
                 */
                private int CandidateOrder;

                public long getCandidateId() {
                    return CandidateId;
                }

                public void setCandidateId(long CandidateId) {
                    this.CandidateId = CandidateId;
                }

                public long getQuestionID() {
                    return QuestionID;
                }

                public void setQuestionID(long QuestionID) {
                    this.QuestionID = QuestionID;
                }

                public String getCandidateContent() {
                    return CandidateContent;
                }

                public void setCandidateContent(String CandidateContent) {
                    this.CandidateContent = CandidateContent;
                }

                public String getCandidateValue() {
                    return CandidateValue;
                }

                public void setCandidateValue(String CandidateValue) {
                    this.CandidateValue = CandidateValue;
                }

                public String getCandidateMaterial() {
                    return CandidateMaterial;
                }

                public void setCandidateMaterial(String CandidateMaterial) {
                    this.CandidateMaterial = CandidateMaterial;
                }

                public int getCandidateOrder() {
                    return CandidateOrder;
                }

                public void setCandidateOrder(int CandidateOrder) {
                    this.CandidateOrder = CandidateOrder;
                }

                /**
                 * Lists CandidateContent first, unlike declaration order; a null string field
                 * prints as null inside the quotes.
                 */
                @Override
                public String toString() {
                    return "QuestionCandidateBean{" +
                            "CandidateContent='" + CandidateContent + '\'' +
                            ", CandidateId=" + CandidateId +
                            ", QuestionID=" + QuestionID +
                            ", CandidateValue='" + CandidateValue + '\'' +
                            ", CandidateMaterial='" + CandidateMaterial + '\'' +
                            ", CandidateOrder=" + CandidateOrder +
                            '}';
                }
            }
        }
    }
}
