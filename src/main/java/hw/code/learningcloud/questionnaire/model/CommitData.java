/*
 * Holds a single answer record: the question and detail ids, the chosen option id, the question
 * model number and the answer strings. These seven fields match the answer-related fields of
 * QuestionData, without the stem, catalog id or option list, so one can be filled from the other
 * field by field. Getters and setters copy values without checks, so unset numbers stay 0 and
 * unset strings stay null.
 */
package hw.code.learningcloud.questionnaire.model;

public class CommitData {
    private long detailId;
    private long optionId;
    private String otherAnswer;
    private long questionId;
    private int questionModel;
    private String resultAnswer;
    private String resultContent;

    public long getDetailId() {
        return detailId;
    }

    public long getOptionId() {
        return optionId;
    }

    public String getOtherAnswer() {
        return otherAnswer;
    }

    public long getQuestionId() {
        return questionId;
    }

    public int getQuestionModel() {
        return questionModel;
    }

    public String getResultAnswer() {
        return resultAnswer;
    }

    public String getResultContent() {
        return resultContent;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    public void setOtherAnswer(String otherAnswer) {
        this.otherAnswer = otherAnswer;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setQuestionModel(int questionModel) {
        this.questionModel = questionModel;
    }

    public void setResultAnswer(String resultAnswer) {
        this.resultAnswer = resultAnswer;
    }

    public void setResultContent(String resultContent) {
        this.resultContent = resultContent;
    }
}
