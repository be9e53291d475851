/*
 * Sits between the zone detail view and its data model. The view calls getData, getCourseData,
 * startLearning and the favourite and like methods, and the presenter forwards the loads to a
 * ZoneDetailModel that holds a reference back to it. The model answers through the getDataSuccess,
 * refresh and onError callbacks. Those callbacks cache the PlanDetailData or OnlineData, set the
 * view's button text, tabs, banner and favourite state, and post the data as a sticky EventBus
 * event. startLearning reads that cache, so a load of the matching kind must finish before it is
 * called, and setIsPlanExpire must run before the plan getDataSuccess for it to affect the
 * discussion and note setup.
 */
package hw.code.learningcloud.zone.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.OnlineDataEvent;
import hw.code.learningcloud.event.ZoneDateEvent;
import hw.code.learningcloud.listener.OnSignUpComplate;
import hw.code.learningcloud.util.SignUpUtil;
import hw.code.learningcloud.zone.ZoneDetailsActivity;
import hw.code.learningcloud.zone.model.IZoneDetailsModel;
import hw.code.learningcloud.zone.model.ZoneDetailModel;
import hw.code.learningcloud.zone.pojo.Activitys;
import hw.code.learningcloud.zone.pojo.OnlineData;
import hw.code.learningcloud.zone.pojo.PlanDetailData;
import hw.code.learningcloud.zone.view.IZoneDetailView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ZoneDetailPresenter implements IZoneDetailsPresenter{
    /**
     * These codes go to the view through setCurrType: TYPE_ZONE (1) for plan data, and TYPE_ONLINE
     * (2) or TYPE_FACE (3) for OnlineData, depending on its activity type. startLearning only
     * distinguishes TYPE_ZONE from any other value.
     */
    private final int TYPE_ZONE = 0X01;
    private final int TYPE_ONLINE = 0X02;
    private final int TYPE_FACE = 0X03;
    private IZoneDetailView iZoneDetailView;
    private IZoneDetailsModel iZoneDetailsModel;
    /**
     * Both stay null until the first success or refresh callback of their kind. startLearning and
     * setIsSign dereference them, so the matching data must already be loaded.
     */
    private PlanDetailData planDetailDatap;
    private OnlineData onlineDatap;
    private Context context;
    /**
     * Starts false. Only the plan getDataSuccess reads it, where true skips the discussion and
     * note setup.
     */
    private boolean isPlanExpire;

    public ZoneDetailPresenter(IZoneDetailView iZoneDetailView, Context context){
        this.iZoneDetailView = iZoneDetailView;
        this.context = context;
        // The model is built with this presenter so it can report results through the
        // IZoneDetailsPresenter callbacks.
        iZoneDetailsModel = new ZoneDetailModel(this);
    }

    /**
     * Returns nothing. Results arrive later through the callback methods, and isRefresh is passed
     * to the model unchanged.
     */
    public void getData(String planId,boolean isRefresh) {
        //获取计划详情数据
        iZoneDetailsModel.getZoneDetail(planId,isRefresh);
    }

    public void getCourseData(String planId,boolean isRefresh) {
        //获取学习活动数据
        iZoneDetailsModel.getZoneCourseDetail(planId,isRefresh);
    }

    @Override
    public void addLike(String objectId, int type) {
        iZoneDetailsModel.addLike(objectId,type);
    }

    @Override
    public void deleteColect(String soursId, int soursType, boolean isOnline) {
        iZoneDetailsModel.deleteColect(soursId, soursType,isOnline);
    }

    @Override
    public void getColect(String soursId, int soursType ,boolean isOnline) {
        iZoneDetailsModel.getColect(soursId,soursType,isOnline);
    }

    @Override
    public void getDataSuccess(OnlineData onlineData) {
        onlineDatap = onlineData;
        // ActivityType 1 selects TYPE_FACE; any other value, including an unset 0, selects
        // TYPE_ONLINE.
        if (onlineDatap.getActivityType() == 1){
            iZoneDetailView.setCurrType(TYPE_FACE);
        }else {
            iZoneDetailView.setCurrType(TYPE_ONLINE);
        }
        //设置按钮上的值
        if (onlineData.getIsEnrolled() == 1){
            // Only IsEnrolled == 1 counts as enrolled; 0 or any other value shows the Enroll
            // label.
            iZoneDetailView.setStartBtnText(context.getResources().getString( R.string.StartLearning));
        }else{
            iZoneDetailView.setStartBtnText(context.getResources().getString(R.string.Enroll));
        }
        // setCurrType is called before setupViewPager, so the view already has the type when it
        // builds the pager.
        iZoneDetailView.setupViewPager();
        iZoneDetailView.getPriseType(onlineDatap.getPraiseType());
        iZoneDetailView.setBannerImage(onlineData.getThumbUrl());
        iZoneDetailView.setLinearVisable(View.VISIBLE);
        // For online data IsCollection is an int, and only 1 counts as favourited; plan data
        // supplies a boolean instead.
        iZoneDetailView.isColect(onlineDatap.getIsCollection() == 1);
        // A sticky post keeps the latest OnlineDataEvent available to subscribers that register
        // later, and each new load replaces it.
        EventBus.getDefault().postSticky(new OnlineDataEvent(onlineDatap));
    }

    @Override
    public void getOnlineReFreshDate(OnlineData onlineData) {
        // The refresh path updates only the cached data and the button text; it leaves the pager,
        // banner and favourite state as they were.
        onlineDatap = onlineData;
        //设置按钮上的值
        if (onlineData.getIsEnrolled() == 1){
            iZoneDetailView.setStartBtnText(context.getResources().getString( R.string.StartLearning));
        }else{
            iZoneDetailView.setStartBtnText(context.getResources().getString(R.string.Enroll));
        }
        EventBus.getDefault().postSticky(new OnlineDataEvent(onlineDatap));
    }

    @Override
    public void getDataSuccess(PlanDetailData planDetailData) {
        planDetailDatap = planDetailData;
        //设置按钮上的值
        if (planDetailData.getIsEnroll()){
            iZoneDetailView.setStartBtnText(context.getResources().getString( R.string.StartLearning));
            // Discussion and notes are set up only for an enrolled user when isPlanExpire is
            // false, while classmates need enrolment alone. A user who is not enrolled gets none
            // of the three.
            if (planDetailData.getIsShowDiscussion() && !isPlanExpire){
                iZoneDetailView.initDiscussion();
            }
            if (planDetailData.getIsShowNote() && !isPlanExpire){
                iZoneDetailView.initNote();
            }
            if (planDetailData.getIsShowClassmates()){
                iZoneDetailView.initClassMate();
            }
        }else{
            iZoneDetailView.setStartBtnText(context.getResources().getString( R.string.Enroll));
        }
        //设置是否显示讨论和笔记
        iZoneDetailView.setIsDiscuss(planDetailData.getIsShowDiscussion());
        // Together with setIsDiscuss just above, these flags are set from the plan whatever the
        // enrolment or expiry state, unlike the init calls above.
        iZoneDetailView.setIsShowNote(planDetailData.getIsShowNote());
        iZoneDetailView.setCurrType(TYPE_ZONE);
        iZoneDetailView.setupViewPager();
        iZoneDetailView.getPriseType(planDetailDatap.getPraiseType());
        iZoneDetailView.isColect(planDetailDatap.getIsCollection());
        iZoneDetailView.setBannerImage(planDetailData.getThumbUrl());
        iZoneDetailView.setLinearVisable(View.VISIBLE);
        // Posts a ZoneDateEvent rather than an OnlineDataEvent, so subscribers tell plan data from
        // online data by the event type.
        EventBus.getDefault().postSticky(new ZoneDateEvent(planDetailDatap));
    }

    @Override
    public void getDataSuccess(String isSuccess, boolean isAdds) {
        try {
            JSONObject jsonObject = new JSONObject(isSuccess);
            // Only a JSON body whose Code is 100000 shows a toast. For example, {"Code":100000}
            // with isAdds false shows RemoveFavorite. A missing Code reads as 0, and any other
            // code stays silent, as does malformed JSON apart from the printed stack trace.
            if (jsonObject.optInt("Code",0) == 100000){
                if (isAdds){
                    iZoneDetailView.showToast(context.getResources().getString(R.string.MsgAddFavoriteSuccess));
                }else {
                    iZoneDetailView.showToast(context.getResources().getString(R.string.RemoveFavorite));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onError() {
        // Every call shows the same network-exception toast, with no detail about the cause.
        iZoneDetailView.showToast(context.getResources().getString(R.string.MsgNetworkException));
    }

    @Override
    public void initShare(final Context context) {
        OnekeyShare oks = new OnekeyShare();
        // The logo bitmap is decoded on every call and used only as the custom QQ entry's image.
        Bitmap bmp= BitmapFactory.decodeResource(context.getResources(), R.drawable.ssdk_oks_classic_qq);
        View.OnClickListener listener = new View.OnClickListener()
        {
            public void onClick(View v) {
               // Uses the context passed to initShare, not the presenter's field.
               startShare(context);
            }
        };
        // Four platforms are hidden and a custom QQ logo is added, so choosing QQ runs startShare
        // with explicit ShareParams instead of the panel's built-in entry.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(Facebook.NAME);
        oks.addHiddenPlatform(GooglePlus.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.setCustomerLogo(bmp, "QQ", listener);
        oks.show(context);
    }

    /**
     * Builds the QQ share parameters from the curr_name string and the app icon, then shares
     * directly through the QQ platform. Only completion shows a toast; errors and cancellation do
     * nothing.
     */
    public void startShare(final Context context){
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(context.getResources().getString(R.string.curr_name));
        sp.setTitleUrl("http://www.elearn.example/app"); // 标题的超链接
        sp.setText(context.getResources().getString(R.string.curr_name));
        sp.setImageUrl("http://www.elearn.example/app");
        sp.setImageData(BitmapFactory.decodeResource(context.getResources(),R.mipmap.icon));
        sp.setSite(context.getResources().getString(R.string.curr_name));
        sp.setSiteUrl("www.elearn.example/app");
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // 设置分享事件回调
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                iZoneDetailView.showToast(context.getResources().getString(R.string.MsgNotEmpty));
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }
            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        qq.share(sp);
    }

    @Override
    public void startLearning(int type) {
        // type is compared only with TYPE_ZONE, so both TYPE_ONLINE and TYPE_FACE take the else
        // branch and read onlineDatap.
        if (type == TYPE_ZONE) {
            // Plan flow: an enrolled user goes straight in. Otherwise only an audience member may
            // sign up, through the enrolment-code signup when IsEnrollCode is true and through
            // doActivitySignUp when it is false.
            if (planDetailDatap.getIsEnroll()) {
                iZoneDetailView.startActivity();
            } else {
                if (planDetailDatap.getIsAudience()){
                    if (planDetailDatap.getIsEnrollCode()){
                        // SignUpUtil gets the plan id with the arguments 1 and 2. Only a callback
                        // result of 1000 reloads the plan with isRefresh true and then starts the
                        // activity.
                        SignUpUtil signUpUtil = new SignUpUtil(context,planDetailDatap.getId(),1,2);
                        signUpUtil.setPostCompeleteListener(new OnSignUpComplate() {
                            @Override
                            public void postCompelete(int type) {
                                if (type == 1000) {
                                    // Reloads with the static ZoneDetailsActivity.planID, not the
                                    // id held in planDetailDatap.
                                    getData(ZoneDetailsActivity.planID,true);
                                    iZoneDetailView.startActivity();
                                }
                            }
                        });
                    }else{
                        doActivitySignUp(TYPE_ZONE);
                    }
                }else {
                    iZoneDetailView.showToast(context.getResources().getString(R.string.MsgNotInAudience));
                }
            }
        } else {
            // Online flow: IsEnrolled 1 goes straight in, EnrollType 1 first needs a signup on the
            // activity id, and any other EnrollType starts without a signup.
            if (onlineDatap.getIsEnrolled() == 1) {
                iZoneDetailView.startActivity();
            } else {
                if (onlineDatap.getEnrollType() == 1) {
                    String activityId = onlineDatap.getActivityId();
                    // The arguments here are 2 and 1, and a result of 1000 reloads the course data
                    // instead of the plan data.
                    SignUpUtil signUpUtil = new SignUpUtil(context, activityId, 2, 1);
                    signUpUtil.setPostCompeleteListener(new OnSignUpComplate() {
                        @Override
                        public void postCompelete(int type) {
                            if (type == 1000) {
                                getCourseData(ZoneDetailsActivity.planID,true);
                                iZoneDetailView.startActivity();
                            }
                        }
                    });
                } else {
                    iZoneDetailView.startActivity();
                }

            }
        }
    }


    /**
     * 参加培训
     */
    private void doActivitySignUp(final int type){
        // Signs up for the first activity that matches SearchSignStatesPos; when none matches, the
        // view starts the activity with no signup.
        int pos = SearchSignStatesPos();
        if (pos != -1) {
            String activityId = planDetailDatap.getActivitys().get(pos).getActivityId();
            // The outer type becomes SignUpUtil's last argument. Inside postCompelete the
            // callback's own parameter, also named type, shadows it.
            SignUpUtil signUpUtil = new SignUpUtil(context, activityId, 2, type);
            signUpUtil.setPostCompeleteListener(new OnSignUpComplate() {
                @Override
                public void postCompelete(int type) {
                    if (type == 1000) {
                        getData(ZoneDetailsActivity.planID, true);
                        iZoneDetailView.startActivity();
                    }
                }
            });
        }else {
            iZoneDetailView.startActivity();
        }
    }

    /**
     * Returns the index of the first activity with SignStatus 0, EnrollType 1 and isExpire() true,
     * or -1. For example, if only the third activity meets all three conditions, it returns 2. An
     * empty list returns -1.
     */
    private int SearchSignStatesPos(){
        List<Activitys> activityList = planDetailDatap.getActivitys();
        for (int i = 0;i<activityList.size();i++){
            if (activityList.get(i).getSignStatus() == 0 && activityList.get(i).getEnrollType() == 1 && activityList.get(i).isExpire()){
                return i;
            }
        }
        return -1;
    }
    @Override
    public void setIsPlanExpire(boolean planType) {
        // Only stores the flag. It affects the next plan getDataSuccess, not views that are
        // already set up.
        isPlanExpire = planType;
    }

    @Override
    public void setIsSign(boolean issign) {
        // Changes the cached plan's enrolment flag in place without updating the view; the next
        // startLearning with TYPE_ZONE reads it. Plan data must already be loaded.
        planDetailDatap.setIsEnroll(issign);
    }

    @Override
    public void getPlanReFreshDate(PlanDetailData onlineData) {
        // Unlike getDataSuccess, this ignores enrolment and isPlanExpire: each enabled section is
        // set up, and setIsDiscuss and setIsShowNote are only ever set to true here, never
        // cleared.
        planDetailDatap = onlineData;
        if (planDetailDatap.getIsShowDiscussion()){
            iZoneDetailView.initDiscussion();
            iZoneDetailView.setIsDiscuss(true);
        }
        if (planDetailDatap.getIsShowNote()){
            iZoneDetailView.initNote();
            iZoneDetailView.setIsShowNote(true);
        }
        if (planDetailDatap.getIsShowClassmates()){
            iZoneDetailView.initClassMate();
        }
        //设置按钮上的值
        if (planDetailDatap.getIsEnroll()){
            iZoneDetailView.setStartBtnText(context.getResources().getString( R.string.StartLearning));
        }else{
            iZoneDetailView.setStartBtnText(context.getResources().getString( R.string.Enroll));
        }
        // Refreshes the existing pager instead of calling setupViewPager, then posts the sticky
        // ZoneDateEvent again so subscribers receive the new data.
        iZoneDetailView.reFreshViewPager();
        EventBus.getDefault().postSticky(new ZoneDateEvent(planDetailDatap));
    }
}
