package hw.code.learningcloud.zone.presenter;

import android.content.Context;

import hw.code.learningcloud.zone.pojo.OnlineData;
import hw.code.learningcloud.zone.pojo.PlanDetailData;

public interface IZoneDetailsPresenter {
    //请求数据 成功  失败
    void getDataSuccess(PlanDetailData onlineData);
    /**
     * The string is the raw JSON reply to adding or removing a favourite; the flag is true for add
     * and only picks the toast text.
     */
    void getDataSuccess(String onlineData , boolean isLiked);
    void getDataSuccess(OnlineData onlineData);
    void onError();
    void onAfter();

    /**
     * 获取计划详情数据
     */
    void getData(String planId,boolean isRefresh);
    void getCourseData(String planId,boolean isRefresh);
    /**
     * The argument is compared with the type constants TYPE_ZONE, TYPE_ONLINE and TYPE_FACE; it is
     * not a list position.
     */
    void startLearning(int position);
    /**
     * Refresh callbacks update the cached data, the button text and the event, without rebuilding
     * the pager.
     */
    void getPlanReFreshDate(PlanDetailData onlineData);
    void getOnlineReFreshDate(OnlineData onlineData);

    /**
     * 初始化Share分享
     * @param context
     */
    void initShare(Context context);

    /**
     * 收藏
     * @param soursId
     * @param soursType
     * @param isOnline
     */
    void getColect(String soursId,final int soursType,final boolean isOnline);

    /**
     * 取消收藏
     * @param soursId
     * @param soursType
     * @param isOnline
     */
    void deleteColect(String soursId,int soursType,final boolean isOnline);


    /**
     * 点赞
     * @param objectId
     *      点赞对象的id
     * @param type
     *     点赞业务类型
     */
    void addLike(String objectId,int type);

    /**
     * 设置是否已报名
     * @param issign
     */
    void setIsSign(boolean issign);
    /**
     * 是否过期
     */
    void setIsPlanExpire(boolean planType);

}
