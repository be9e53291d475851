/*
 * Submits the answer to a related question by POST to the survey BatchSubmitRelQuetsion endpoint,
 * straight from the constructor, after a connectivity check. It reuses CommitData but sends its
 * answer fields under rel-prefixed names. The related question id comes in as a separate argument.
 * The outcome reaches IQuestionResult as a parsed SuccessModel or as onError.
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

public class CommitRelQuestion {

    /**
     * relQuestionId is a primitive long, so it is always sent as digits. commitData's own
     * questionId is not sent to this endpoint.
     */
    public CommitRelQuestion(final IQuestionResult iQuestionResult, CommitData commitData, long relQuestionId) {
        // When offline, nothing is sent and onError is called.
        if (!PublicTools.isNetworkConnected()) {
            // 网络错误
            iQuestionResult.onError();
            return;
        }
        // The host and headers are read from preferences on each call, with empty defaults. Every
        // value joined with "" becomes text, and a null object becomes the text null.
        OkHttpUtils
                .post(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/surv/BatchSubmitRelQuetsion")
                .headers("x-api-token", PreferenceUtil.getString("Gtoken", ""))
                .headers("x-api-userid", PreferenceUtil.getString("user_id", ""))
                .headers("x-api-env", "prod")
                .headers("x-api-lang", "zh-cn")
                .params("detailId", commitData.getDetailId()+"")
                .params("optionId", commitData.getOptionId() + "")
                .params("questionModel", commitData.getQuestionModel()+"")
                .params("relQuestionId", relQuestionId+"")
                .params("relResultAnswer", commitData.getResultAnswer() + "")
                .params("relResultContent", commitData.getResultContent() + "")
                .params("relOtherAnswer", commitData.getOtherAnswer() + "")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // Gson parses the body straight into SuccessModel.
                        SuccessModel successModel=new Gson().fromJson(s,SuccessModel.class);
                        // This is reached only if Gson parsed the body; a parse exception skips
                        // the call.
                        iQuestionResult.getResultComplete(successModel);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // After the superclass handler runs, the listener gets onError with no
                        // cause attached.
                        super.onError(isFromCache, call, response, e);
                        iQuestionResult.onError();
                    }
                });
    }
}
