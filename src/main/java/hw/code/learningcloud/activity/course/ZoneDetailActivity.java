/*
 * Shows a plan's detail screen, with four tabbed fragments and a checkbox that collects or
 * uncollects the plan. initVariables registers the activity on EventBus and keeps the plan id from
 * the intent in the static Id, which the collect, load and refresh requests all reuse; onDestroy
 * unregisters it. loadData fetches the plan detail. Its callback sets the title and checkbox, then
 * broadcasts the description as a MessageEvent and the plan's activities as a PlanlistDataEvent. A
 * MessageEvent "ZoneDetailReFresh" makes the screen fetch the detail again. Toggling the checkbox
 * sends a collect or cancel request, except when the code sets the checkbox itself.
 */
package hw.code.learningcloud.activity.course;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.FragmentAdapter;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.event.PlanlistDataEvent;
import hw.code.learningcloud.fragment.zone.ActivityAboutFragment;
import hw.code.learningcloud.fragment.zone.ActivityCommentFragment;
import hw.code.learningcloud.fragment.zone.ActivityDescFragment;
import hw.code.learningcloud.fragment.zone.ActivityListFragment;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.JsonCallback;
import hw.code.learningcloud.model.Entity;
import hw.code.learningcloud.model.zone.PLanDetailList;
import hw.code.learningcloud.model.zone.PlanDetailData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.BaseFragmentActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZoneDetailActivity extends BaseFragmentActivity implements View.OnClickListener  {

    private ImageButton back;
    private TextView  mContentText;

    private CheckBox collectBtn;
    /**
     * True only while the load callback sets the checkbox from server data, so the change listener
     * does not treat that as a user toggle.
     */
    private boolean settingCollectState;
    private TextView titleText;
    private PopupWindow popuptitleWindow;//选择打开或关闭popup
    /**
     * Static, so each new screen overwrites it, and later requests and PlanlistDataEvent use the
     * newest id.
     */
    public static String Id;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    /**
     * One list instance reused across loads: it is cleared and refilled on every detail response,
     * and then sent in PlanlistDataEvent.
     */
    private List<PLanDetailList> gtouplist;

    private ProgressDialog progressBar;

    @Override
    protected void initVariables() {
        // Registering here, before loadData, lets a refresh event arrive at any time while the
        // screen is alive.
        EventBus.getDefault().register(this);
        Id=getIntent().getStringExtra("Id");
        gtouplist=new ArrayList<>();

        progressBar = new ProgressDialog(this);
        progressBar.setMessage(getResources().getString(R.string.login_wait));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_zonedetail);

        initPop();

        back = (ImageButton) this.findViewById(R.id.id_title_cot_add);
        back.setOnClickListener(this);

        titleText= (TextView) findViewById(R.id.id_title_cot_defulttitle_textview);

        collectBtn= (CheckBox) findViewById(R.id.id_title_cot_imageview);
        collectBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips the network call when the change came from setChecked in the load callback
                // rather than from the user.
                if(settingCollectState){
                    return;
                }
                // Type 1 asks the server to collect the plan and type 2 cancels it; isChecked is
                // passed along only to pick the toast text.
                if(isChecked){
                    ColectData(Id,1,isChecked);
                }else{
                    ColectData(Id,2,isChecked);
                }
            }
        });

        mViewPager= (ViewPager) findViewById(R.id.zonedetail_viewpager);

        initViewPager();

    }

    private void initViewPager() {

        mTabLayout= (TabLayout) this.findViewById(R.id.zonedetail_sliding_tabs);
        // The adapter matches titles to fragments by index, so this order must follow the fragment
        // order below: zone_title2 goes with ActivityListFragment, zone_title1 with
        // ActivityDescFragment, and so on.
        List<String >  titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.zone_title2));
        titles.add(getResources().getString(R.string.zone_title1));
        titles.add(getResources().getString(R.string.zone_title3));
        titles.add(getResources().getString(R.string.zone_title4));
        for (int i=0;i<titles.size();i++){
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(new ActivityListFragment());
        fragments.add(new ActivityDescFragment());
        fragments.add(new ActivityCommentFragment());
        fragments.add(new ActivityAboutFragment());
        FragmentAdapter mFragmentAdapteradapter=new FragmentAdapter(getSupportFragmentManager(),fragments,titles);
        this.mViewPager.setAdapter(mFragmentAdapteradapter);
        // A limit of 4 covers every other page of the four, so no fragment is torn down when the
        // user swipes between tabs.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setTabsFromPagerAdapter(mFragmentAdapteradapter);//给Tabs设置适配器
        mTabLayout.setupWithViewPager(mViewPager);

    }

    public void initPop(){
        LinearLayout popup=(LinearLayout)getLayoutInflater().inflate(R.layout.popu_item_tab, null);
        Button bt1=(Button)popup.findViewById(R.id.bt1);
        bt1.setTextColor(-1);
        // Alpha runs from 0 to 255, so 200 makes the button background partly see-through.
        bt1.getBackground().setAlpha(200);
        Button bt2=(Button)popup.findViewById(R.id.bt2);
        bt2.setTextColor(-1);
        bt2.getBackground().setAlpha(200);
        // The last argument makes the popup focusable, so it takes key input such as back while it
        // is showing.
        popuptitleWindow = new PopupWindow(popup,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
    }

    @Override
    protected void loadData() {
        // Only the first load shows the dialog; reloads from a refresh event call
        // getPlanDetailDate directly, and its callbacks still dismiss the dialog, which does no
        // harm.
        progressBar.show();
        getPlanDetailDate(Id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_title_cot_add:
                this.finish();
                break;
            default:
                break;
        }

    }
    //收藏
    public void ColectData(String sourceID,int type,final boolean isChecked){
        if(PublicTools.isNetworkOk()) {
            // The request carries no tag, so onDestroy does not cancel it.
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST,"http://api.learningcloud.example")+"/api/UserOperation/CollectData")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("type", type+"")
                    .params("sourceID", sourceID)
                    .params("sourceType","1")
                    .execute(new StringCallback() {

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            if(e!=null&&"8000101".equals(e.getMessage())){
                                PublicTools.dodecy();
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            if (s != null) {
                                Entity result = new Gson().fromJson(s,
                                        Entity.class);
                                // Only a msgCode of 1000 shows a toast, and isChecked decides
                                // whether it is the collected or the cancelled message.
                                if (result.getMsgCode() == 1000) {
                                    if(isChecked){
                                        Toast.makeText(ZoneDetailActivity.this,getResources().getString(R.string.collection_success),Toast.LENGTH_SHORT).show();
                                    }
                                    else{
                                        Toast.makeText(ZoneDetailActivity.this,getResources().getString(R.string.collection_cancel),Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }
                        }

                    });
        }
    }
    //获取计划列表
    public void getPlanDetailDate(String areaId){
        if(PublicTools.isNetworkOk()) {
            // Tagging with this screen lets onDestroy cancel the request, so its callbacks don't
            // run against a finished activity.
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST,"http://api.learningcloud.example")+"/api/ReportData/PostPlanActivtyDetail")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .tag(this)
                    .params("id", areaId)
                    .params("type", "1")
                    .execute(new JsonCallback<PlanDetailData>(PlanDetailData.class) {

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            if(e!=null&&"8000101".equals(e.getMessage())){
                                PublicTools.dodecy();
                            }
                            ZoneDetailActivity.this.progressBar.dismiss();
                        }

                        @Override
                        public void onResponse(boolean isFromCache, PlanDetailData zoneDDlist, Request request, @Nullable Response response) {
                            progressBar.dismiss();
                            // The list is cleared even when the body turns out to be null, so a
                            // failed reload leaves it empty.
                            if(gtouplist!=null)
                                gtouplist.clear();
                            if (zoneDDlist != null) {
                                titleText.setText(zoneDDlist.getName());
                                // The flag wraps setChecked so the listener returns early; without
                                // it, every load would send a collect or cancel request back to
                                // the server.
                                settingCollectState=true;
                                collectBtn.setChecked(zoneDDlist.getIsCollected());
                                settingCollectState=false;

                                String desc= zoneDDlist.getDesc()+"";
                                // The description goes out as a MessageEvent with 1 as its second
                                // argument; concatenating with "" turns a null description into
                                // "null".
                                EventBus.getDefault().post(new MessageEvent(desc,1));
                                PLanDetailList gzactiveList;
                                // Each server activity is copied into a new PLanDetailList, and
                                // concatenating with "" turns null string fields into "null".
                                for(int i=0;i<zoneDDlist.getActivityList().size();i++){
                                    gzactiveList=new PLanDetailList();
                                    gzactiveList.setActivityName(zoneDDlist.getActivityList().get(i).getActivityName()+"");
                                    gzactiveList.setActivityId(zoneDDlist.getActivityList().get(i).getActivityId()+"");
                                    gzactiveList.setShortDesc(zoneDDlist.getActivityList().get(i).getShortDesc()+"");
                                    gzactiveList.setActivityProgress(zoneDDlist.getActivityList().get(i).getActivityProgress());
                                    gzactiveList.setActivityType(zoneDDlist.getActivityList().get(i).getActivityType());

                                    gzactiveList.setStartTime(zoneDDlist.getActivityList().get(i).getStartTime()+"");
                                    gzactiveList.setEndTime(zoneDDlist.getActivityList().get(i).getEndTime()+"");
                                    gzactiveList.setShortDesc(zoneDDlist.getActivityList().get(i).getShortDesc()+"");
                                    gzactiveList.setActivityType(zoneDDlist.getActivityList().get(i).getActivityType());
                                    gtouplist.add(gzactiveList);
                                }
                                // The filled list, the plan's sign status and the static Id are
                                // broadcast together under the tag "PLanDetailListIsOK".
                                EventBus.getDefault().post(new PlanlistDataEvent("PLanDetailListIsOK",gtouplist,zoneDDlist.getSignStatus(),Id));
                            }
                        }

                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels only the requests tagged with this activity, which here is just the detail
        // request.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event){
        // This activity also receives every other MessageEvent, including the one it posts itself
        // in the load callback; all of them except "ZoneDetailReFresh" are ignored.
        if(event.getEvent().equals("ZoneDetailReFresh")){
            getPlanDetailDate(Id);
        }

    }

}
