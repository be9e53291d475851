/*
 * Shows a paged news list in a ListView, loaded ten items per request by GET, with pull-to-refresh
 * and next-page loading when the user scrolls to the bottom. getNewsInfo is the single loader. Its
 * pageIndex argument is the page to fetch, while the pageIndex field records the last page that
 * actually returned items. The isLoading flag is set before each request and cleared in onAfter,
 * which keeps onScroll from starting overlapping requests. Tapping an item opens NewsActivity with
 * that item's news id.
 */
package hw.code.learningcloud.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.NewsListAdapter;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.model.news.NewsListData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.userabout.news.NewsActivity;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NewsListActivity extends AppBaseActivity implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, View.OnClickListener {

    private ListView listView;
    private NewsListAdapter adapter;
    private List<NewsListData> list;
    private VerticalSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last first-visible position reported by onScroll, kept for onScrollStateChanged.
     */
    private int firstVisibleItem;
    /**
     * Last page that returned items; advanced only in onResponse and reset to 1 by onRefresh.
     */
    private int pageIndex = 1;
    /**
     * True from request start until onAfter; blocks onScroll from requesting another page
     * meanwhile.
     */
    private boolean isLoading;
    private LinearLayout noResultLayout;
    private TextView noResult;

    private ImageButton backButton;
    private TextView titleText;

    /**
     * Replaces (on refresh) or extends the shared list and redraws; the adapter was built on this
     * same list, so no new list is passed to it.
     */
    private void praseData(List<NewsListData> responseObject, boolean isRefresh) {
        if (isRefresh) {
            list.clear();
        }
        noResultLayout.setVisibility(View.GONE);
        list.addAll(responseObject);
        adapter.notifyDataSetChanged();
    }


    /**
     * The pageIndex parameter shadows the field; the field takes its value only if this page
     * returns items.
     */
    public void getNewsInfo(final int pageIndex, final boolean isRefresh) {
        // With no network nothing is requested and isLoading is left as it was.
        if (!PublicTools.isNetworkOk()) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        swipeRefreshLayout.setEnabled(false);
        isLoading = true;
        GetRequest getRequest = (GetRequest) OkHttpUtils
                .get(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://api.example/mapi") + "/news/list")
                .params("pageIndex", pageIndex + "")
                .params("pageSize", "10")
                .params("dateType", "0")
                .params("keyWord", "")
                .params("carrierId", "");
        getRequest.execute(new GJsonCallback<List<NewsListData>>(new TypeToken<List<NewsListData>>() {
        }.getType()) {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                Toast.makeText(NewsListActivity.this, getResources()
                        .getString(R.string.MsgNetworkException), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(boolean isFromCache, List<NewsListData> responseObject,
                                   Request request, @Nullable Response response) {
                // Example: with page 2 loaded, a scroll requests 3; if 3 comes back empty the
                // field stays 2, so the next scroll to the end asks for 3 again.
                if (responseObject != null && responseObject.size() > 0) {
                    NewsListActivity.this.pageIndex = pageIndex;
                    praseData(responseObject, isRefresh);
                } else if (pageIndex == 1) {
                    noResultLayout.setVisibility(View.VISIBLE);
                    noResult.setText(getResources().getString(R.string.MsgNotFoundContent));
                }
            }

            @Override
            public void onAfter(boolean isFromCache, @Nullable List<NewsListData> responseObject, Call call, @Nullable Response response, @Nullable Exception e) {
                // Clears the refresh spinner, re-enables pull-to-refresh and lets onScroll load
                // again.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
                isLoading = false;
            }
        });
    }

    @Override
    protected void initVariables() {
        list = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_newslist);
        titleText = (TextView) findViewById(R.id.id_defulttitle_textview);
        titleText.setText(getResources().getString(R.string.News));
        backButton = (ImageButton) findViewById(R.id.header_titlebar_back);
        backButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.newslist_listview);
        adapter = new NewsListAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);

        swipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.id_newslist_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        swipeRefreshLayout.setOnRefreshListener(this);

        noResultLayout = (LinearLayout) findViewById(R.id.layout_no_result);
        noResultLayout.setVisibility(View.VISIBLE);
        noResult = (TextView) findViewById(R.id.id_text_noresult_defult);
        noResult.setText(getResources().getString(R.string.Loading));
    }

    @Override
    protected void loadData() {
        // The first load fetches page 1 without clearing, as list is still empty.
        getNewsInfo(pageIndex, false);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton)
            finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, NewsActivity.class);
        intent.putExtra("NewsId", list.get(position).getNewsId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resets paging and asks getNewsInfo to clear the list before adding page 1.
        pageIndex = 1;
        getNewsInfo(pageIndex, true);
    }

    /**
     * When the list holds more rows than are visible, the last row is shown and no request is
     * running, the next page is requested; pageIndex advances only when that page arrives.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        if (!isLoading && visibleItemCount != totalItemCount
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Asks for the page after the last one that returned items; isLoading, set inside
            // getNewsInfo, stops repeated scroll callbacks from sending the same request twice.
            getNewsInfo(pageIndex + 1, false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (firstVisibleItem == 0) {
            }
        }
    }
}
