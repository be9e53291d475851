/*
 * Holds one question: its stem, model number and catalog id, the answer given so far, and the list
 * of QuestionOptionData that can be chosen for it. Two booleans, explained on their fields, sit
 * beside the answer values but are kept apart from them. Setters assign without validation, so a
 * null option list stays null until set, and unset ids stay 0.
 */
package hw.code.learningcloud.questionnaire.model;

import java.util.List;

public class QuestionData {
    /**
     * The fields keep their leading capitals, while only the accessor names are camel case.
     */
    private long CatalogId;
    private long DetailId;
    private long OptionId;
    private String OtherAnswer;
    private long QuestionId;
    private int QuestionModel;
    private String QuestionStem;
    private String ResultAnswer;
    private String ResultContent;
    private boolean isNotinvolve;//这道题是不是不需要填写
    private boolean isSuccess;//这道题是否填写正确

    /**
     * Null until setQuestionOptionData is called, so code that loops over it must check for null
     * first.
     */
    private List<QuestionOptionData> questionOptionData;

    public long getCatalogId() {
        return CatalogId;
    }

    public long getDetailId() {
        return DetailId;
    }

    public long getOptionId() {
        return OptionId;
    }

    public String getOtherAnswer() {
        return OtherAnswer;
    }

    public long getQuestionId() {
        return QuestionId;
    }

    public int getQuestionModel() {
        return QuestionModel;
    }

    public List<QuestionOptionData> getQuestionOptionData() {
        return questionOptionData;
    }

    public String getQuestionStem() {
        return QuestionStem;
    }

    public String getResultAnswer() {
        return ResultAnswer;
    }

    public String getResultContent() {
        return ResultContent;
    }

    public boolean isNotinvolve() {
        return isNotinvolve;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCatalogId(long catalogId) {
        CatalogId = catalogId;
    }

    public void setDetailId(long detailId) {
        DetailId = detailId;
    }

    /**
     * Named setNotinvolve to pair with the isNotinvolve getter; both read and write the same
     * field.
     */
    public void setNotinvolve(boolean notinvolve) {
        isNotinvolve = notinvolve;
    }

    public void setOptionId(long optionId) {
        OptionId = optionId;
    }

    public void setOtherAnswer(String otherAnswer) {
        OtherAnswer = otherAnswer;
    }

    public void setQuestionId(long questionId) {
        QuestionId = questionId;
    }

    public void setQuestionModel(int questionModel) {
        QuestionModel = questionModel;
    }

    public void setQuestionOptionData(List<QuestionOptionData> questionOptionData) {
        this.questionOptionData = questionOptionData;
    }

    public void setQuestionStem(String questionStem) {
        QuestionStem = questionStem;
    }

    public void setResultAnswer(String resultAnswer) {
        ResultAnswer = resultAnswer;
    }

    public void setResultContent(String resultContent) {
        ResultContent = resultContent;
    }

    /**
     * Pairs with isSuccess(); the flag is false by default until this is called.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
