/*
 * Submits one ordinary questionnaire answer as a POST to the survey BatchSubmitQuetsion endpoint,
 * all from the constructor. It checks connectivity, then sends the CommitData fields as form
 * parameters along with the stored host, token and user id. Each submission ends either in
 * getResultComplete with the parsed SuccessModel or in onError on IQuestionResult.
 */
package hw.code.learningcloud.questionnaire.view;

import android.support.annotation.Nullable;

import com.google.gson.Gson;

import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.questionnaire.model.CommitData;
import hw.code.learningcloud.questionnaire.model.SuccessModel;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一般问题答案提交
 */

public class CommitQuestion {
    /**
     * iQuestionResult is final because the anonymous callback reads it later, when the response
     * arrives after the constructor has returned.
     */
    public CommitQuestion(final IQuestionResult iQuestionResult, CommitData commitData) {
        // When offline, nothing is sent and onError is called.
        if (!PublicTools.isNetworkConnected()) {
            // 网络错误
            iQuestionResult.onError();
            return;
        }
        // Host, token and user id are read from preferences on every call, with empty defaults if
        // a key is absent. Each CommitData value is joined with "", so numbers go as decimal text
        // and a null object goes as the text null.
        OkHttpUtils
                .post(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/surv/BatchSubmitQuetsion")
                .headers("x-api-token", PreferenceUtil.getString("Gtoken", ""))
                .headers("x-api-userid", PreferenceUtil.getString("user_id", ""))
                .headers("x-api-env", "prod")
                .headers("x-api-lang", "zh-cn")
                .params("detailId",commitData.getDetailId()+"")
                .params("optionId", commitData.getOptionId() + "")
                .params("resultAnswer", commitData.getResultAnswer() + "")
                .params("resultContent", commitData.getResultContent() + "")
                .params("otherAnswer", commitData.getOtherAnswer() + "")
                .params("questionId", commitData.getQuestionId() + "")
                .params("questionModel", commitData.getQuestionModel() + "")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        System.out.println("SubmitQuestion>>>>>>>>>>>.."+s);
                        // If the body does not fit SuccessModel, Gson throws here and
                        // getResultComplete is never reached.
                        SuccessModel successModel=new Gson().fromJson(s,SuccessModel.class);
                        iQuestionResult.getResultComplete(successModel);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // The superclass handler runs first. The listener is then told only that
                        // the call failed; the exception and response are not passed on.
                        super.onError(isFromCache, call, response, e);
                        iQuestionResult.onError();
                    }
                });
    }
}
