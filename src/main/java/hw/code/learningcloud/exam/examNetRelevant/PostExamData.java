/*
 * Loads the question paper of an online exam for the stored user and a given activity, and parses
 * the JSON reply into ExamSubjectDataRoot with Gson. With a listener, it passes the paper data and
 * message code to the caller. Without one, it posts a progress event on EventBus and caches the
 * paper under the exam id. Request errors reach the listener as null data and an empty code.
 */
package hw.code.learningcloud.exam.examNetRelevant;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import hw.code.learningcloud.com.liuhuang.AllInfo.UpdateUi;
import hw.code.learningcloud.exam.Interface.IPostExamDatCompelet;
import hw.code.learningcloud.exam.examPaperInfo.ExamSubjectDataRoot;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.tools.ACache;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：获取题目信息
 */
public class PostExamData {
    /**
     * Event object created lazily on the first response that takes the event path, then reused,
     * with its id and progress overwritten before every post.
     */
    UpdateUi updateUi=null;
    /**
     * 获取题科目考题目数据
     */
    public void postExamSubjectData(final Context context, final String examId, String id, final IPostExamDatCompelet postExamDatCompelet) {

        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.APIHOST,"http://api.service.example")+"/api/Exam/GetOnlineExamTestPaperData")
                .headers("Status-Token", PreferenceUtil.getString("token", ""))
                .params("examInfoId", examId)
                .params("userId", PreferenceUtil.getString("user_id", ""))
                .params("activityId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        if(postExamDatCompelet!=null){
                            // Null data with an empty message code is how the listener can tell a
                            // failed request from a parsed reply.
                            postExamDatCompelet.postExamDatCompelet(null,"");
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        System.out.println("请求参数----"+request.toString());
                        System.out.println("数据=="+s);

                        Gson gson=new Gson();
                        // Gson yields null for a null or empty body, which sends the flow into the
                        // else branch even when a listener exists.
                        ExamSubjectDataRoot eSDR=gson.fromJson(s,ExamSubjectDataRoot.class);
                        if(eSDR!=null&&postExamDatCompelet!=null){
                            postExamDatCompelet.postExamDatCompelet(eSDR.getResultData(),eSDR.getMsgCode());
                        }else{

                            // Reached when there is no listener or the body did not parse;
                            // subscribers receive this exam id with progress 100.
                            if (updateUi==null){
                                updateUi=new UpdateUi(examId,100);
                            }
                            updateUi.setId(examId);
                            updateUi.setProgress(100);
                            EventBus.getDefault().post(updateUi);
                            // The cache write needs a parsed reply, so an unparsable body posts
                            // the event but stores nothing; entries are keyed by exam id.
                            if(eSDR!=null){
                                ACache.get(context).put(examId,eSDR.getResultData());
                            }
                        }


                    }
                });

    }


}
