/*
 * Shows a search screen that pairs a tag cloud of past search terms with a paged list of the
 * user's learning history. Submitting a term opens SearchResultActivity with it as keyWord,
 * whether it comes from the button, the keyboard's search action or a tapped tag. Typed terms are
 * also pushed to the front of valueList, which is deduplicated, stored in ACache under the key
 * SearchRecode and redrawn into the FlowLayout. getCourseList fills the history list: page 1 comes
 * from loadData and pull-to-refresh, and later pages come from scrolling to the bottom, with
 * pageCount tracking the last requested page. Tapping a history row opens ZoneDetailsActivity for
 * that record.
 */
package hw.code.learningcloud.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.CourseRecordAdapter;
import hw.code.learningcloud.db.SearchRecord;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.model.Course.LearningRecode;
import hw.code.learningcloud.model.Course.LearningRecodeData;
import hw.code.learningcloud.tools.ACache;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.FlowLayout;
import hw.code.learningcloud.zone.ZoneDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 选课搜索界面
 */
public class CourseSearchActivity extends AppBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private EditText searchEditText;
    private ImageButton searchImageview;
    private FlowLayout mFlowLayout;
    private ImageView clearImg;
    private ImageButton backImageButton;
    private ACache mCache;
    /**
     * Single holder reused for every cache write of valueList in addSearchRecord.
     */
    private SearchRecord searchRecordModle;//ACache缓存
    /**
     * Search terms shown as tags, most recent first after addSearchRecord; tag positions in
     * mFlowLayout index into this list, so the two must be rebuilt together.
     */
    private List<String> valueList = new ArrayList<>();
    /**
     * Backing list shared with the adapter; after initVariables it is only mutated in place, so
     * the adapter keeps seeing the same rows.
     */
    private List<LearningRecodeData> list;
    private ListView latelylist;
    private CourseRecordAdapter adapter;
    private SwipeRefreshLayout verticalSwipeRefreshLayout;
    /**
     * Last page requested from the server, starting at 1; stepped back by one when a later page
     * cannot be fetched or comes back empty.
     */
    private int pageCount = 1;

    @Override
    protected void initVariables() {
        mCache = ACache.get(this);
        searchRecordModle = new SearchRecord();
        list = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_coursesearch);
        latelylist = (ListView) findViewById(R.id.id_course_latelylist);
        LayoutInflater inflaterheder = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewheder = inflaterheder.inflate(R.layout.layout_coursesearch_listheader, latelylist, false);
        // The header takes list position 0, which onItemClick subtracts before indexing list.
        latelylist.addHeaderView(viewheder);
        adapter = new CourseRecordAdapter(this, list, 1);
        latelylist.setAdapter(adapter);
        latelylist.setOnScrollListener(this);
        latelylist.setOnItemClickListener(this);
        clearImg = (ImageView) findViewById(R.id.coursesearch_clear);
        clearImg.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.searchtext_editview);
        searchEditText.setOnEditorActionListener(this);
        searchImageview = (ImageButton) findViewById(R.id.id_gosearch_img);
        searchImageview.setOnClickListener(this);
        mFlowLayout = (FlowLayout) findViewById(R.id.flow_layout);
        mFlowLayout.setOnTagClickListener(new FlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(CourseSearchActivity.this, SearchResultActivity.class);
                // Relies on the tag position matching the valueList index, since init adds one tag
                // per entry in list order.
                intent.putExtra("keyWord", valueList.get(position));
                startActivity(intent);
                return false;
            }
        });
        // Must run after mFlowLayout is found, since loading draws the cached tags into it.
        loadCacheData("SearchRecode");
        backImageButton = (ImageButton) findViewById(R.id.search_title_back_course_imageview);
        backImageButton.setOnClickListener(this);
        verticalSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_courserecord_swipeLayout);
        verticalSwipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        verticalSwipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void loadData() {
        getCourseList(1);
    }

    @Override
    public void onClick(View view) {
        if (view == clearImg) {
            // Clears memory, cache and views; reFresh then finds no tags and lets the tag area
            // wrap its content.
            valueList.clear();
            mCache.remove("SearchRecode");
            mFlowLayout.removeAllViews();
            reFresh();
        }
        if (view == searchImageview) {
            String search = searchEditText.getText().toString();
            // Empty input does nothing here, so no blank term is recorded or searched.
            if (!TextUtils.isEmpty(search)) {
                addSearchRecord(search);
                Intent intent = new Intent(this, SearchResultActivity.class);
                intent.putExtra("keyWord", search);
                startActivity(intent);
            }
        }
        if (view == backImageButton) {
            finish();
        }
    }

    /**
     * 加载缓存数据
     *
     * @param key
     */
    private void loadCacheData(String key) {
        // Returns null when nothing has been saved yet, leaving valueList as its empty initial
        // list.
        SearchRecord temp = (SearchRecord) mCache.getAsObject(key);
        if (temp != null) {
            valueList = temp.getSearchRecord();
        }
        valueList = getNewList(valueList);
        init();
        reFresh();
    }

    // 1.去除重复元素的方法：
    public List<String> getNewList(List<String> list) {
        // Keeps the first occurrence of each string in order, e.g. [a, b, a] becomes [a, b]; the
        // contains check makes this quadratic in list size.
        List<String> newList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            String data = list.get(i);
            if (!newList.contains(data)) {
                newList.add(data);
            }
        }
        return newList;
    }

    public void init() {
        for (String value : valueList) {
            addTextView(value);
        }
    }

    public void addTextView(String value) {
        TextView tabView = (TextView) LayoutInflater.from(this).inflate(
                R.layout.layout_searchtag_tv, mFlowLayout, false);
        tabView.setText(value);
        mFlowLayout.addView(tabView);
    }

    /**
     * Height is chosen from the tag count present on entry, before the tags are cleared and
     * rebuilt from valueList: no tags wraps the content, and any tags cap the area at 130dp
     * converted to pixels.
     */
    private void reFresh() {
        ViewGroup.LayoutParams params = mFlowLayout.getLayoutParams();
        if (mFlowLayout.getChildViewCount() == 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = PublicTools.dip2px(this, 130);
        }
        mFlowLayout.removeAllViews();
        init();
    }

    public void addSearchRecord(String str) {
        // Inserting at the front and then deduplicating moves a repeated term to the top: [b, a]
        // plus a gives [a, b, a], then [a, b].
        valueList.add(0, str);
        valueList = getNewList(valueList);
        searchRecordModle.setSearchRecord(valueList);
        mCache.put("SearchRecode", searchRecordModle);
        reFresh();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Hides the keyboard before leaving the screen.
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            String search = searchEditText.getText().toString();
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("keyWord", search);
            this.startActivity(intent);
            // Searches and records the current text as is, without the emptiness check the search
            // button applies.
            addSearchRecord(search);
            return true;
        }
        // Other editor actions return false so the default handling still runs.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the ListView position to a list index: with one header, row position 1 maps to
        // list index 0.
        position = position - latelylist.getHeaderViewsCount();
        // 点击列表头部时不处理
        if (position < 0 || position >= list.size()) {
            return;
        }
        int type = list.get(position).getStyletypes();
        Intent intent = new Intent();
        intent.setClass(this, ZoneDetailsActivity.class);
        intent.putExtra("Id", list.get(position).getObjectId());
        intent.putExtra("ImageURL", list.get(position).getThumbUrl());
        intent.putExtra("ObjectType", type);
        startActivity(intent);
    }

    /**
     * Null data leaves the list untouched; on page 1 the rows replace the list, and on later pages
     * they are appended.
     */
    private void parseData(List<LearningRecodeData> data, boolean isInit) {
        if (data == null) return;
        if (isInit) {
            list.clear();
        }
        if (data.size() > 0) {
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取学习历史记录
     *
     * @param pageindex
     */
    public void getCourseList(final int pageindex) {
        // Offline, the page counter is stepped back so the same page is retried on the next bottom
        // scroll, and the refresh listener and spinner are reset as the callback would do.
        if (!PublicTools.isNetworkOk()) {
            if (pageindex > 1) {
                pageCount = pageindex - 1;
            }
            verticalSwipeRefreshLayout.setOnRefreshListener(refreshListener);
            verticalSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        final String apihost = PreferenceUtil.getString(CommConstant.GAPIHOST, "");
        // Requests a page of 10 history rows for the given index; the host comes from preferences
        // and is empty if never set.
        PostRequest request = (PostRequest) OkHttpUtils.post(apihost + "/learninghistory/mylearninghistory")
                .params("PageIndex", pageindex + "").params("StyleType", "0").params("PageSize", "10")
                .params("IsAllCarrier", "false");
        request.execute(new GJsonCallback<LearningRecode>(LearningRecode.class) {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                Toast.makeText(CourseSearchActivity.this, getResources().getString(R.string.MsgNetworkException), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(boolean isFromCache, @Nullable LearningRecode learningRecode, Call call, @Nullable Response response, @Nullable Exception e) {
                // Re-attaches the refresh listener removed by onScrollStateChanged, then stops the
                // spinner.
                verticalSwipeRefreshLayout.setOnRefreshListener(refreshListener);
                verticalSwipeRefreshLayout.setRefreshing(false);
                // An empty or missing later page undoes the increment: if page 3 returns no rows,
                // pageCount goes back to 2 and the next bottom scroll asks for page 3 again.
                if (pageindex > 1 && (learningRecode == null || learningRecode.getRows() == null || learningRecode.getRows().isEmpty())) {
                    pageCount = pageindex - 1;
                }
            }

            @Override
            public void onResponse(boolean isFromCache, LearningRecode learningRecode, Request request, @Nullable Response response) {
                if (learningRecode == null) {
                    return;
                }
                if (learningRecode.getRows() == null) {
                    return;
                }
                if (pageindex == 1) {
                    parseData(learningRecode.getRows(), true);
                } else {
                    parseData(learningRecode.getRows(), false);
                }

            }
        });
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh restarts paging at 1, which makes parseData replace the list.
            pageCount = 1;
            getCourseList(pageCount);
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Only an idle stop on the last position loads more; getCount includes the header, so
            // with no rows the header itself is the last position.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                // Detaches pull-to-refresh while the next page loads, so a refresh cannot reset
                // pageCount mid-request.
                verticalSwipeRefreshLayout.setOnRefreshListener(null);
                pageCount = pageCount + 1;
                getCourseList(pageCount);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
