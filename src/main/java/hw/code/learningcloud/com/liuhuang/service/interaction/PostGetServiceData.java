/*
 * Wraps the project's OkHttp utilities behind a process-wide singleton. postDate sends a POST with
 * fixed timeouts and optional headers and form parameters, and the caller's callback handles the
 * response. postServiceData fetches an activity's course tree and copies each RCourseData and its
 * wares into ResultData and Courseware objects under a new CourseRoot. It then reports through the
 * IPostComplete listener, which must be set beforehand because both of its callbacks call the
 * listener directly. cancel drops requests tagged with this instance.
 */
package hw.code.learningcloud.com.liuhuang.service.interaction;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.com.liuhuang.Activity.VideoMainActivity;
import hw.code.learningcloud.com.liuhuang.AllInfo.ActivityCourse;
import hw.code.learningcloud.com.liuhuang.AllInfo.CourseRoot;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.AllInfo.RCourseData;
import hw.code.learningcloud.com.liuhuang.AllInfo.ResultData;
import hw.code.learningcloud.com.liuhuang.Interface.IPostComplete;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.AbsCallback;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class PostGetServiceData {

    /**
     * Because the instance is shared, one listener serves every caller, and the most recent
     * setPostCompeleteListener call replaces the previous one.
     */
    IPostComplete postComplete;

    public void setPostCompeleteListener( IPostComplete postComplete){
        this.postComplete = postComplete;
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed object to
     * other threads.
     */
    public static volatile PostGetServiceData postGetServiceData;

    /**
     * The context parameter is not used; every caller gets the same instance.
     */
    public static PostGetServiceData getInstance(Context context){
        if(postGetServiceData == null){
            synchronized (PostGetServiceData.class){
                if(postGetServiceData == null){
                    postGetServiceData = new PostGetServiceData();
                }
            }
        }
        return postGetServiceData;
    }

    /**
     * 取消网络请求
     */
    public void cancel() {
        // Only requests tagged with this instance are cancelled; postServiceData tags its GET this
        // way, while postDate sets no tag here.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * GET请求封装
     * @param url     请求URL
     * @param params         URL参数
     * @param headers        请求头
     */
    public void  getDate(String url, Map<String, String> params, Map<String, String> headers) {

    }

    /**
     * POST请求封装
     *
     * @param url         请求URL
     * @param headerParams   请求头
     * @param urlParams   URL参数
     * @param callBack    回调
     */
    public <T extends AbsCallback> PostGetServiceData postDate(@NonNull String url, @Nullable Map<String, String> headerParams,
                                @Nullable Map<String, String> urlParams, @Nullable T callBack) {
        PostRequest request = OkHttpUtils.post(url);
        // Connect timeout 5000, read and write 3000, in the units the request builder takes.
        request.connTimeOut(5000L);
        request.readTimeOut(3000L);
        request.writeTimeOut(3000L);

        // Null header or parameter maps are skipped, so both arguments are optional.
        setHeaders(request, headerParams);
        setParams(request, urlParams);

        // The callback is passed as given. The method returns this so calls can be chained.
        request.execute(callBack);
        return this;
    }

    private void setHeaders(PostRequest request, Map<String, String> headers) {
        if (null != headers) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.headers(entry.getKey(), entry.getValue());
                // Each header key and value is printed to standard output as it is added.
                System.out.println("请求头key--" + entry.getKey() + ",value--" + entry.getValue());
            }
        }
    }

    private void setParams(PostRequest request, Map<String, String> params) {
        if (null != params) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                request.params(entry.getKey(), entry.getValue());
                System.out.println("请求参数key--" + entry.getKey() + ",value--" + entry.getValue());
            }
        }
    }


    public PostGetServiceData postServiceData(final String id) {
        // The host comes from the GAPIHOST preference, with a built-in default, and the course
        // tree path is appended. The activity id is sent as ActivityId and also used as the cache
        // key, so results are cached per activity.
        GetRequest req = OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://en.huaweils.com/mapi")+ "/PlanService/GetCourseTreeApp")
                .tag(this)
                .params("ActivityId", id)
                .cacheKey(id);

        // The anonymous TypeToken subclass keeps the generic type List<RCourseData> so the
        // callback can parse a JSON array into that list.
        req.execute(new GJsonCallback<List<RCourseData>>(new TypeToken<List<RCourseData>>(){}.getType()){
            @Override
            public void onAfter(boolean isFromCache, @Nullable List<RCourseData> courseData, Call call, @Nullable Response response, @Nullable Exception e) {
                // Forwards only the completion signal; the data, cache flag and any exception
                // received here are not passed on.
                postComplete.onAfter();
            }

            @Override
            public void onResponse(boolean isFromCache, List<RCourseData> courseData, Request request, @Nullable Response response) {
                // Builds the root fresh for each response, with an ActivityCourse carrying the
                // requested id as its result data.
                CourseRoot courseRoot = new CourseRoot();
                ActivityCourse activityCourse = new ActivityCourse();
                activityCourse.setActivityId(id);
                courseRoot.setResultData(activityCourse);
                List<ResultData> resData = new ArrayList<>();
                for (int i = 0; i < courseData.size(); i++) {
                    ResultData resultData = new ResultData();
                    resultData.setStartTime(courseData.get(i).getStartTime());
                    resultData.setActivityId(id);
                    // The course id stored is the server's activity course id, not a separate
                    // course id field.
                    resultData.setCourseId(courseData.get(i).getActivityCourseId());
                    resultData.setCourseName(courseData.get(i).getCourseName());
                    resultData.setEndTime(courseData.get(i).getEndTime());
                    resultData.setIsOpenTime(courseData.get(i).getIsOpenTime());
                    resultData.setMyScore(courseData.get(i).getMyScore());
                    resultData.setTotalScore(courseData.get(i).getTotalScore());
                    List<Courseware> wareLists = new ArrayList<>();
                    // Copies each ware field by field; the server's ware id fills both
                    // ActivityWareId and WareId.
                    for (int j = 0; j < courseData.get(i).getWareList().size(); j++) {
                        Courseware wareList = new Courseware();
                        wareList.setWareName(courseData.get(i).getWareList().get(j).getWareName());
                        wareList.setLearnLong(courseData.get(i).getWareList().get(j).getLearnLong());
                        wareList.setCourseId(courseData.get(i).getWareList().get(j).getCourseId());
                        wareList.setActivityId(courseData.get(i).getWareList().get(j).getActivityId());
                        wareList.setActivityWareId(courseData.get(i).getWareList().get(j).getWareId());
                        wareList.setContent(courseData.get(i).getWareList().get(j).getContent());
                        wareList.setCredit(courseData.get(i).getWareList().get(j).getCredit());
                        wareList.setCreditGet(courseData.get(i).getWareList().get(j).getCreditGet());
                        wareList.setIsFree(courseData.get(i).getWareList().get(j).getIsFree());
                        wareList.setObjectId(courseData.get(i).getWareList().get(j).getObjectId());
                        wareList.setStarLevel(courseData.get(i).getWareList().get(j).getStarLevel());
                        wareList.setUrl(courseData.get(i).getWareList().get(j).getUrl());
                        wareList.setWareId(courseData.get(i).getWareList().get(j).getWareId());
                        // The setter is spelled setWareLenght and receives the value of
                        // getWareLength.
                        wareList.setWareLenght(courseData.get(i).getWareList().get(j).getWareLength());
                        wareList.setWareSize(courseData.get(i).getWareList().get(j).getWareSize());
                        wareList.setWareType(courseData.get(i).getWareList().get(j).getWareType());
                        wareLists.add(wareList);
                    }
                    resultData.setWareList(wareLists);
                    resData.add(resultData);
                }
                courseRoot.getResultData().setCourseList(resData);
                // The activity name comes from the static VideoMainActivity.courseName, so it
                // reflects whatever that field holds when the response arrives.
                courseRoot.getResultData().setActivityName(VideoMainActivity.courseName);
                // The message code is read from the new CourseRoot, which this method never sets,
                // so the listener gets that object's default value.
                postComplete.postCompelete(courseRoot, courseRoot.getMsgCode());
            }
            });
        // Returns the static instance rather than this; the two are the same object when obtained
        // through getInstance.
        return postGetServiceData;
    }
}
