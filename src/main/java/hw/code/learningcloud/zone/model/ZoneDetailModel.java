/*
 * Sends the network requests behind the zone detail screen and reports back through
 * IZoneDetailsPresenter. These cover loading online-course and plan details, adding a like, and
 * adding or removing a collection entry. Each method reads the API host from preferences at call
 * time, builds a request with OkHttpUtils and handles the reply in an anonymous callback. The
 * detail loaders use isReFresh to choose between a refresh callback and a first-load callback,
 * while the collect methods forward the raw response string along with isCollected. The like and
 * collect methods return at once, sending nothing, when PublicTools reports no network, and a
 * failed request in any method reaches the presenter's onError.
 */
package hw.code.learningcloud.zone.model;

import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.zone.pojo.AddLikeResult;
import hw.code.learningcloud.zone.pojo.OnlineData;
import hw.code.learningcloud.zone.pojo.PlanDetailData;
import hw.code.learningcloud.zone.presenter.IZoneDetailsPresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Function:专区面板详情主界面
 *
 */
public class ZoneDetailModel implements IZoneDetailsModel {
    /**
     * The target of every callback in this model, set once in the constructor.
     */
    private IZoneDetailsPresenter iZoneDetailsPresenter;

    public ZoneDetailModel(IZoneDetailsPresenter iZoneDetailsPresenter){
        this.iZoneDetailsPresenter=iZoneDetailsPresenter;
    }

    /**
     * 点赞
     *
     * @param praiseUrl 对象Id
     */
    @Override
    public void addLike(String praiseUrl, int source) {

        // Without a network no request is sent and the presenter is not called at all.
        if (!PublicTools.isNetworkOk()) {
            return;
        }
        String GETLIKE = PreferenceUtil.getString(CommConstant.GAPIHOST, "https://en.learningcloud.example/mapi") + "/like/add";
        // Sends the like as form parameters: PraiseType from source, a fixed SourceId of 0, a
        // fixed ObjectType of 1, and praiseUrl as ObjectId. For example, source 2 and id "p1" give
        // PraiseType=2, SourceId=0, ObjectId=p1, ObjectType=1.
        OkHttpUtils.post(GETLIKE)
                .params("PraiseType", source + "")//点赞
                .params("SourceId", "0")//点赞源
                .params("ObjectId", praiseUrl)//对象Id 面板id
                .params("ObjectType", "1")//对象类型
                .execute(new GJsonCallback<AddLikeResult>(AddLikeResult.class) {
                    @Override
                    public void onResponse(boolean isFromCache, AddLikeResult addLikeResult, Request request, @Nullable Response response) {
                        // A successful like response is not passed to the presenter, so only a
                        // failure, through onError, reaches it.
                        if (addLikeResult == null) {

                            return;
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        iZoneDetailsPresenter.onError();
                    }
                });
    }

    /**
     * 收藏
     *
     * @param addColectUrl  对象Id
     * @param type          收藏类型
     * @param isCollected   是否收藏
     */
    @Override
    public void getColect(String addColectUrl, final int type, final boolean isCollected) {
        // Applies the same network guard as addLike, so offline calls produce no callback.
        if (!PublicTools.isNetworkOk()) {
            return;
        }
        String GETCOLLECT = PreferenceUtil.getString(CommConstant.GAPIHOST, "https://en.learningcloud.example/mapi") + "/collect/add";
        // The caller's type becomes ObjectType, and StringCallback delivers the reply as an
        // unparsed string.
        OkHttpUtils.post(GETCOLLECT)
                .params("ObjectType", type + "")//对象类型
                .params("ObjectId", addColectUrl)//对象Id
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String collectResult, Request request, @Nullable Response response) {
                        // A null string is ignored. Otherwise the string is forwarded with the
                        // caller's isCollected flag, which this model never changes.
                        if (collectResult == null) {

                            return;
                        }
                        iZoneDetailsPresenter.getDataSuccess(collectResult, isCollected);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        iZoneDetailsPresenter.onError();
                    }
                });

    }

    /**
     * 取消收藏
     *
     * @param deleteColectUrl 对象Id
     * @param type            类型
     * @param isCollected     是否收藏
     */
    @Override
    public void deleteColect(String deleteColectUrl, final int type, final boolean isCollected) {
        // Applies the same network guard, so offline removals produce no callback.
        if (!PublicTools.isNetworkOk()) {
            return;
        }
        // Mirrors getColect except for the DeleteByObjectId path. Both report through the same
        // presenter method, so isCollected is what separates add from remove results there.
        String DELETECOLLECTBYOBJECT = PreferenceUtil.getString(CommConstant.GAPIHOST, "https://en.learningcloud.example/mapi") + "/collect/DeleteByObjectId";
        OkHttpUtils.post(DELETECOLLECTBYOBJECT)
                .params("ObjectType", type + "")//对象类型
                .params("ObjectId", deleteColectUrl)//对象Id
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String collectResult, Request request, @Nullable Response response) {
                        if (collectResult == null) {
                            return;
                        }
                        iZoneDetailsPresenter.getDataSuccess(collectResult, isCollected);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        iZoneDetailsPresenter.onError();
                    }
                });

    }

    /**
     * 获取在线视频详情接口
     */
    @Override
    public void getZoneCourseDetail(String planId, final boolean isReFresh) {
        // Hits the same endpoint as VideoMainModel.getOnlineActivityList, and planId is sent under
        // the activityId key.
        String getPanelIntroductionUrlEn = PreferenceUtil.getString(CommConstant.GAPIHOST,"https://en.learningcloud.example/mapi");
        OkHttpUtils.get(getPanelIntroductionUrlEn + "/plan/getonlinedetail")
                .params("activityId", planId + "")
                .execute(new GJsonCallback<List<OnlineData>>(new TypeToken<List<OnlineData>>() {
                }.getType()) {
                    @Override
                    public void onResponse(boolean isFromCache, List<OnlineData> t, Request request, @Nullable Response response) {
                        // A null or empty list reports nothing, not even onError, and only the
                        // first OnlineData is used.
                        if(t==null || t.size()==0) return;
                        OnlineData onlineData = t.get(0);
                        // A refresh goes to getOnlineReFreshDate, and a first load goes to the
                        // OnlineData overload of getDataSuccess.
                        if(isReFresh){
                            iZoneDetailsPresenter.getOnlineReFreshDate(onlineData);
                        }else {
                            iZoneDetailsPresenter.getDataSuccess(onlineData);

                        }

                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        iZoneDetailsPresenter.onError();

                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable List<OnlineData> t, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, t, call, response, e);

                    }
                });
    }

    /**
     * 获取其他分类面板详情数据
     *
     * @param planId 面板id
     * @param isReFresh 是否是刷新
     */
    @Override
    public void getZoneDetail(String planId, final boolean isReFresh) {
        // The plan app-detail endpoint takes the id under the planId key.
        String PLAN_APPDETAIL = PreferenceUtil.getString(CommConstant.GAPIHOST,"https://en.learningcloud.example/mapi") + "/PlanService/AppDetail";
        OkHttpUtils.get(PLAN_APPDETAIL)
                .params("planId", planId + "")
                .execute(new GJsonCallback<PlanDetailData>(PlanDetailData.class) {
                    @Override
                    public void onResponse(boolean isFromCache, PlanDetailData t, Request request, @Nullable Response response) {

                        // The parsed PlanDetailData goes to getPlanReFreshDate on refresh, and to
                        // the PlanDetailData overload of getDataSuccess otherwise.
                        if(isReFresh){
                            iZoneDetailsPresenter.getPlanReFreshDate(t);
                        }else {
                            iZoneDetailsPresenter.getDataSuccess(t);

                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Request failures for plan details go to the presenter's shared onError.
                        iZoneDetailsPresenter.onError();
                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable PlanDetailData t, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, t, call, response, e);

                    }
                });
    }
}
