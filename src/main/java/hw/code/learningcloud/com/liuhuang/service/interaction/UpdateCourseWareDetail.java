/*
 * Sends one courseware learning record to the server's UpdateCourseWareDetail endpoint.
 * getInstance keeps a single instance built with the first Context it receives, and later contexts
 * are ignored. update posts a form with the stored token as a header, the plan, activity and
 * courseware ids, and the courseware type and length. It also sends the learned time read from the
 * LearnLong preferences for the courseware url, plus start and end timestamps. The response body
 * is only printed.
 */
package hw.code.learningcloud.com.liuhuang.service.interaction;

import android.content.Context;
import android.support.annotation.Nullable;

import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.learnvideo.LearnLong;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 用于课件学习详情的统计
 */

public class UpdateCourseWareDetail {
    Context context;
    long startTime=0L;
    static UpdateCourseWareDetail update;
    /**
     * The constructor is public, so a caller can also create separate instances that getInstance
     * does not track.
     */
    public UpdateCourseWareDetail(Context context){
        this.context=context;
    }
    public static UpdateCourseWareDetail getInstance(Context context){
        if(update==null){
            update=new UpdateCourseWareDetail(context);
        }
        return update;
    }
        /**
         * If no host is stored, the default is used; a missing token is sent as an empty string.
         * The time and endPoint values both read the same LearnLong entry for the courseware url,
         * defaulting to 0 when it is absent, and startPoint is always 0. Values joined with "" are
         * sent as text, so a null id becomes "null".
         */
        public void update(final String activityId, final String planID, String activityCourseId, final Courseware courseware, final long startTime){
            OkHttpUtils
                    .post(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.coursehost.example")+"/api/Course/UpdateCourseWareDetail")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("clientOs", "Android")
                    .params("time", LearnLong.getLearnLongSP(context).getLong(courseware.getUrl(), 0)+"")
                    .params("activityCourseId",activityCourseId+"")
                    .params("activityCoursewareId", courseware.getWareId()+"")
                    .params("activityId", activityId)
                    .params("planId", planID)
                    .params("clientBrowser", "sogou")
                    .params("clientIP", "127.0.0.1")
                    .params("type",courseware.getWareType()+"")
                    .params("total", courseware.getWareLenght()+"")
                    .params("startDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ").format(new Date(startTime)) + "")
                    .params("endDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ").format(new Date(System.currentTimeMillis())) + "")
                    .params("progress", courseware.getLearnLong()+"")
                    .params("startPoint", 0+"")
                    .params("endPoint", LearnLong.getLearnLongSP(context).getLong(courseware.getUrl(), 0)+"")
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            System.out.println("流 = " + s);
                        }
                    });

    }
}
