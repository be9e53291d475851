/*
 * Shows the detail screen for one plan or course chosen by the "Id" and "ObjectType" intent
 * extras. The screen has a banner, collect, like, unlike and share controls, a start button and a
 * tabbed ViewPager. initVariables reads the extras, seeds the tab titles with the abstract title
 * and builds a ZoneDetailPresenter with this activity as its view; loadData then adds the matching
 * first page and asks the presenter for data. The presenter reports back through the
 * IZoneDetailView callbacks here, which append tabs, set control states and build the pager
 * through setupViewPager, or rebuild it through reFreshViewPager. The titles and fragments lists
 * must stay index-aligned, since FragmentAdapter receives both.
 */
package hw.code.learningcloud.zone;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.FragmentAdapter;
import hw.code.learningcloud.com.liuhuang.Activity.VideoMainActivity;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.util.BaseZoneFragment;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.zone.presenter.IZoneDetailsPresenter;
import hw.code.learningcloud.zone.presenter.ZoneDetailPresenter;
import hw.code.learningcloud.zone.view.AlumnusFragment;
import hw.code.learningcloud.zone.view.CourseFragment;
import hw.code.learningcloud.zone.view.DiscussionAreaFragment;
import hw.code.learningcloud.zone.view.IZoneDetailView;
import hw.code.learningcloud.zone.view.OutLineDetailFragment;
import hw.code.learningcloud.zone.view.ZoneNoticeFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZoneDetailsActivity extends BaseZoneFragment implements IZoneDetailView, CompoundButton.OnCheckedChangeListener, View.OnClickListener, ViewPager.OnPageChangeListener {
    private ImageView bannerView;
    private ImageView backBtn;
    private Button startBtn;
    private CheckBox collectBtn;
    private ImageView shareBtn;
    private CheckBox likeBtn;
    private CheckBox unLikeBtn;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> titles;
    private List<Fragment> fragments;
    private FragmentAdapter mFragmentAdapter;
    private IZoneDetailsPresenter detailsPresenter;
    /**
     * Taken from the "ObjectType" extra; 1 selects the outline page, and any other value,
     * including the default -1 when the extra is absent, selects the course page.
     */
    private int objectType;
    /**
     * Static, so every instance of this class shares it, and it is overwritten whenever
     * initVariables runs.
     */
    public static String planID;
    private LinearLayout navLinear;
    private boolean isPlanExpire;
    // 是否显示讨论区的标志DiscussVisible
    private boolean isShowDiscuss;
    // 是否显示笔记区的标志
    private boolean isShowNote;


    /**
     * Set by the presenter through setCurrType and sent with every collect and uncollect request.
     */
    private int currType;


    @Override
    protected void initVariables() {

        // Registered here and unregistered in onDestroy, so MessageEvent posts reach the activity
        // for its whole life.
        EventBus.getDefault().register(this);

        planID = getIntent().getStringExtra("Id");
        objectType = getIntent().getIntExtra("ObjectType", -1);
        //是否到期的标示
        isPlanExpire = getIntent().getBooleanExtra("isPlanExpire", false);

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Only the abstract title is added here; its fragment is added in loadData, which must run
        // after this method so both lists line up at index 0.
        titles.add(getString(R.string.Abstract));

        detailsPresenter = new ZoneDetailPresenter(this, this);
        detailsPresenter.setIsPlanExpire(isPlanExpire);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_zone_details);

        bannerView = (ImageView) findViewById(R.id.zonedetail_banner);
        // Shows the image from the "ImageURL" extra at once; setBannerImage may replace it later.
        Glide.with(this)
                .load(getIntent().getStringExtra("ImageURL"))
                .dontAnimate()
                .placeholder(R.drawable.pic_userabout_header_bg)
                .into(bannerView);
        backBtn = (ImageView) findViewById(R.id.header_qa_titlebar_back);
        backBtn.setOnClickListener(this);
        startBtn = (Button) findViewById(R.id.id_outline_start_button);
        startBtn.setOnClickListener(this);
        collectBtn = (CheckBox) findViewById(R.id.id_zone_cot_imageview);
        shareBtn = (ImageView) findViewById(R.id.id_zone_share_imageview);
        shareBtn.setOnClickListener(this);
        likeBtn = (CheckBox) findViewById(R.id.id_zone_like_imageview);
        unLikeBtn = (CheckBox) findViewById(R.id.id_zone_stamp_imageview);
        navLinear = (LinearLayout) findViewById(R.id.zone_details_navbar_layout);
    }

    @Override
    protected void loadData() {
        // Example: ObjectType 1 puts an OutLineDetailFragment at index 0 and calls getData;
        // ObjectType 2 or a missing extra puts a CourseFragment there and calls getCourseData.
        if (objectType == 1) {
            fragments.add(new OutLineDetailFragment());
            detailsPresenter.getData(planID, false);
        } else {
            fragments.add(new CourseFragment());
            detailsPresenter.getCourseData(planID, false);

        }
    }

    @Override
    public void isColect(boolean colect) {
        // The checked state is applied before the listener is attached, so restoring the server
        // value does not fire onCheckedChanged and send a collect request back.
        collectBtn.setChecked(colect);
        collectBtn.setOnCheckedChangeListener(this);
    }

    @Override
    public void setStartBtnText(String startText) {
        startBtn.setText(startText);

    }

    @Override
    public void setCurrType(int currType) {
        this.currType = currType;
    }

    @Override
    public void getPriseType(int prisetype) {

        // Value 1 means already liked and 2 already unliked; either one locks both boxes so only
        // one vote can be cast, while any other value leaves both unchecked and clickable.
        switch (prisetype) {
            case 1:
                likeBtn.setChecked(true);
                likeBtn.setClickable(false);
                unLikeBtn.setClickable(false);
                break;
            case 2:
                unLikeBtn.setChecked(true);
                likeBtn.setClickable(false);
                unLikeBtn.setClickable(false);
                break;
        }

        // Attached only after the initial state is restored, for the same reason as in isColect.
        likeBtn.setOnCheckedChangeListener(this);
        unLikeBtn.setOnCheckedChangeListener(this);
    }

    @Override
    public void initClassMate() {

        // Each of these init methods appends a title and a fragment together, keeping the two
        // lists the same length.
        titles.add(getString(R.string.Classmates));
        fragments.add(new AlumnusFragment());

    }

    @Override
    public void initDiscussion() {
        titles.add(getString(R.string.Discussion));
        fragments.add(new DiscussionAreaFragment());


    }

    @Override
    public void initNote() {
        titles.add(getString(R.string.Note));
        fragments.add(new ZoneNoticeFragment());

    }


    @Override
    public void setupViewPager() {
        initViewPager();
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.zone_derails_viewpager);

        mTabLayout = (TabLayout) findViewById(R.id.zone_derails_tabLayout);


        // Tabs are added by hand here; setupWithViewPager later rebuilds them from the adapter.
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }

        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);

        //给ViewPager设置适配器
        mViewPager.setAdapter(mFragmentAdapter);
        //缓存的页面
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(this);
        //设置ViewPager完成后设置tabLayout
        mTabLayout.setupWithViewPager(mViewPager);

        // With only the abstract page there is nothing to switch between, so the indicator is
        // hidden by giving it zero height.
        if (titles.size() == 1){
            mTabLayout.setSelectedTabIndicatorHeight(0);
        }


    }

    @Override
    public void reFreshViewPager() {
        // Null means setupViewPager has not run yet; the lists alone change and are picked up when
        // it does.
        if (mTabLayout == null){
            return;
        }
        // Rebuilds the tabs from the current titles and notifies the adapter, so pages appended
        // after setup appear.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }

        mFragmentAdapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {

            /**
             * 点赞
             */
            case R.id.id_zone_like_imageview: {
                // Checking either box disables both and sends the vote, 1 for like and 2 for
                // unlike, the same values getPriseType reads.
                unLikeBtn.setClickable(!isChecked);
                likeBtn.setClickable(!isChecked);
                if (isChecked) {
                    detailsPresenter.addLike(planID, 1);

                }

            }
            break;
            case R.id.id_zone_stamp_imageview: {
                likeBtn.setClickable(!isChecked);
                unLikeBtn.setClickable(!isChecked);
                if (isChecked) {
                    detailsPresenter.addLike(planID, 2);
                }
            }
            break;

            // Checking sends a collect request and unchecking a delete request, both with the
            // current planID and currType.
            case R.id.id_zone_cot_imageview: {
                if (isChecked) {
                    detailsPresenter.getColect(planID, currType, true);

                } else {
                    detailsPresenter.deleteColect(planID, currType, false);
                }
            }
            break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_qa_titlebar_back:
                finish();
                break;

            case R.id.id_zone_share_imageview: {

                detailsPresenter.initShare(this);

            }
            break;
            case R.id.id_zone_stamp_imageview: {
                unLikeBtn.setClickable(!likeBtn.isChecked());
            }
            break;

            case R.id.id_outline_start_button: {

                detailsPresenter.startLearning(objectType);
            }
            break;
        }
    }

    @Override
    public void startActivity() {

        // Opens VideoMainActivity for this plan, passing the note and discussion flags the
        // presenter set through setIsShowNote and setIsDiscuss.
        Intent intent = new Intent(this, VideoMainActivity.class);
        intent.putExtra("ObjectType", objectType);
        intent.putExtra("PlanID", planID);
        intent.putExtra("isShowNote", isShowNote);
        intent.putExtra("isShowDiscussion", isShowDiscuss);
        startActivity(intent);

    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // An "UpDateBtnText" event switches the button to the start-learning text and marks the
        // presenter as signed.
        if (event.getEvent().equals("UpDateBtnText")) {
            startBtn.setText(getResources().getString(R.string.StartLearning));
            detailsPresenter.setIsSign(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The navigation bar is shown only on the first page; while dragging, position is the page
        // on the left, so the bar stays visible while swiping from page 0 toward page 1.
        if (position == 0) {
            navLinear.setVisibility(View.VISIBLE);
        } else {
            navLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            navLinear.setVisibility(View.VISIBLE);
        } else {
            navLinear.setVisibility(View.GONE);

        }
    }

    @Override
    public void setIsDiscuss(boolean isShowDiscuss) {
        this.isShowDiscuss = isShowDiscuss;
    }

    @Override
    public void setIsShowNote(boolean isShowNote) {
        this.isShowNote = isShowNote;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setBannerImage(String url) {
        // bannerView is null until initView runs, and Glide refuses to start a load for a
        // destroyed activity, so the load is skipped in both cases.
        if (bannerView != null && !isDestroyed()) {
            Glide.with(this)
                    .load(url)
                    .placeholder(R.drawable.pic_userabout_header_bg)
                    .into(bannerView);
        }

    }

    @Override
    public void setLinearVisable(int visable) {
        navLinear.setVisibility(visable);
    }


}
