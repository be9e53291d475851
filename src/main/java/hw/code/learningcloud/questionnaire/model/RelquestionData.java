/*
 * Holds a question hung under an option: its own question id, the option id, the id of the related
 * question, the stem and model, answer fields prefixed Rel, and its own list of
 * RelquestionOptionData. It has the same shape as QuestionData one level down, with separate Rel
 * answer fields in place of ResultAnswer, OtherAnswer and ResultContent. toString prints all
 * fields except RelResultContent.
 */
package hw.code.learningcloud.questionnaire.model;

import java.util.List;

public class RelquestionData {
    private long DetailId;
    private long OptionId;
    private long QuestionId;
    private int QuestionModel;
    private String QuestionStem;
    private String RelOtherAnswer;
    /**
     * Stored apart from QuestionId; this class does not derive either one from the other.
     */
    private long RelQuestionId;
    private String RelResultAnswer;
    private String RelResultContent;
    /**
     * Null until set; toString then prints null instead of a list.
     */
    private List<RelquestionOptionData> relquestionOptionData;

    public long getDetailId() {
        return DetailId;
    }

    public long getOptionId() {
        return OptionId;
    }

    public long getQuestionId() {
        return QuestionId;
    }

    public int getQuestionModel() {
        return QuestionModel;
    }

    public String getQuestionStem() {
        return QuestionStem;
    }

    public String getRelOtherAnswer() {
        return RelOtherAnswer;
    }

    public long getRelQuestionId() {
        return RelQuestionId;
    }

    public String getRelResultAnswer() {
        return RelResultAnswer;
    }

    public String getRelResultContent() {
        return RelResultContent;
    }

    public List<RelquestionOptionData> getRelquestionOptionData() {
        return relquestionOptionData;
    }

    public void setDetailId(long detailId) {
        DetailId = detailId;
    }

    public void setOptionId(long optionId) {
        OptionId = optionId;
    }

    public void setQuestionId(long questionId) {
        QuestionId = questionId;
    }

    public void setQuestionModel(int questionModel) {
        QuestionModel = questionModel;
    }

    public void setQuestionStem(String questionStem) {
        QuestionStem = questionStem;
    }

    public void setRelOtherAnswer(String relOtherAnswer) {
        RelOtherAnswer = relOtherAnswer;
    }

    public void setRelQuestionId(long relQuestionId) {
        RelQuestionId = relQuestionId;
    }

    public void setRelResultAnswer(String relResultAnswer) {
        RelResultAnswer = relResultAnswer;
    }

    public void setRelResultContent(String relResultContent) {
        RelResultContent = relResultContent;
    }

    public void setRelquestionOptionData(List<RelquestionOptionData> relquestionOptionData) {
        this.relquestionOptionData = relquestionOptionData;
    }

    /**
     * Each RelquestionOptionData in the list prints through its own toString, which nests its
     * fields inside this output.
     */
    @Override
    public String toString() {
        return "RelquestionData{" +
                "OptionId=" + OptionId +
                ", QuestionId=" + QuestionId +
                ", RelQuestionId=" + RelQuestionId +
                ", QuestionStem='" + QuestionStem + '\'' +
                ", QuestionModel=" + QuestionModel +
                ", RelResultAnswer='" + RelResultAnswer + '\'' +
                ", RelOtherAnswer='" + RelOtherAnswer + '\'' +
                ", DetailId=" + DetailId
                + ", relquestionOptionData=" + relquestionOptionData +
                '}';
    }
}
