/*
 * Requests an exam's total data for the stored user and a given activity, and forwards the raw
 * response string to a listener set through the setter. getExamPaperDetail returns the same
 * instance, so the listener can also be attached by chaining. Either way it is used if it is in
 * place when the response arrives, because the callback reads the field only then.
 */
package hw.code.learningcloud.exam.examNetRelevant;

import android.content.Context;
import android.support.annotation.Nullable;

import hw.code.learningcloud.exam.Interface.IGetResultComplete;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import okhttp3.Request;
import okhttp3.Response;

public class GetPaperDetailData {

  /**
   * Listener read at response time; while it is null the response is only printed and then
   * dropped.
   */
  IGetResultComplete getResultComplete;
  public void setGetExamPaperDetailComplete(IGetResultComplete getResultComplete){
      this.getResultComplete=getResultComplete;
  }
    public GetPaperDetailData getExamPaperDetail(Context context,String examId,String id){
        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.APIHOST,"http://api.service.example")+"/api/Exam/GetExamTotalData")
                .headers("Status-Token", PreferenceUtil.getString("token", ""))
                .params("examInfoId", examId)
                .params("userId", PreferenceUtil.getString("user_id", ""))
                .params("activityId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

                        System.out.println("GetPaperDetailData"+s);
                        if(getResultComplete!=null){
                            getResultComplete.getResultComplete(s);
                        }

                    }


                });

        // Returning this allows the setter to be chained after the request has been started.
        return this;
        }

}
