/*
 * Shows the notes of the current zone's plan as a paged list with pull-to-refresh and load-more.
 * getDataList posts a page request with the plan ID as AppId, and parseData merges the returned
 * page into the list the adapter displays. The refresh gesture is disabled while a request is in
 * flight. pageCount is the page last asked for: refresh resets it to 1, load-more raises it, and a
 * failed load-more lowers it so the next try asks for the same page.
 */
package hw.code.learningcloud.zone.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.Activity.NoteDetail;
import hw.code.learningcloud.com.liuhuang.AllInfo.NoteList;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.CustomLoadMoreView;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.zone.ZoneDetailsActivity;
import hw.code.learningcloud.zone.adapter.RNoteAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

//专区笔记Fragment：计划下所有活动的笔记（笔记创建时AppId为计划ID）
public class ZoneNoticeFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Shared with the adapter, so changes show after notifyDataSetChanged. Item clicks index it
     * directly.
     */
    private List<NoteList.DataBean.DatasBean> list;
    private RecyclerView listView;
    private RNoteAdapter adapter;
    private LinearLayout noResultLayout;
    private TextView noResult;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int pageCount = 1;//分页页码

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_zone_notice, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initView because the adapter is built over this list.
        list = new ArrayList<>();
        initView(view);
        // The empty layout shows a loading text until the first page answers.
        noResult.setText(getResources().getString(R.string.Loading));
        getDataList(pageCount);
    }

    private void initRefreshData() {
        pageCount = 1;
        getDataList(pageCount);
    }

    private void initView(View view) {
        listView = (RecyclerView) view.findViewById(R.id.zone_notice_listview);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RNoteAdapter(getActivity(), R.layout.item_course_qa_content, list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        listView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request. The failure paths lower it again.
                pageCount++;
                getDataList(pageCount);
            }
        }, listView);
        adapter.setOnItemClickListener(this);
        noResultLayout = (LinearLayout) view.findViewById(R.id.layout_zone_notice_no_result);
        noResultLayout.setVisibility(View.VISIBLE);
        noResult = (TextView) view.findViewById(R.id.id_zone_notice_noresult);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.id_zone_notice_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initRefreshData();
            }
        });
    }

    /**
     * isFresh is true only for page 1, so a refresh replaces the list while later pages append. An
     * empty page ends load-more, and a non-empty one completes it so the footer can ask again.
     */
    private void parseData(List<NoteList.DataBean.DatasBean> datasBeen, boolean isFresh) {
        if (isFresh) {
            list.clear();
        }
        if (datasBeen.size() > 0) {
            noResultLayout.setVisibility(View.GONE);
            list.addAll(datasBeen);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // Checked only after merging. An empty page 1, or a refreshed list that got nothing new,
        // shows the not-found message. isAdded guards getResources on a detached fragment.
        if (list.size() == 0 && isAdded()) {
            noResultLayout.setVisibility(View.VISIBLE);
            noResult.setText(getResources().getString(R.string.MsgNotFoundContent));
        }
        adapter.notifyDataSetChanged();
    }

    public void getDataList(final int pageIndex) {
        // Disabled so a pull cannot start a second request while this one runs. onAfter and the
        // offline branch turn it back on.
        swipeRefreshLayout.setEnabled(false);
        if (!PublicTools.isNetworkOk()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
            // Offline on page 1 only stops the spinner. Offline on load-more rolls the page back
            // and marks the footer failed so it can retry. pageCount is never lowered below 1.
            if (pageIndex > 1) {
                if (pageCount > 1) pageCount--;
                adapter.loadMoreFail();
            }
            return;
        }
        // The anonymous subclass keeps the generic list type, so Gson can parse the response into
        // note beans. Pages hold 10 notes and are numbered from 1, as pageCount starts at 1.
        Type type = new TypeToken<List<NoteList.DataBean.DatasBean>>() {
        }.getType();

        // The user, token and environment headers the note service reads are the HTTP layer's
        // common headers.
        OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/note/pagebysearch")
                .params("SourceId", "")
                .params("SourceType", "")
                .params("AppId", ZoneDetailsActivity.planID)
                .params("CreateUserId", "")
                .params("CreateUserName", "")
                .params("StartCreateDate", "")
                .params("EndCreateDate", "")
                .params("PageSize", "10")
                .params("PageNumber", pageIndex + "")
                .params("CurUserId", PreferenceUtil.getString("user_id", ""))
                .params("SourceIds", "")
                .execute(new GJsonCallback<List<NoteList.DataBean.DatasBean>>(type) {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable List<NoteList.DataBean.DatasBean> noteLists, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Runs after both success and failure, so the spinner always stops and
                        // refresh is allowed again.
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(true);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // With nothing listed yet, the failure is shown as a message in place of
                        // the list. Otherwise it counts as a failed load-more.
                        if (list.size() == 0 && isAdded()) {
                            noResultLayout.setVisibility(View.VISIBLE);
                            noResult.setText(getResources().getString(R.string.RequestFailed));
                        } else if (isAdded()) {
                            // 加载更多失败时回退页码，重试时请求同一页
                            if (pageCount > 1) pageCount--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, List<NoteList.DataBean.DatasBean> result, Request request, @Nullable Response response) {
                        // A null result changes nothing here, and onAfter still stops the spinner.
                        if (result != null) {
                            parseData(result, pageIndex == 1);
                        }
                    }
                });
    }

    //列表item点击事件：打开笔记详情
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Passes the clicked note's id under the key "id" for NoteDetail.
        bundle.putString("id", list.get(position).getId());
        NoteDetail.start(getContext(), bundle);
    }
}
