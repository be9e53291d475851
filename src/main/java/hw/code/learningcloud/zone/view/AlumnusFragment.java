/*
 * Shows a paged, expandable list of classmates for the plan whose id is in
 * ZoneDetailsActivity.planID, plus a switch that reads and writes the user's hide-info setting.
 * onViewCreated registers with EventBus, binds views from the host activity, shows a loading
 * state, then fetches the setting and the first page. getRankList requests one page, and its
 * callback passes the rows to parseData, which rebuilds or extends the shared list behind
 * RAlumnusAdapter. PageIndex is the shared page cursor: swipe-refresh and the error-layout retry
 * reset it to 1, load-more advances it, and a failed later page rolls it back. onDestroyView
 * unregisters and cancels requests tagged with this fragment.
 */
package hw.code.learningcloud.zone.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.model.Entity;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.CustomLoadMoreView;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.EmptyLayout;
import hw.code.learningcloud.zone.ZoneDetailsActivity;
import hw.code.learningcloud.zone.adapter.RAlumnusAdapter;
import hw.code.learningcloud.zone.pojo.ChildItem;
import hw.code.learningcloud.zone.pojo.ClassmateData;
import hw.code.learningcloud.zone.pojo.ClassmateRow;
import hw.code.learningcloud.zone.pojo.GetCustomData;
import hw.code.learningcloud.zone.pojo.GroupItem;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//学员列表碎片
public class AlumnusFragment extends Fragment {
    private RecyclerView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Handed to the adapter when it is built and again on refresh; parseData clears or appends to
     * this same instance and then calls notifyDataSetChanged.
     */
    private ArrayList<MultiItemEntity> list;
    private RAlumnusAdapter adapter;
    /**
     * 1-based number of the last requested page; every caller asks for pages of 10 rows.
     */
    private int PageIndex = 1;
    private EmptyLayout emptyLayout;
    private SwitchCompat switchView;

    //获取我的参训设置
    private void getBySourceId() {
        // With no network the request is skipped and the switch keeps whatever state it has.
        if (!PublicTools.isNetworkOk())
            return;

        GetRequest getRequest = (GetRequest) OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://api.learning.example/mapi") + "/sso/CustomSetting/GetBySourceId")
                .params("sourceid", ZoneDetailsActivity.planID);

        // A null result leaves the switch alone. setChecked fires the listener set in initView
        // when the state changes, so loading the setting can also post it back through
        // modifyCustomSetting.
        getRequest.execute(new GJsonCallback<GetCustomData>(GetCustomData.class) {
            @Override
            public void onResponse(boolean isFromCache, GetCustomData t, Request request, @Nullable Response response) {
                if (t != null) {
                    switchView.setChecked(t.getIsHideInfo());
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_alumnus, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the register call in initVariables; cancelTag drops pending requests tagged
        // with this fragment, so their callbacks don't run after the view is gone.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (event.getEvent().equals("ZoneDetailReFresh")) {

        }
    }

    /**
     * The order is required: initVariables creates the list before initView gives it to the
     * adapter, and initView assigns adapter, emptyLayout and switchView before initData's requests
     * can use them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVariables();
        initView();
        initData();
    }

    private void initData() {
        // The loading state stays until the getRankList callback calls showSuccess or showError.
        emptyLayout.showLoading(getResources().getString(R.string.Loading));
        getBySourceId();
        getRankList(PageIndex, 10);
    }

    private void initVariables() {
        EventBus.getDefault().register(this);
        list = new ArrayList<>();
    }

    private void initView() {
        // Views are found through the host activity rather than this fragment's view, so these ids
        // must be present in the activity's hierarchy.
        swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.id_zone_alumnus_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. The old rows stay visible until the first-page
                // response makes parseData clear the list.
                PageIndex = 1;
                adapter.setNewData(list);
                getRankList(PageIndex, 10);
                getBySourceId();
            }
        });
        listView = (RecyclerView) getActivity().findViewById(R.id.alumnus_listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new RAlumnusAdapter(getActivity(), list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // PageIndex is advanced before the fetch. getRankList moves it back if this page
                // fails, so the next load-more asks for the same page again.
                PageIndex = PageIndex + 1;
                getRankList(PageIndex, 10);
            }
        }, listView);
        listView.setAdapter(adapter);
        listView.setLayoutManager(layoutManager);

        emptyLayout = (EmptyLayout) getActivity().findViewById(R.id.alumnus_emptyLayout);
        emptyLayout.bindView(listView);
        emptyLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error layout restarts at page 1 but, unlike swipe-refresh, does
                // not reload the switch setting.
                PageIndex = 1;
                getRankList(PageIndex, 10);
            }
        });

        switchView = (SwitchCompat) getActivity().findViewById(R.id.id_alumnus_switch);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                modifyCustomSetting(isChecked);
            }
        });
    }

    private void modifyCustomSetting(boolean isCheck) {
        if (!PublicTools.isNetworkOk())
            return;
        // Sends "1" when hiding info is switched on and "0" when it is off. When offline the
        // change is not sent, but the switch keeps its new state.
        PostRequest postRequest = (PostRequest) OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://api.learning.example/mapi") + "/plan/ModifyCustomSetting")
                .params("sourceId", ZoneDetailsActivity.planID)
                .params("isHideInfo", isCheck ? "1" : "0");
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // The isAdded check keeps getActivity and getResources from being used after the
                // fragment has detached.
                if (isAdded())
                    Toast.makeText(getActivity(), getResources().getString(R.string.MsgNetworkException), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                if (s == null)
                    return;
                Entity e = new Gson().fromJson(s, Entity.class);
                System.out.println("s>>>>>>>>>>>>" + s);
            }
        });
    }

    //数据处理
    private void parseData(List<ClassmateRow> row, boolean isFrist) {
        // Turns each ClassmateRow into a GroupItem with four ChildItem children: department,
        // company, mobile phone and email at positions 0 to 3. isFrist clears the list so that
        // page 1 replaces the rows and later pages append. A non-empty page calls
        // loadMoreComplete; an empty one calls loadMoreEnd, which stops further load-more
        // requests.
        if (isFrist) {
            list.clear();
        }
        if (row.size() > 0) {
            adapter.loadMoreComplete();
            for (int i = 0; i < row.size(); i++) {
                GroupItem groupItem = new GroupItem();
                groupItem.setCompany(row.get(i).getCompany());
                groupItem.setCoursewareCredit(row.get(i).getCoursewareCredit());
                groupItem.setDepart(row.get(i).getDepart());
                groupItem.setEmail(row.get(i).getEmail());
                groupItem.setIsSelf(row.get(i).getIsSelf());
                groupItem.setJob(row.get(i).getJob());
                groupItem.setMobilePhone(row.get(i).getMobilePhone());
                groupItem.setName(row.get(i).getName());
                groupItem.setSort(row.get(i).getSort());
                // Stores the index the group will take in list. For example, the first row of page
                // 2 after 10 shown rows gets 10, and the last gets 19.
                groupItem.setPosition(list.size());
                for (int j = 0; j < 4; j++) {
                    ChildItem childItem = new ChildItem();
                    childItem.setPosition(j);
                    switch (j) {
                        case 0:
                            childItem.setName(row.get(i).getDepart());
                            break;
                        case 1:
                            childItem.setName(row.get(i).getCompany());
                            break;
                        case 2:
                            childItem.setName(row.get(i).getMobilePhone());
                            break;
                        case 3:
                            childItem.setName(row.get(i).getEmail());
                            break;
                    }
                    groupItem.addSubItem(childItem);
                }
                list.add(groupItem);
            }
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
    }

    //获取同学列表
    public void getRankList(final int pageIndex, int pageSize) {
        // When offline, shows the error layout and stops the spinner. For a page above 1 it also
        // restores PageIndex, for example from 3 back to 2, and reports loadMoreFail so the page
        // can be requested again.
        if (!PublicTools.isNetworkOk()) {
            emptyLayout.showError(getResources().getString(R.string.RequestFailed));
            swipeRefreshLayout.setRefreshing(false);
            if (pageIndex > 1) {
                PageIndex = pageIndex - 1;
                adapter.loadMoreFail();
            }
            return;
        }
        GetRequest getRequest = (GetRequest) OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://api.learning.example/mapi") + "/plan/GetClassMates")
                .params("planId", ZoneDetailsActivity.planID + "")
                .params("pageIndex", pageIndex + "")
                .params("pageSize", pageSize + "");
        getRequest.execute(new GJsonCallback<ClassmateData>(ClassmateData.class) {
            @Override
            public void onResponse(boolean isFromCache, ClassmateData t, Request request, @Nullable Response response) {
                // A null response, or a response with null rows, shows NoData without touching the
                // list. An empty row list is not treated this way: it reaches parseData, which
                // ends load-more.
                if (t != null && isAdded()) {
                    if (t.getRow() == null) {
                        emptyLayout.showError(getResources().getString(R.string.NoData));
                        return;
                    }
                    emptyLayout.showSuccess();
                    // This uses the captured pageIndex argument, not the field, so a later change
                    // to PageIndex doesn't alter how this response is handled.
                    if (pageIndex == 1) {
                        parseData(t.getRow(), true);
                    } else {
                        parseData(t.getRow(), false);
                    }
                } else {
                    if (isAdded())
                        emptyLayout.showError(getResources().getString(R.string.NoData));
                }
            }

            @Override
            public void onAfter(boolean isFromCache, @Nullable ClassmateData t, Call call, @Nullable Response response, @Nullable Exception e) {
                // Runs after both success and error, so the swipe spinner stops in either case.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // A first-page failure shows the error layout; a later-page failure moves the page
                // back and is reported to the adapter, only while the fragment is attached.
                if (isAdded()) {
                    if (pageIndex == 1)
                        emptyLayout.showError(getResources().getString(R.string.RequestFailed));
                    else {
                        PageIndex = pageIndex - 1;
                        adapter.loadMoreFail();
                    }
                }
            }
        });

    }

}
