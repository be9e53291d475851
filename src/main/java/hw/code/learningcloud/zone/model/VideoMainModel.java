/*
 * Fetches online activity data for the video main screen and delivers it to IVideoMainPresenter as
 * a list of Activitys. getOnlineActivityList calls the online-detail endpoint and converts the
 * first OnlineData returned into a single Activitys. getZoneActivityList calls the plan app-detail
 * endpoint and forwards its activity list as it arrives. Both read the API host from preferences
 * on every call, and both pass isReFresh through unchanged so the presenter can tell a refresh
 * from a first load. Results arrive later, inside the request callbacks.
 */
package hw.code.learningcloud.zone.model;

import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.zone.pojo.Activitys;
import hw.code.learningcloud.zone.pojo.OnlineData;
import hw.code.learningcloud.zone.pojo.PlanDetailData;
import hw.code.learningcloud.zone.presenter.IVideoMainPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Function:专区面板在线视频主界面
 *
 */
public class VideoMainModel implements IVideoMainModel{
    /**
     * Receives every successful result from this model and is set once, in the constructor.
     */
    private IVideoMainPresenter iVideoMainPresenter;

    public VideoMainModel(IVideoMainPresenter iVideoMainPresenter) {
        this.iVideoMainPresenter= iVideoMainPresenter;
    }

    /**
     * 获取线上详情接口
     */
    @Override
    public void getOnlineActivityList(String activityId, final boolean isReFresh) {
        // The host is read from preferences on each request, so a changed setting applies to the
        // next call. A built-in host is used when none is stored.
        String getPanelIntroductionUrlEn = PreferenceUtil.getString(CommConstant.GAPIHOST,"https://en.learningcloud.example/mapi");
        // Appending "" turns a null activityId into the text "null" instead of throwing.
        OkHttpUtils.get(getPanelIntroductionUrlEn + "/plan/getonlinedetail")
                .params("activityId", activityId + "")
                .execute(new GJsonCallback<List<OnlineData>>(new TypeToken<List<OnlineData>>() {
                }.getType()) {
                    @Override
                    public void onResponse(boolean isFromCache, List<OnlineData> t, Request request, @Nullable Response response) {
                        // A null or empty list ends the callback without telling the presenter.
                        // When several items come back, only the first is used.
                        if(t==null || t.size()==0) return;

                        //解析成面板详情中的 activitys 对象集合
                        OnlineData onlineData = t.get(0);
                        // Copies OnlineData into Activitys so the presenter gets the same type the
                        // plan endpoint yields. Some names differ: name becomes activityName,
                        // shortDescription becomes shortDesc, and isEnrolled becomes signStatus.
                        Activitys activity = new Activitys();
                        activity.setActivityId(onlineData.getActivityId());
                        activity.setActivityName(onlineData.getName());
                        activity.setActivityType(onlineData.getActivityType());
                        activity.setEndTime(onlineData.getEndTime());
                        activity.setEnrollType(onlineData.getEnrollType());
                        // Expire is set to true for every activity built here, whatever the
                        // response holds.
                        activity.setExpire(true);
                        activity.setIsDownload(onlineData.getIsDownload());
                        activity.setShortDesc(onlineData.getShortDescription());
                        activity.setSignStatus(onlineData.getIsEnrolled());
                        activity.setStartTime(onlineData.getStartTime());

                        // The single activity is wrapped in a one-element list to fit
                        // getDataSuccess's list parameter.
                        List<Activitys> list=new ArrayList<>();
                        list.add(activity);
                        //刷新数据
                        iVideoMainPresenter.getDataSuccess(list,isReFresh);
                    }
                });
    }

    /**
     * 获取在线视频详情接口
     */
    @Override
    public void getZoneActivityList(String planId, final boolean isReFresh) {
        // Uses the same host lookup with the app-detail path, and the id goes out under the planId
        // key.
        String PLAN_APPDETAIL = PreferenceUtil.getString(CommConstant.GAPIHOST,"https://en.learningcloud.example/mapi") + "/PlanService/AppDetail";
        OkHttpUtils.get(PLAN_APPDETAIL)
                .params("planId", planId + "")
                .execute(new GJsonCallback<PlanDetailData>(PlanDetailData.class) {
                    @Override
                    public void onResponse(boolean isFromCache, PlanDetailData planDetailData, Request request, @Nullable Response response) {
                        // The plan's activitys are forwarded unchanged together with the refresh
                        // flag.
                        iVideoMainPresenter.getDataSuccess(planDetailData.getActivitys(),isReFresh);
                    }
                });
    }
}
