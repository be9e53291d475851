/*
 * Receives a parsed submission SuccessModel, or a bare failure signal.
 */
package hw.code.learningcloud.questionnaire.view;

import hw.code.learningcloud.questionnaire.model.SuccessModel;

public interface IQuestionResult {
    void getResultComplete(SuccessModel successModel);
    void onError();
}
