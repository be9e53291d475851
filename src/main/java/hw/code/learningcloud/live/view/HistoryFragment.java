/*
 * Pages lives from GetLiveList_NoLogin into an RListView with pull-to-refresh. The "isHistory"
 * argument picks search type 3 (record list) or 1 (future list). pageIndex starts at 1;
 * RListView's scroll callback onChanged requests the next page, and a pull refresh resets to page
 * 1. getLiveList asks for five items per page, and parseData merges them into liveDescModelList,
 * which the adapter shares. A failed request rolls pageIndex back so the same page is retried, and
 * tapping an item routes by its live state to the player, an EventBus post or the detail screen.
 */
package hw.code.learningcloud.live.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.live.LiveDetailActivity;
import hw.code.learningcloud.live.PLVideoTextureActivity;
import hw.code.learningcloud.live.adapter.LiveHistoryAdapter;
import hw.code.learningcloud.live.model.Future;
import hw.code.learningcloud.live.model.LiveListData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.BaseFragment;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.RListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HistoryFragment extends BaseFragment implements RListView.OnScrollStateChange {

    private RListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private TextView noData;

    private LiveHistoryAdapter adapter;
    private List<Future> liveDescModelList;

    /**
     * Read from the "isFromRoom" argument, default true; it decides whether tapping an ongoing
     * live opens the player or posts an event instead.
     */
    private Boolean isFromRoom;
    /**
     * Read from "isHistory", default false; it selects search type 3 instead of 1 and is forwarded
     * to the detail screen.
     */
    private Boolean isHistory;

    /**
     * Next page to request, 1-based; it is advanced before a request and decremented again if that
     * request fails.
     */
    private int pageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        isHistory = args.getBoolean("isHistory", false);
        isFromRoom = args.getBoolean("isFromRoom", true);

        return inflater.inflate(R.layout.layout_livehistorylist, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The first fetch starts here rather than in onViewCreated; BaseFragment decides when loadData
     * runs.
     */
    @Override
    public void loadData() {
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVariables();
        initView(view);
    }

    private void initVariables() {
        liveDescModelList = new ArrayList<>();
    }

    private void initData() {
        selectLiveList();
    }

    private void initView(View view) {
        listView = view.findViewById(R.id.livehistory_listview);

        adapter = new LiveHistoryAdapter(getActivity(), liveDescModelList);
        listView.setAdapter(adapter);
        listView.setOnScrollStateChange(this);

        adapter.setOnAttenClickListener(position -> {
            // Live states 1 and 2 take the playback path, and every other state opens the detail
            // screen. The extra keys differ: "liveId" for the player and "LiveID" for details.
            if (liveDescModelList.get(position).getLiveState() == 2 ||
                    liveDescModelList.get(position).getLiveState() == 1) {//OnLine
                if (isFromRoom) {
                    Intent intent = new Intent(getActivity(), PLVideoTextureActivity.class);
                    intent.putExtra("liveId", "" + liveDescModelList.get(position).getId());
                    startActivity(intent);
                } else {
                    // Instead of opening a screen, this posts the id under the tag
                    // "PostLiveId2Refresh" for a subscriber elsewhere.
                    EventBus.getDefault().post(new MessageEvent("PostLiveId2Refresh",
                            "" + liveDescModelList.get(position).getId()));
                }
            } else {
                Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                intent.putExtra("LiveID", "" + liveDescModelList.get(position).getId());
                intent.putExtra("isHistory", isHistory);
                startActivity(intent);
            }
        });

        swipeRefreshLayout = view.findViewById(R.id.id_livedetaillist_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        // Resets to the first page, so parseData clears the list because pageIndex is 1.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            selectLiveList();
        });
        noData =  view.findViewById(R.id.livelist_noresult);
    }

    /**
     * A null list changes nothing. clearList is true for page 1, so a refresh replaces the content
     * while later pages append. A non-empty page keeps the footer at "Loading" for the next
     * scroll, and an empty page sets "NoMoreData". If the list ends up empty, the footer is hidden
     * and the no-result view is shown.
     */
    private void parseData(List<Future> list, boolean clearList) {
        if (list == null) {
            return;
        }

        if (clearList) {
            liveDescModelList.clear();
        }

        if (list.size() > 0) {
            if (isAdded()) {
                listView.setFooterText(R.string.Loading);
            }
            liveDescModelList.addAll(list);
        } else {
            if (isAdded()) {
                listView.setFooterText(R.string.NoMoreData);
            }
        }

        if (liveDescModelList.size() == 0) {
            listView.setFootLayoutVis(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    private void selectLiveList() {
        if (isHistory) {
            getLiveList(pageIndex, 3);
        } else {
            getLiveList(pageIndex, 1);
        }
    }

    /**
     * Scroll callback from RListView that advances to the next page; for example, after page 2 has
     * loaded, pageIndex becomes 3 and page 3 is requested.
     */
    @Override
    public void onChanged() {
        pageIndex++;
        selectLiveList();
    }

    /**
     * The pageIndex parameter shadows the field, so rollbacks write the field explicitly. Refresh
     * stays disabled for the duration, so a pull cannot start a second request.
     */
    public void getLiveList(final int pageIndex, final int searchType) {

        swipeRefreshLayout.setEnabled(false);
        // Without a network no callback runs, so the swipe state is restored here and, past page
        // 1, the field is rolled back: failing on page 3 leaves pageIndex at 2, so the next scroll
        // asks for page 3 again.
        if (!PublicTools.isNetworkOk()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
            if (pageIndex > 1) {
                this.pageIndex = pageIndex - 1;
            }
            return;
        }

        ((GetRequest) OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/LiveService/GetLiveList_NoLogin")
                .params("pageIndex", "" + pageIndex)
                .params("pageSize", "5")
                .params("carrier", PreferenceUtil.getString("CarrierName", ""))
                .params("tag", "")
                .params("searchType", "" + searchType))
                .execute(new GJsonCallback<LiveListData>(LiveListData.class) {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable LiveListData data, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Re-enables the pull-to-refresh that was disabled at the start of
                        // getLiveList.
                        swipeRefreshLayout.setEnabled(true);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        swipeRefreshLayout.setRefreshing(false);
                        if (pageIndex > 1) {
                            HistoryFragment.this.pageIndex = pageIndex - 1;
                        }
                        // The toast needs the activity and resources, so it is skipped once the
                        // fragment is detached.
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.MsgNetworkException), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, LiveListData data, Request request, @Nullable Response response) {
                        swipeRefreshLayout.setRefreshing(false);
                        if (data == null) {
                            return;
                        }

                        // The response field read must match the search type: getFuture for 1 and
                        // getRecord for 3. If that field is null, the page is ignored and
                        // pageIndex is not rolled back.
                        if (searchType == 1 && data.getFuture() != null) {
                            parseData(data.getFuture(), pageIndex == 1);
                        } else if (searchType == 3 && data.getRecord() != null) {
                            parseData(data.getRecord(), pageIndex == 1);
                        }
                    }
                });
    }

}
