/*
 * Callback receiving a questionnaire's info list together with its raw detail JSON.
 */
package hw.code.learningcloud.questionnaire;

import hw.code.learningcloud.questionnaire.model.QuestionInfoData;

import java.util.List;

public interface IQuestDataResponse {
    void getResultComplete(List<QuestionInfoData> infoData, String json);
}
