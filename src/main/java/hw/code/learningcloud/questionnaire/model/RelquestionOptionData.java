/*
 * Holds one option of a related question: option and question ids, display text, value and score.
 * It has the same five fields as QuestionOptionData but no selection flag and no nested list, so
 * the tree ends here. toString prints all five fields.
 */
package hw.code.learningcloud.questionnaire.model;

public class RelquestionOptionData {
    private String OptionContent;
    private long OptionId;
    /**
     * An int score stored as given; nothing here sums it or checks its range.
     */
    private int OptionScore;
    private String OptionValue;
    private long QuestionId;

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

    @Override
    public String toString() {
        return "RelquestionOptionData{" +
                "OptionId=" + OptionId +
                ", QuestionId=" + QuestionId +
                ", OptionContent='" + OptionContent + '\'' +
                ", OptionValue='" + OptionValue + '\'' +
                ", OptionScore=" + OptionScore +
                '}';
    }
}
