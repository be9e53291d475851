/*
 * Holds one selectable option of a question: its id, the id of the question it belongs to, its
 * text, value and score, and a list of RelquestionData entries attached to it. The isSelect flag
 * keeps the selection state on the object itself, and toString prints every field except that
 * flag.
 */
package hw.code.learningcloud.questionnaire.model;

import java.util.List;

public class QuestionOptionData {

    private long OptionId;
    private long QuestionId;
    private String OptionContent;
    private String OptionValue;
    private int OptionScore;

    /**
     * Null until setRelquestionData is called; toString then prints null in its place.
     */
    private List<RelquestionData> relquestionData;
    /**
     * False by default, so a newly built option reads as not selected.
     */
    private boolean isSelect;

    public String getOptionContent() {
        return OptionContent;
    }

    public long getOptionId() {
        return OptionId;
    }

    public int getOptionScore() {
        return OptionScore;
    }

    public String getOptionValue() {
        return OptionValue;
    }

    public long getQuestionId() {
        return QuestionId;
    }

    public List<RelquestionData> getRelquestionData() {
        return relquestionData;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setOptionContent(String optionContent) {
        OptionContent = optionContent;
    }

    public void setOptionId(long optionId) {
        OptionId = optionId;
    }

    public void setOptionScore(int optionScore) {
        OptionScore = optionScore;
    }

    public void setOptionValue(String optionValue) {
        OptionValue = optionValue;
    }

    public void setQuestionId(long questionId) {
        QuestionId = questionId;
    }

    public void setRelquestionData(List<RelquestionData> relquestionData) {
        this.relquestionData = relquestionData;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Concatenation calls toString on each RelquestionData in the list, so their fields appear
     * nested in this output.
     */
    @Override
    public String toString() {
        return "QuestionOptionData{" +
                "OptionId=" + OptionId +
                ", QuestionId=" + QuestionId +
                ", OptionContent='" + OptionContent + '\'' +
                ", OptionValue='" + OptionValue + '\'' +
                ", OptionScore=" + OptionScore +
                ", relquestionData=" + relquestionData +
                '}';
    }
}
