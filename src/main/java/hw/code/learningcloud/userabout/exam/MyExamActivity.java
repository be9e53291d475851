/*
 * Shows the user's exam history as a list that pages in ten rows per request, with
 * pull-to-refresh, loading on scroll to the end, and an empty or error panel. Every load goes
 * through httpGetExamList. Pull-to-refresh, the panel's button, the first load and a MY_EXAM
 * RefreshEvent ask for page 1 and clear the list, while an idle scroll at the end asks for
 * pageCount + 1 and appends. The shared isLoading flag stops scroll paging from starting a second
 * request while one is in flight. examList is created in initVariables and handed to the adapter
 * in initView, so initVariables must run first. Requests are tagged with the activity and
 * cancelled in onDestroy, which also unregisters from EventBus.
 */
package hw.code.learningcloud.userabout.exam;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.constant.TransferConstant;
import hw.code.learningcloud.event.RefreshEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.userabout.exam.adapter.MyExamAdapter;
import hw.code.learningcloud.userabout.exam.model.UserExam;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyExamActivity extends AppBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    private TextView titleTextView;
    private ImageButton backButton;

    private SwipeRefreshLayout swipeRefreshLayout;//手动刷新的布局父容器
    private ListView examListView;       //滚动加载更多的布局父容器
    private LinearLayout footLayout;
    private TextView footerText;         //滚动加载更多的布局文本提示

    private EmptyLayout emptyLayout;             //空界面提示框

    /**
     * pageCount is the page last loaded, starting at 1. firstVisibleItem mirrors the latest
     * onScroll value and decides whether an idle scroll loads more.
     */
    private int pageCount=1, firstVisibleItem = 0;
    /**
     * True from the moment a request is sent until its onAfter callback; only the scroll-paging
     * path checks it.
     */
    private boolean isLoading = false;
    private MyExamAdapter adapter;
    private List<UserExam> examList;

    private void bindEvent(){
        backButton.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageCount=1;
                httpGetExamList(pageCount,true);
            }
        });
        emptyLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading(getResources().getString(R.string.Loading));
                pageCount=1;
                httpGetExamList(pageCount,true);
            }
        });
    }

    /**
     * 获取我的考试记录列表
     */
    private void httpGetExamList(int pageIndex,boolean needClear)  {
        // When offline, no request is sent and isLoading is left untouched. The error panel is
        // shown even when this was only a next-page load.
        if (!PublicTools.isNetworkOk()){
            emptyLayout.showError(getResources().getString(R.string.MsgNetworkException));
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        isLoading = true;
        // The host comes from preferences and is joined with the path. The tag(this) call is what
        // lets onDestroy cancel the request.
        GetRequest getRequest= (GetRequest) OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST,"") + "/exam/myexamhistory")
                .params("pageSize","10")
                .params("pageIndex","" + pageIndex)
                .params("IsAllCarrier","false").tag(this);
        // The anonymous TypeToken subclass keeps the generic List<UserExam> type, so the callback
        // can parse the body into that list type.
        getRequest.<List<UserExam>>execute(new GJsonCallback<List<UserExam>>(new TypeToken<List<UserExam>>() {}.getType()) {

            @Override
            public void onAfter(boolean isFromCache, @Nullable List<UserExam> userExams, Call call, @Nullable Response response, @Nullable Exception e) {
                // isLoading is cleared before the isFinishing check, so the flag is reset even
                // when the activity is closing.
                isLoading = false;
                if (isFinishing()) return;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                if (isFinishing()) return;
                // A failure on page 1 replaces the screen with the error panel. A later page only
                // shows a toast, so the rows already loaded stay visible. pageCount is not changed
                // here, so if it is 2 and page 3 fails, the next idle scroll asks for page 3
                // again.
                if (pageIndex == 1) emptyLayout.showError(getResources().getString(R.string.MsgNetworkException));
                else Toast.makeText(MyExamActivity.this, getResources().getString(R.string.MsgNetworkException), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(boolean isFromCache, List<UserExam> userExams, Request request, @Nullable Response response) {
                if (isFinishing()) return;
                // pageCount moves only on a successful response. For example, after page 3
                // arrives, the next scroll asks for 4.
                pageCount = pageIndex;
                // The list is cleared before the body is checked, so a refresh whose body is null
                // still leaves the list empty.
                if (needClear) examList.clear();

                if (userExams!=null) {
                    // A non-empty page shows the list and sets the footer back to Loading. An
                    // empty page only changes the footer text to NoMoreData.
                    if (userExams.size() > 0) {
                        emptyLayout.showSuccess();
                        footerText.setText(getResources().getString(R.string.Loading));
                        examList.addAll(userExams);
                    } else {
                        footerText.setText(getResources().getString(R.string.NoMoreData));
                    }
                    // The empty panel appears only when no rows are held at all. For example, a
                    // refresh that returns [] clears the list, leaving size 0, so NoData is shown.
                    if (examList.size()==0) emptyLayout.showEmpty(getResources().getString(R.string.NoData));
                }

                // Runs even for a null body, so a cleared list is redrawn empty.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initVariables() {
        examList=new ArrayList<UserExam>();
        // Registers so that onEventMainThread receives RefreshEvents; it is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_user_exam);
        titleTextView = (TextView)findViewById(R.id.id_defulttitle_textview);
        titleTextView.setText(R.string.MyExam);
        backButton = (ImageButton)findViewById(R.id.header_titlebar_back);

        swipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.id_userexam_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        examListView=(ListView) findViewById(R.id.id_userexam_listView);
        LayoutInflater inflate = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_foot=inflate.inflate(R.layout.layout_mooclist_foot, examListView,false);
        // The footer is added with isSelectable false, so tapping the loading row does nothing.
        examListView.addFooterView(view_foot,null,false);
        footLayout=(LinearLayout) findViewById(R.id.id_mooclistfoot_layout);
        footerText=(TextView) findViewById(R.id.id_moocfoottext_textview);

        adapter=new MyExamAdapter(this,examList);
        examListView.setAdapter(adapter);
        examListView.setOnScrollListener(this);

        emptyLayout = (EmptyLayout)findViewById(R.id.id_userexam_emptyLayout);
        emptyLayout.bindView(swipeRefreshLayout);

        bindEvent();
    }

    @Override
    protected void loadData() {
        emptyLayout.showLoading(getResources().getString(R.string.Loading));
        // pageCount is still 1 on the first load, and needClear starts the list fresh.
        httpGetExamList(pageCount,true);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.header_titlebar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running that was tagged with this activity, so its callbacks
        // do not touch views that are being destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only events tagged MY_EXAM react. The spinner is shown by hand because this reload does
        // not come from a pull gesture.
        if (TransferConstant.RefreshEventTAG.MY_EXAM.equals(event.getTag())){
            swipeRefreshLayout.setRefreshing(true);
            pageCount=1;
            httpGetExamList(pageCount,true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;

        // When all rows fit on the screen (visible count equals total count), the footer row is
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
            // Loads the next page each time scrolling settles at the list end with the first
            // visible row past position 0. The page number goes up once the response arrives, and
            // the result is appended.
            if (firstVisibleItem != 0 && !isLoading && view.getLastVisiblePosition() == view.getCount() - 1){
                httpGetExamList(pageCount + 1,false);
            }
        }
    }
}
