/*
 * Receives getQuestionDetailData's raw response string and its onAfter notice.
 */
package hw.code.learningcloud.questionnaire.view;

public interface IQuestionData {
    void getResultComplete(String data);
    void onError();
    void onAfter();
}
