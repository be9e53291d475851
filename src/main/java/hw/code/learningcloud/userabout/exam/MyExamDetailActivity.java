/*
 * Shows the attempt records of one exam, passed in the Intent as "UserExam", in a grid below a
 * header that shows the exam name, scores, duration and attempt count. Every load goes through
 * httpGetExamList, which reads the shared pageIndex field. Refresh, the panel's button and a
 * MY_EXAM RefreshEvent reset pageIndex to 1, which also clears the list. Scroll paging increments
 * pageIndex before the call, and a failure steps it back. The retry button in the title bar opens
 * ExamHomeActivity for the same exam. After a MY_EXAM event, needRefresh makes each later
 * non-empty page rewrite the header's attempt count from the number of loaded rows. Requests are
 * tagged with the activity and cancelled in onDestroy.
 */
package hw.code.learningcloud.userabout.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.constant.TransferConstant;
import hw.code.learningcloud.event.RefreshEvent;
import hw.code.learningcloud.examination.ExamHomeActivity;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.userabout.exam.adapter.MyExamDetailAdapter;
import hw.code.learningcloud.userabout.exam.model.UserExam;
import hw.code.learningcloud.userabout.exam.model.UserExamDetail;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.EmptyLayout;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyExamDetailActivity extends AppBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    private TextView titleTextView;
    /**
     * retryButton is a title-bar button that this screen makes visible and uses to open
     * ExamHomeActivity.
     */
    private ImageButton backButton,retryButton;

    private SwipeRefreshLayout swipeRefreshLayout;//手动刷新的布局父容器
    private GridViewWithHeaderAndFooter examGridView;       //滚动加载更多的布局父容器
    private LinearLayout footLayout;
    private TextView footerText;         //滚动加载更多的布局文本提示

    //考试信息的头部区域
    private TextView headerTitleTextView,headerSecondTitleTextView,headerTotalScoreTextView;
    private TextView headerPassScoreTextView,headerWhenLongTextView,headerTimesTextView;

    private EmptyLayout emptyLayout;             //空界面提示框
    /**
     * Read from the Intent in initVariables. The header, the request parameters and the retry
     * button all dereference it, so the screen needs it to be present.
     */
    private UserExam userExam;
    /**
     * Unlike pageCount in MyExamActivity, pageIndex holds the page being requested, because it is
     * raised before the request and lowered on failure.
     */
    private int pageIndex=1, firstVisibleItem = 0;
    private boolean isLoading = false;
    private MyExamDetailAdapter adapter;
    private List<UserExamDetail> examList;
    /**
     * Set only by a MY_EXAM event and never cleared, so once set, every later successful non-empty
     * page rewrites the header's attempt count.
     */
    private boolean needRefresh=false;

    private void bindEvent(){
        backButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex=1;
                httpGetExamList();
            }
        });
        emptyLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading(getResources().getString(R.string.Loading));
                pageIndex=1;
                httpGetExamList();
            }
        });
    }

    /**
     * 获取考试成绩记录列表
     */
    private void httpGetExamList()  {
        // When offline, no request is sent. The error panel is shown and the refresh spinner is
        // stopped.
        if (!PublicTools.isNetworkOk()){
            emptyLayout.showError(getResources().getString(R.string.MsgNetworkException));
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        isLoading = true;
        // Sends activityId, examId converted to a string, the current pageIndex and a page size of
        // 10. The tag(this) call lets onDestroy cancel the request.
        GetRequest getRequest= (GetRequest) OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST,"") + "/exam/GetExamResultList")
                .params("activityId", userExam.getActivityId())
                .params("examId",userExam.getExamId() + "")
                .params("pageIndex", pageIndex + "")
                .params("pageSize", 10 + "").tag(this);
        getRequest.<List<UserExamDetail>>execute(new GJsonCallback<List<UserExamDetail>>(new TypeToken<List<UserExamDetail>>() {}.getType()) {

            @Override
            public void onAfter(boolean isFromCache, @Nullable List<UserExamDetail> userExamDetails, Call call, @Nullable Response response, @Nullable Exception e) {
                // isLoading is reset before the isFinishing check, so scroll paging is not blocked
                // for good if the activity closes mid-request.
                isLoading = false;
                if (isFinishing()) return;
                swipeRefreshLayout.setRefreshing(false);
            }


            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                if (isFinishing()) return;
                // Steps back the page that scroll paging raised. For example, if page 3 fails,
                // pageIndex goes back to 2 and the next idle scroll asks for 3 again; page 1 stays
                // 1. Unlike the exam list, the error panel is shown for any page.
                if (pageIndex > 1) pageIndex--;
                emptyLayout.showError(getResources().getString(R.string.MsgNetworkException));
            }

            @Override
            public void onResponse(boolean isFromCache, List<UserExamDetail> userExamDetails, Request request, @Nullable Response response) {
                if (isFinishing()) return;
                // Any response for page 1 replaces the rows instead of appending to them.
                if (pageIndex == 1) examList.clear();
                if (userExamDetails!=null && userExamDetails.size()>0){
                    emptyLayout.showSuccess();
                    examList.addAll(userExamDetails);
                    // Called after the append, so the count reflects every row loaded so far.
                    refreshExamedTimes(needRefresh);
                    footerText.setText(getResources().getString(R.string.Loading));
                }else{
                    footerText.setText(getResources().getString(R.string.NoMoreData));
                }
                // The empty panel shows only when no rows are held at all, for example when page 1
                // comes back empty or null.
                if (examList.size()==0) emptyLayout.showEmpty(getResources().getString(R.string.NoData));
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fills the header once from userExam. An exam count of 0 is shown as the Unlimited string;
     * for example, completeCount 2 with examCount 0 shows "2/" followed by that string.
     */
    private void initHeaderView(){
        headerTitleTextView.setText(userExam.getExamInfoName());
        headerSecondTitleTextView.setText(userExam.getActivityName() + " >> " + userExam.getPlanName());
        headerTotalScoreTextView.setText(PublicTools.getExamSrcoe(userExam.getExamTotalScore()) + "");
        // The pass score is shown with its label only when isIsShowPassScore is true; otherwise
        // the Invisible string is shown.
        headerPassScoreTextView.setText(userExam.isIsShowPassScore()?getString(R.string.PassScore3) + userExam.getPassScore():getString(R.string.Invisible));
        headerWhenLongTextView.setText(userExam.getExamTime() + "");
        String tmpExamNum=userExam.getExamCount() == 0?getString(R.string.Unlimited):(userExam.getExamCount()+"");
        headerTimesTextView.setText(userExam.getCompleteCount() + "/" + tmpExamNum);
    }

    /**
     * The parameter shadows the field of the same name, and its caller passes that field. The
     * count uses the number of loaded rows: for example, 3 rows with examCount 5 gives "3/5".
     */
    private void refreshExamedTimes(boolean needRefresh){
        if (needRefresh && examList!=null){
            String tmpExamNum=userExam.getExamCount() == 0?getString(R.string.Unlimited):(userExam.getExamCount()+"");
            headerTimesTextView.setText(examList.size() + "/" + tmpExamNum);
        }
    }

    @Override
    protected void initVariables() {
        examList=new ArrayList<UserExamDetail>();
        EventBus.getDefault().register(this);
        // If there is no Intent, userExam stays null.
        if (getIntent()!=null) userExam= (UserExam) getIntent().getSerializableExtra("UserExam");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_userexam_detail);
        titleTextView = (TextView)findViewById(R.id.id_defulttitle_textview);
        titleTextView.setText(R.string.ExamRecord);
        backButton = (ImageButton)findViewById(R.id.header_titlebar_back);
        retryButton=(ImageButton)findViewById(R.id.header_titlebar_retry);
        retryButton.setImageResource(R.drawable.pic_retry);
        retryButton.setVisibility(View.VISIBLE);
        swipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.id_userexam_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        examGridView=(GridViewWithHeaderAndFooter) findViewById(R.id.id_userexam_gridView);

        LayoutInflater inflate = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header=inflate.inflate(R.layout.layout_user_exam_header, examGridView,false);
        View footer=inflate.inflate(R.layout.layout_listfoot, examGridView,false);
        // The header and footer are added before setAdapter, and initHeaderView below relies on
        // the header views being looked up first.
        examGridView.addHeaderView(header);
        examGridView.addFooterView(footer);

        // The footer views are looked up inside the inflated footer itself, not through the
        // activity.
        footLayout=(LinearLayout) footer.findViewById(R.id.id_listfoot_layout);
        footerText=(TextView) footer.findViewById(R.id.id_foottext_textview);
        examGridView.setOnScrollListener(this);

        headerTitleTextView=(TextView)header.findViewById(R.id.id_userexam_title_textview);
        headerSecondTitleTextView=(TextView)header.findViewById(R.id.id_userexam_second_title_textview);
        headerTotalScoreTextView=(TextView)header.findViewById(R.id.id_userexam_totalscore_textview);
        headerPassScoreTextView=(TextView) header.findViewById(R.id.id_userexam_passscore_textview);
        headerTimesTextView=(TextView)header.findViewById(R.id.id_userexam_times_textview);
        headerWhenLongTextView=(TextView) header.findViewById(R.id.id_userexam_whenlong_textview);
        initHeaderView();
        // The adapter receives the same examList that the callbacks clear and fill, plus userExam.
        adapter=new MyExamDetailAdapter(this,examList,userExam);
        examGridView.setAdapter(adapter);

        emptyLayout = (EmptyLayout)findViewById(R.id.id_userexam_emptyLayout);
        emptyLayout.bindView(swipeRefreshLayout);

        bindEvent();
    }

    @Override
    protected void loadData() {
        emptyLayout.showLoading(getResources().getString(R.string.Loading));
        httpGetExamList();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.header_titlebar_back:
                finish();
                break;
            case R.id.header_titlebar_retry:
                Intent intent=new Intent(MyExamDetailActivity.this,ExamHomeActivity.class);
                // The exam id is sent as a string under "examid", next to the activity and
                // courseware ids.
                intent.putExtra("examid", ""+userExam.getExamId());
                intent.putExtra("activityId", userExam.getActivityId());
                intent.putExtra("activityCoursewareId",userExam.getActivityCoursewareId());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (TransferConstant.RefreshEventTAG.MY_EXAM.equals(event.getTag())){
            // Unlike MyExamActivity, this sets no refresh spinner; it also turns on the row-based
            // attempt count for later pages.
            needRefresh=true;
            pageIndex=1;
            httpGetExamList();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;

        // When all cells fit on the screen (visible count equals total count), the footer is
        // hidden; otherwise it is shown.
        if (visibleItemCount == totalItemCount) {
            footLayout.setVisibility(View.GONE);
        } else {
            footLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            // Same paging rule as the exam list: a scroll settled at the list end past the first
            // item asks for the next page once the previous request is done.
            if (firstVisibleItem != 0 && !isLoading && view.getLastVisiblePosition() == view.getCount() - 1){
                // The page is raised before the request because httpGetExamList reads the field;
                // onError lowers it again if the request fails.
                pageIndex++;
                httpGetExamList();
            }
        }
    }
}
