/*
 * Shows the user's saved favourites as a paged, pull-to-refresh list, fetched ten records per page
 * by POST from the configured API host. getCourseList is the single loader: the first load,
 * pull-to-refresh and load-more all set pageCount and then call it. Its callback either replaces
 * the list (page 1) or appends to it. The list field is the same object the adapter was built on,
 * so list positions and adapter positions stay aligned for the click handlers. Tapping a row opens
 * a screen chosen by the record's type, and tapping a row's child view asks whether to remove it.
 */
package hw.code.learningcloud.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.MyCollectionAdapter;
import hw.code.learningcloud.exam.dialog.ASimpleDialog;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.live.LiveDetailActivity;
import hw.code.learningcloud.live.PLVideoTextureActivity;
import hw.code.learningcloud.live.model.LiveDetailData;
import hw.code.learningcloud.model.user.Recode.CollectionDate;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.userabout.news.NewsActivity;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CollectHelper;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.CustomLoadMoreView;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.DividerItemDecoration;
import hw.code.learningcloud.view.MPSWaitDialog;
import hw.code.learningcloud.view.VerticalSwipeRefreshLayout;
import hw.code.learningcloud.zone.ZoneDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MyCollectionActivity extends AppBaseActivity {

    private ImageButton backButton;
    private TextView titleText;
    private LinearLayout noResultLayout;
    private RecyclerView recyclerView;
    private TextView noResult;
    private MyCollectionAdapter adapter;
    private CustomLoadMoreView customLoadMoreView;
    private VerticalSwipeRefreshLayout verticalSwipeRefreshLayout;
    /**
     * Backing data shared with the adapter: created in initVariables, filled by getCourseList's
     * response and shortened by adapter.remove when a deletion completes.
     */
    private ArrayList<CollectionDate> list;
    /**
     * Number of the last requested page, starting at 1; load-more raises it before requesting and
     * failures lower it back, so if page 3 fails the next load-more asks for page 3 again.
     */
    private int pageCount = 1;
    /**
     * Wait dialog shown while getLiveStates is fetching.
     */
    private MPSWaitDialog mDialog;

    /**
     * Opens AClass with the tapped record's urlId under the extra key Name; position must be a
     * valid index into list.
     */
    private void setIntent(Class AClass, String Name, int position) {
        Intent intent = new Intent();
        intent.setClass(MyCollectionActivity.this, AClass);
        intent.putExtra(Name, list.get(position).getUrlId());
        MyCollectionActivity.this.startActivity(intent);
    }

    /**
     * Routes a row tap by the record's typestyle: 1, 2 and 3 open ZoneDetailsActivity with the id,
     * an empty image URL and the type itself; 8 opens NewsActivity through setIntent; 9 defers to
     * getLiveStates, which picks the screen after a network call; any other value does nothing.
     */
    BaseQuickAdapter.OnItemClickListener onRecItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            switch (list.get(position).getTypestyle()) {
                case 1:
                case 2:
                case 3:
                    Intent intent = new Intent();
                    intent.setClass(MyCollectionActivity.this, ZoneDetailsActivity.class);
                    intent.putExtra("Id", list.get(position).getUrlId());
                    intent.putExtra("ImageURL", "");
                    intent.putExtra("ObjectType", list.get(position).getTypestyle());
                    startActivity(intent);
                    break;
                case 8:
                    setIntent(NewsActivity.class, "NewsId", position);
                    break;
                case 9:
                    getLiveStates(list.get(position).getUrlId());
                    break;
            }
        }
    };

    /**
     * Confirms removal in a dialog, then asks CollectHelper to delete the record by its id
     * converted to a string; the row leaves the adapter (and so list) only when the helper reports
     * completion.
     */
    BaseQuickAdapter.OnItemChildClickListener onAttenClickListener = (adapter, view, position) -> {
        new ASimpleDialog().getASimpleDialog(MyCollectionActivity.this, getResources()
                        .getString(R.string.Tip),
                getResources().getString(R.string.RemoveFavorite), (dialog, which) -> {
                    CollectHelper.deleteColect(list.get(position).getId() + "", new CollectHelper.ICollectResult() {
                        @Override
                        public void getResultComplete() {
                            adapter.remove(position);
                            // Removing the last row brings back the empty-state panel that
                            // getCourseList hid.
                            if (adapter.getItemCount() == 0) {
                                noResultLayout.setVisibility(View.VISIBLE);
                                noResult.setText(getResources().getString(R.string.MsgNotFoundContent));
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    // The dialog closes right after the delete call is issued, without waiting for
                    // its result.
                    dialog.dismiss();
                }, null)
                .show();
    };

    /**
     * Fetches page pageCount of favourites; callers set pageCount first (1 to refresh, incremented
     * for load-more).
     */
    public void getCourseList() {
        // With no network nothing is requested; a load-more undoes its pageCount increment and
        // marks the footer failed, so the same page is asked for on retry.
        if (!PublicTools.isNetworkOk()) {
            verticalSwipeRefreshLayout.setRefreshing(false);
            if (pageCount > 1) {
                pageCount--;
                adapter.loadMoreFail();
            }
            return;
        }
        // Pull-to-refresh is disabled while the request runs so a second page-1 request cannot
        // start; onAfter turns it back on.
        verticalSwipeRefreshLayout.setEnabled(false);
        // The date range is sent empty, SearcheStyle lists the same type values the row click
        // handler routes, and ten records are asked for per page.
        PostRequest postRequest = (PostRequest) OkHttpUtils
                .post(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/collect/mycollect")
                .params("StartDate", "")
                .params("EndDate", "")
                .params("SearcheStyle", "1,2,3,8,9")
                .params("PageIndex", pageCount + "")
                .params("PageSize", "10")
                .params("Language", PublicTools.getLanguageType3());
        postRequest.execute(new GJsonCallback<List<CollectionDate>>(new TypeToken<List<CollectionDate>>() {
        }.getType()) {
            @Override
            public void onError(boolean isFromCache, Call call,
                                @Nullable Response response,
                                @Nullable Exception e) {
                verticalSwipeRefreshLayout.setRefreshing(false);
                // Undoes the load-more increment so the failed page is requested again next time.
                if (pageCount > 1) {
                    pageCount--;
                }
                // With no rows shown yet the failure goes into the empty-state panel; otherwise
                // the existing rows stay and the load-more footer shows the failure.
                if (list.size() == 0) {
                    noResultLayout.setVisibility(View.VISIBLE);
                    noResult.setText(getResources().getString(R.string.RequestFailed));
                } else {
                    adapter.loadMoreFail();
                    Toast.makeText(MyCollectionActivity.this, getResources()
                            .getString(R.string.MsgNetworkException), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(boolean isFromCache, List<CollectionDate> responseObject,
                                   Request request, @Nullable Response response) {
                verticalSwipeRefreshLayout.setRefreshing(false);
                if (responseObject != null) {
                    // Page 1 means first load or refresh, so old rows are dropped before the new
                    // ones are added.
                    if (pageCount == 1) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (responseObject.size() > 0) {
                        adapter.loadMoreComplete();
                        noResultLayout.setVisibility(View.GONE);
                        list.addAll(responseObject);
                        // setNewData is handed the same list object the adapter already holds,
                        // which redraws it after addAll.
                        adapter.setNewData(list);
                        // If the rows don't fill the screen, load-more is turned off so a short
                        // first page does not trigger it.
                        adapter.disableLoadMoreIfNotFullPage(recyclerView);
                    } else {
                        // An empty page marks the end of the data so the footer stops asking for
                        // more.
                        adapter.loadMoreEnd();
                    }
                    // Catches an empty first page: list was cleared above and nothing was added.
                    if (list.size() == 0) {
                        noResultLayout.setVisibility(View.VISIBLE);
                        noResult.setText(getResources().getString(R.string.MsgNotFoundContent));
                    }
                } else {
                    // A null result is shown the same way as an empty one.
                    noResultLayout.setVisibility(View.VISIBLE);
                    noResult.setText(getResources().getString(R.string.MsgNotFoundContent));
                }
            }

            @Override
            public void onAfter(boolean isFromCache, @Nullable List<CollectionDate> responseObject,
                                Call call, @Nullable Response response, @Nullable Exception e) {
                // Re-enables pull-to-refresh, which was disabled before the request was sent.
                verticalSwipeRefreshLayout.setEnabled(true);
            }
        });
    }

    /**
     * Looks up live state for a type 9 record's id and opens a screen according to the returned
     * state, with the wait dialog covering the lookup.
     */
    public void getLiveStates(final String Id) {
        mDialog.show();
        GetRequest get = (GetRequest) OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/Live/GetDefaultLive")
                .params("id", Id)
                .tag(this);
        get.execute(new GJsonCallback<LiveDetailData>(new TypeToken<LiveDetailData>() {
        }.getType()) {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {

            }

            @Override
            public void onResponse(boolean isFromCache, LiveDetailData data, Request request, @Nullable Response response) {
                if (data != null && data.getLive() != null) {

                    // States 1 and 2 open PLVideoTextureActivity with liveId; 3 and 4 open
                    // LiveDetailActivity with LiveID and isHistory true; other states, or missing
                    // data, open nothing.
                    switch (data.getLive().getLiveState()) {
                        case 1:
                        case 2:
                            Intent intent = new Intent(MyCollectionActivity.this, PLVideoTextureActivity.class);
                            intent.putExtra("liveId", Id);
                            startActivity(intent);
                            break;
                        case 3:
                        case 4:
                            Intent intent1 = new Intent(MyCollectionActivity.this, LiveDetailActivity.class);
                            intent1.putExtra("LiveID", Id);
                            intent1.putExtra("isHistory", true);
                            startActivity(intent1);
                            break;
                    }
                }
            }

            @Override
            public void onAfter(boolean isFromCache, @Nullable LiveDetailData listVideoModel, Call call, @Nullable Response response, @Nullable Exception e) {
                // Closes the wait dialog opened at the start of getLiveStates.
                mDialog.dismiss();
            }
        });
    }

    @Override
    protected void initVariables() {
        // Must exist before initView, which builds the adapter on this list.
        list = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_mycollection);
        mDialog = new MPSWaitDialog(this, getResources().getString(R.string.Loading),
                true, null);
        titleText = (TextView) findViewById(R.id.id_defulttitle_textview);
        titleText.setText(getResources().getString(R.string.Favorite));

        backButton = (ImageButton) findViewById(R.id.header_titlebar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCollectionActivity.this.finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.collection_recyclerView);
        adapter = new MyCollectionAdapter(R.layout.item_mycollectionlist, list);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                1, 1, 0xff9900));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        customLoadMoreView = new CustomLoadMoreView();
        adapter.setLoadMoreView(customLoadMoreView);
        // Load-more raises pageCount first; getCourseList lowers it again on failure.
        adapter.setOnLoadMoreListener(() -> {
            pageCount++;
            getCourseList();
        }, recyclerView);

        adapter.setOnItemClickListener(onRecItemClickListener);
        adapter.setOnItemChildClickListener(onAttenClickListener);
        verticalSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.id_collection_swipeLayout);
        verticalSwipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        verticalSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                pageCount = 1;
                getCourseList();
            }
        });

        noResultLayout = (LinearLayout) findViewById(R.id.layout_no_result);
        // The empty-state panel starts visible with a loading message and is hidden once a
        // non-empty page arrives.
        noResultLayout.setVisibility(View.VISIBLE);
        noResult = (TextView) findViewById(R.id.id_text_noresult_defult);
        noResult.setText(getResources().getString(R.string.Loading));
    }

    @Override
    protected void loadData() {
        // The first load requests page 1, since pageCount starts at 1.
        getCourseList();
    }
}
