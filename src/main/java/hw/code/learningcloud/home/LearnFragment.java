/*
 * Loads learning-history records page by page with a POST request and lists them in a RecyclerView
 * with pull-to-refresh and load-more. The shared pageCount field drives every request: refresh and
 * a completed binding reset it to 1, load-more raises it, and a failed or skipped load-more lowers
 * it again. Page 1 replaces the list or shows the empty view, and later pages are appended until
 * one comes back empty. Tapping a record opens ZoneDetailsActivity with the record's id,
 * thumbnail, type and an expiry flag.
 */
package hw.code.learningcloud.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import hw.code.learningcloud.R;
import hw.code.learningcloud.home.adapter.LearnListAdapter;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.model.Course.LearningRecode;
import hw.code.learningcloud.model.Course.LearningRecodeData;
import hw.code.learningcloud.sso.entity.CircleData;
import hw.code.learningcloud.tools.ACache;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.BaseFragment;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.CustomLoadMoreView;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.SignUpUtil;
import hw.code.learningcloud.zone.ScanActivity;
import hw.code.learningcloud.zone.ZoneDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LearnFragment extends BaseFragment implements View.OnClickListener {

    private View emptyView;//空布局
    private CircleData circleData;
    //学习记录列表
    private List<LearningRecodeData> list;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LearnListAdapter adapter;
    private int pageCount = 1;//列表页

    /**
     * This listener is attached in onAfter, or when a request is skipped for lack of network, so
     * pull-to-refresh works only once the first request has finished or been skipped.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> {
        pageCount = 1;
        getCourseList(); //开始请求新数据
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVariables();
        initView(view);
    }

    @Override
    public void loadData() {
        // The spinner is turned on here by hand; it is turned off in onAfter or in the offline
        // branch of getCourseList.
        swipeRefreshLayout.setRefreshing(true);
        //获取学习记录列表
        getCourseList();
    }

    //获取学习记录列表
    private void getCourseList() {
        // When offline no request is sent, so this branch does the cleanup itself. For example, if
        // load-more raised pageCount from 2 to 3, it goes back to 2 and the footer shows the
        // failed state so the user can retry.
        if(!PublicTools.isNetworkOk()){
            swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
            swipeRefreshLayout.setRefreshing(false);
            if (pageCount > 1) {
                pageCount--;
                adapter.loadMoreFail();
            }
            return;
        }
        StringBuilder URL = new StringBuilder();
        // The host comes from preferences with an empty default, so the address is that host
        // followed by the fixed path.
        URL.append(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/learninghistory/mylearninghistory");

        // Pages are requested ten at a time, and PageIndex is the current pageCount; with
        // pageCount 3 the body carries PageIndex "3".
        PostRequest postRequest = (PostRequest) OkHttpUtils.post(URL.toString())
                .params("PageIndex", pageCount + "")
                .params("StyleType", "0")
                .params("PageSize", "10")
                .params("IsAllCarrier", "false");
        postRequest.execute(new GJsonCallback<LearningRecode>(LearningRecode.class) {

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Only a load-more page is rolled back here; a failed first page keeps pageCount
                // at 1. The toast is shown in both cases.
                if (pageCount > 1) {
                    pageCount--;
                    adapter.loadMoreFail();
                }
                Toast.makeText(getContext(),getResources().getString(R.string.MsgNetworkException),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(boolean isFromCache, @Nullable LearningRecode learningRecode, Call call, @Nullable Response response, @Nullable Exception e) {
                // This stops the spinner started in loadData or by a pull gesture.
                swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(boolean isFromCache, LearningRecode learningRecode, Request request, @Nullable Response response) {
                // A null body or null rows is ignored, so the list stays as it was.
                if (learningRecode != null && learningRecode.getRows() != null) {
                    // Page 1 replaces whatever is shown; any later page is appended to the same
                    // list object the adapter holds.
                    if (pageCount == 1) {
                        if (0 == learningRecode.getRows().size()) {
                            // An empty first page swaps in the no-result layout instead of an
                            // empty list.
                            adapter.setEmptyView(emptyView);
                            adapter.setNewData(null);
                        } else {
                            list.clear();
                            list.addAll(learningRecode.getRows());
                            adapter.setNewData(list);
                            // If the first page does not fill the screen, load-more is switched
                            // off so a short list does not fetch page 2 at once.
                            adapter.disableLoadMoreIfNotFullPage();
                        }
                    } else {
                        // An empty later page marks the end, so the footer stops asking for more;
                        // pageCount stays at the empty page's number.
                        if (0 == learningRecode.getRows().size()) {//没有更多数据了
                            adapter.loadMoreEnd();
                        } else {
                            list.addAll(learningRecode.getRows());
                            adapter.setNewData(list);
                        }
                    }
                }
            }
        });
    }

    private void initVariables() {
        list = new ArrayList<>();
        circleData = (CircleData) ACache.get(getContext()).getAsObject("CircleData");
    }

    private void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.learn_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);

        recyclerView = view.findViewById(R.id.learn_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on the same list field that onResponse clears and fills, so
        // setNewData(list) refreshes from that shared list.
        adapter = new LearnListAdapter(R.layout.item_learnlist, list);
        adapter.setLoadMoreView(new CustomLoadMoreView()); //设置加载更多样式
        // pageCount goes up before the request, so each load-more asks for the next page; a failed
        // page is taken back.
        adapter.setOnLoadMoreListener(() -> { //加载更多
            pageCount++;
            getCourseList();
        }, recyclerView);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            list.get(position).getCarrierIdentity();
            Intent intent = new Intent(getContext(), ZoneDetailsActivity.class);
            intent.putExtra("Id", list.get(position).getObjectId());
            intent.putExtra("ImageURL", list.get(position).getThumbUrl());
            intent.putExtra("ObjectType", list.get(position).getStyletypes());
            // Only a learn percent of exactly 1 or 2 counts as not expired; for example, 0 or 3
            // sends isPlanExpire as true.
            if (list.get(position).getLearnPercent() == 1 || list.get(position).getLearnPercent() == 2) {
                intent.putExtra("isPlanExpire", false);
            } else {
                intent.putExtra("isPlanExpire", true);
            }
            startActivity(intent);
        });

        recyclerView.setAdapter(adapter);

        // The view is inflated against the RecyclerView's parent without being attached, so it
        // gets that parent's layout params and is later handed to the adapter as its empty view.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_no_result, (ViewGroup) recyclerView.getParent(), false);
        emptyView.findViewById(R.id.layout_no_result).setVisibility(View.VISIBLE);

        ImageButton header_titlebar_back = view.findViewById(R.id.header_titlebar_back);
        header_titlebar_back.setVisibility(View.GONE);
        header_titlebar_back.setImageResource(R.drawable.pic_scan);
        header_titlebar_back.setOnClickListener(this);
        ImageButton mybind = view.findViewById(R.id.id_zonelist_bind_btn);
        mybind.setImageResource(R.drawable.pic_couse_auth2);
        mybind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.header_titlebar_back:
                intent = new Intent(getContext(), ScanActivity.class);
                startActivity(intent);
                break;
            case R.id.id_zonelist_bind_btn://我的绑定
                SignUpUtil signUpUtil = new SignUpUtil(getActivity(), "", 1, 2);
                signUpUtil.setPostCompeleteListener(pos -> {
                    // Only the result code 1000 reloads the list, starting again from page 1.
                    if (pos == 1000) {//重新加载数据
                        pageCount = 1;
                        getCourseList();
                    }
                });
                break;
        }
    }
}
