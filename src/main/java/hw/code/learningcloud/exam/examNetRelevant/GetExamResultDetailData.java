/*
 * Fetches the detail of a submitted exam result as soon as it is constructed, and hands the raw
 * response text to the given listener. The result id comes from the static field that
 * PostExamResult fills after a submission.
 */
package hw.code.learningcloud.exam.examNetRelevant;

import android.support.annotation.Nullable;

import hw.code.learningcloud.exam.Interface.IGetResultComplete;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import okhttp3.Request;
import okhttp3.Response;

public class GetExamResultDetailData {

    public GetExamResultDetailData(IGetResultComplete getResultComplete){

     // PostExamResult.id is read at construction time, so the request carries the id from the most
     // recent submission reply that PostExamResult parsed.
     OkHttpUtils.get(PreferenceUtil.getString(CommConstant.APIHOST,"http://api.service.example")+"/api/Exam/GetExamResultDetailData")
             .headers("Status-Token", PreferenceUtil.getString("token", ""))
             .params("examResultId", PostExamResult.id+"")
             .execute(new StringCallback() {
                 @Override
                 public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                     getResultComplete.getResultComplete(s);

                 }
             });
    }
}
