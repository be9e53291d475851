/*
 * Submits a finished exam's answers together with the stored user, activity, plan and course ids,
 * then reads the new result id from the reply's ResultData field into a static. It then issues a
 * second request for that result and passes its raw text to the listener. The listener must be set
 * before the second response arrives. GetExamResultDetailData later reads the same static id.
 */
package hw.code.learningcloud.exam.examNetRelevant;

import android.support.annotation.Nullable;

import hw.code.learningcloud.com.liuhuang.VideoFragment.Course_Fragment;
import hw.code.learningcloud.exam.Interface.IGetResultComplete;
import hw.code.learningcloud.exam.Main2Activity;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：上传考试结果
 */
public class PostExamResult {
    /**
     * Shared across all instances; it holds the id from the latest parsed submission reply and
     * stays 0 until one has been parsed.
     */
    public static long id;
    IGetResultComplete getResultComplete;

    public void setGetResultCompleteLisnener(IGetResultComplete getResultComplete) {
        this.getResultComplete = getResultComplete;
    }

    /**
     * Returns this so the listener setter can be chained onto the call.
     */
    public PostExamResult examResult(String result) {
        OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST,"http://api.service.example")+"/api/Exam/SubmitAppOnlineTestPaperData")
                .headers("Status-Token", PreferenceUtil.getString("token", ""))
                .params("UserId", PreferenceUtil.getString("user_id", ""))
                .params("ActivityId", Main2Activity.ActivityId)
                .params("PlanId", Main2Activity.PlanId + "")
                .params("CourseId", Course_Fragment.CourseId)
                .params("", result)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {

                            JSONObject jsonObject = new JSONObject(s);
                            // A non-JSON body, or a missing or non-numeric ResultData, throws
                            // JSONException; this skips the follow-up request, so the listener is
                            // not called for that submission.
                            id = jsonObject.getLong("ResultData");

                            // Nested inside the first callback because the result id exists only
                            // once the submit reply has been parsed.
                            OkHttpUtils.get(PreferenceUtil.getString(CommConstant.APIHOST,"http://api.service.example")+"/api/Exam/GetExamResultData")
                                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                                    .params("examResultId", id + "")
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                            System.out.println("考试分数结果=" + s);
                                            getResultComplete.getResultComplete(s);
                                        }

                                    });


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
        return this;
    }

}
