/*
 * Receives getQuestionData's non-empty parsed intro list, or a bare error signal.
 */
package hw.code.learningcloud.questionnaire.view;

import hw.code.learningcloud.questionnaire.model.QuestionInfoData;

import java.util.List;

public interface IQuestionMain {
    void  getResultComplete(List<QuestionInfoData> data);
    void onError();
}
