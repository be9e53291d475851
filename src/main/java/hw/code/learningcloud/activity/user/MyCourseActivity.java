/*
 * Shows a paged list of either the user's courses or study plans, chosen by the "INTENTTYPE"
 * extra, where "1" selects courses and anything else selects plans. initVariables sets the type,
 * page counter, shared list and progress dialog that initView and the request callbacks then use.
 * Pulling to refresh reloads page 1, and stopping a scroll on the last row requests the next page.
 * Each response replaces the list for page 1 or appends for later pages, then refreshes the
 * adapter.
 */
package hw.code.learningcloud.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.course.ZoneDetailActivity;
import hw.code.learningcloud.adapter.MyCourseAdapter;
import hw.code.learningcloud.com.liuhuang.learnvideo.VideoMainActivity;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.JsonCallback;
import hw.code.learningcloud.listener.OnRecItemClickListener;
import hw.code.learningcloud.model.Course.MyCategoryData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.DividerItemDecoration;
import hw.code.learningcloud.view.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MyCourseActivity extends AppBaseActivity {
    private String type; // 1我的课程 2 我的学习计划
    private ProgressDialog progressDialog;
    private int pageIndex; //分页相关
    private List<MyCategoryData> list; //整个数据对象列表
    private MyCourseAdapter myCourseAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private VerticalSwipeRefreshLayout swipeRefreshLayout; //刷新控件
    private ImageButton backButton;
    private TextView titleText;
    private int lastVisibleItem; //判断是否到底部刷新监听
    @Override
    protected void initVariables() {
        type=getIntent().getStringExtra("INTENTTYPE");
        // Pages count from 1; the callback treats page 1 as a full reload.
        pageIndex = 1;
        list = new ArrayList<>();
        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.login_wait));

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_mycourse);
        // The progress dialog is shown before the first request and is dismissed by whichever
        // callback or offline branch ends that request.
        progressDialog.show();
        myCourseAdapter = new MyCourseAdapter(MyCourseActivity.this, list);
        recyclerView = (RecyclerView) findViewById(R.id.my_course_recyclerview);
        linearLayoutManager = new LinearLayoutManager(MyCourseActivity.this);
        // 设置recyclerview展示格式
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setAdapter(myCourseAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView = (RecyclerView) findViewById(R.id.my_course_recyclerview);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setOnScrollListener(onScrollListener);// 滑动监听
        // 设置每一个item的点击事件
        myCourseAdapter.setOnItemClickLitener(new OnRecItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Type "1" opens the course video screen with the id, name and an "HF" extra; any
                // other type, including a missing extra, opens the zone detail screen with only
                // the id.
                Intent intent=new Intent();
               if("1".equals(type)){
                   intent.setClass(MyCourseActivity.this, VideoMainActivity.class);
                   intent.putExtra("coursesID",list.get(postion).getId());
                   intent.putExtra("CourseName",list.get(postion).getName());
                   intent.putExtra("HF","HF");
               }else{
                   intent.setClass(MyCourseActivity.this, ZoneDetailActivity.class);
                   intent.putExtra("Id",list.get(postion).getId());
               }
                startActivity(intent);
            }
        });
        swipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.id_mycourse_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The counter is reset to 1 so the response clears the list instead of appending.
                pageIndex = 1;
                getCourseList(pageIndex);
            }
        });
        backButton = (ImageButton) findViewById(R.id.header_titlebar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        titleText = (TextView) findViewById(R.id.id_defulttitle_textview);
        if("1".equals(type)){ // 1我的课程 2 我的学习计划
            titleText.setText(getResources().getString(R.string.userabout_mycourse));
        }else{
            titleText.setText(getResources().getString(R.string.userabout_myplan));
        }

    }

    @Override
    protected void loadData() {
        getCourseList(pageIndex);
    }



    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The next page is requested only once scrolling stops; with 20 rows loaded and row 19
            // last visible, 19 + 1 equals 20, so the counter moves to 2 and that page is fetched.
            super.onScrollStateChanged(recyclerView, newState);
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 判断是否滚动到底部
                if (lastVisibleItem + 1 == myCourseAdapter.getItemCount()) {
                    // 加载更多功能的代码
                    pageIndex++;
                    getCourseList(pageIndex);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The last visible position is updated on every scroll step so the idle check above
            // uses the current value.
            super.onScrolled(recyclerView, dx, dy);
            //获取最后一个可见的ItemPosition
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }
    };

    public void getCourseList(final int pageIndex) {
        if (PublicTools.isNetworkOk()) {
            String Url="" ;
            // Courses and plans use different endpoints on the host stored under APIHOST, falling
            // back to the literal URL.
            if("1".equals(type)){ // 1我的课程 2 我的学习计划
             Url=PreferenceUtil.getString(CommConstant.APIHOST, "http://api.learning.example") + "/api/Course/MyActivity";
            }else{
                Url=PreferenceUtil.getString(CommConstant.APIHOST, "http://api.learning.example") + "/api/Course/MyPlan";
            }
            // The token saved after sign-in is sent as the Status-Token header, empty if none is
            // stored; the page number is sent as a string parameter.
            PostRequest post = (PostRequest) ((PostRequest) OkHttpUtils
                    .post(Url).headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("pageIndex", pageIndex + ""));
            post.execute(new JsonCallback<List<MyCategoryData>>(new TypeToken<List<MyCategoryData>>() {
            }.getType()) {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    // Only an exception whose message is exactly "8000101" triggers
                    // PublicTools.dodecy; every error then stops both loading indicators.
                    if(e!= null && "8000101".equals(e.getMessage())){
                        PublicTools.dodecy();
                    }
                    progressDialog.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onResponse(boolean isFromCache, final List<MyCategoryData> myCategoryDatas, Request request, @Nullable Response response) {
                    progressDialog.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                    // This uses the final parameter, not the field, so a response always clears or
                    // appends according to the page it was requested for.
                    if (pageIndex == 1) {
                        list.clear();
                    }
                    // A null or empty response adds nothing, so page 1 ends with an empty list and
                    // later pages leave the list as it was.
                    if (myCategoryDatas != null && myCategoryDatas.size() > 0) {
                        for (int i = 0; i < myCategoryDatas.size(); i++) {
                            MyCategoryData temp = new MyCategoryData();
                            // Prefixing with "" turns the values into strings, so a null id, name
                            // or image URL is stored as the text "null".
                            temp.setId("" + myCategoryDatas.get(i).getId());
                            temp.setName("" + myCategoryDatas.get(i).getName());
                            temp.setImageUrl("" + myCategoryDatas.get(i).getImageUrl());
                            temp.setCommentCount(myCategoryDatas.get(i).getCommentCount());
                            temp.setUserCount(myCategoryDatas.get(i).getUserCount());
                            list.add(temp);
                        }
                    }
                    // The adapter was constructed with this same list, and this call redraws it
                    // after the additions.
                    myCourseAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // With no network no request is sent, so both indicators are stopped here and the list
            // stays unchanged.
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }

    }
}
