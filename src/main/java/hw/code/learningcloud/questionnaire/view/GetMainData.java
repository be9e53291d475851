/*
 * Loads questionnaire data with two GET requests that carry the same host, token and user headers
 * from preferences. getQuestionData fetches the intro data for a courseware item and passes a
 * parsed List<QuestionInfoData> to IQuestionMain. getQuestionDetailData fetches the ordinary
 * question data and passes the raw response string to IQuestionData for the caller to parse. The
 * class keeps no fields, so one instance can issue both calls in any order.
 */
package hw.code.learningcloud.questionnaire.view;

import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.questionnaire.model.QuestionInfoData;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 返回前面介绍页面的数据
 */

public class GetMainData{

    public GetMainData() {
    }
    //获取questionMain数据
    public void getQuestionData(final IQuestionMain iQuestionMain,String coursewareId,String infoId){
        // coursewareId + "" turns a null id into the text null, while infoId is passed unchanged.
        OkHttpUtils
                .get(PreferenceUtil.getString(CommConstant.GAPIHOST,"")+"/surv/GetSurvData")
                .headers("x-api-token", PreferenceUtil.getString("Gtoken",""))
                .headers("x-api-userid",PreferenceUtil.getString("user_id",""))
                .headers("x-api-env","prod")
                .headers("x-api-lang","zh-cn")
                .params("coursewareId",coursewareId+"")
                .params("infoId",infoId)
                .tag(this)
                .execute(new GJsonCallback<List<QuestionInfoData>>(new TypeToken<List<QuestionInfoData>>() {}.getType()) {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Failure reaches the listener without the exception or the response.
                        iQuestionMain.onError();
                    }

                    // GJsonCallback has already converted the body into the list type captured by
                    // the TypeToken. A null or empty list triggers neither getResultComplete nor
                    // onError, so the caller hears nothing in that case.
                    @Override
                    public void onResponse(boolean isFromCache, List<QuestionInfoData> questionInfoDatas, Request request, @Nullable Response response) {
                        if (questionInfoDatas!= null&&questionInfoDatas.size()!=0){
                            iQuestionMain.getResultComplete(questionInfoDatas);
                        }
                    }
                });
    }
    //获取一般问题的data
    public void getQuestionDetailData(final IQuestionData iQuestionMain,String coursewareId,String infoId){
        // Unlike getQuestionData, this uses a plain StringCallback and does not override onError,
        // so this method never calls IQuestionData.onError. The caller's onAfter is the hook
        // forwarded from the request's after callback.
        OkHttpUtils
                .get(PreferenceUtil.getString(CommConstant.GAPIHOST,"")+"/surv/GetSurvQuetsionData")
                .headers("x-api-token", PreferenceUtil.getString("Gtoken",""))
                .headers("x-api-userid",PreferenceUtil.getString("user_id",""))
                .headers("x-api-env","prod")
                .headers("x-api-lang","zh-cn")
                .params("coursewareId",coursewareId+"")
                .params("infoId",infoId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
                        iQuestionMain.onAfter();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // A null body is dropped without calling getResultComplete.
                        if (s!=null){
                            iQuestionMain.getResultComplete(s);
                        }
                    }

                });
    }
}
