/*
 * Read-only paper settings plus the ordered question list. The getters return the fields as
 * stored, including the list object itself.
 */
package hw.code.learningcloud.exam.examPaperInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A test paper with its settings, cached in ACache under the exam id.
 */
public class ResultData implements Serializable {

    /**
     * Fixed at 1 so that a cached copy still deserializes after compatible field changes; changing
     * it makes papers cached earlier unreadable.
     */
    private static final long serialVersionUID = 1L;
    private int ExamTime;
    private boolean IsShowScore;
    private boolean IsShowAnswer;
    private boolean IsChoiceRandom;
    private boolean IsQuestionRandom;
    /**
     * The element type is nested in ExamResultDetailData and must also be Serializable for the
     * whole paper to be cached.
     */
    private List<ExamResultDetailData.ResultDataBean.TestPaperQuestionBean> TestPaperQuestion;

    public int getExamTime() {
        return ExamTime;
    }

    public boolean getIsShowScore() {
        return IsShowScore;
    }

    public boolean getIsShowAnswer() {
        return IsShowAnswer;
    }

    public boolean getIsChoiceRandom() {
        return IsChoiceRandom;
    }

    public boolean getIsQuestionRandom() {
        return IsQuestionRandom;
    }

    public List<ExamResultDetailData.ResultDataBean.TestPaperQuestionBean> getTestPaperQuestion() {
        return TestPaperQuestion;
    }
}
