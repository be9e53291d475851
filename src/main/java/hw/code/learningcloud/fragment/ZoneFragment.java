/*
 * Shows a paginated list of plans in a ListView, filtered by a knowledge category and a ranking
 * type chosen from two drop-down panels of an ExpandTabView. On view creation it registers with
 * EventBus, builds both panels, loads the category tree with one POST and, once that arrives,
 * requests page 1 of the plan list with a second POST. The fields knowledgeId, type and pageCount
 * hold the current query. The swipe-refresh gesture, panel selections, reaching the list bottom
 * and a getDateFromMain event all update that query and call getCourseList. A page 1 response
 * replaces the shown list, and later pages append to it.
 */
package hw.code.learningcloud.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.MainActivity;
import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.course.ZoneDetailActivity;
import hw.code.learningcloud.adapter.PlanListAdapter;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.cache.CacheMode;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.JsonCallback;
import hw.code.learningcloud.model.Course.CategoryList;
import hw.code.learningcloud.model.Course.CourseFilterData;
import hw.code.learningcloud.model.zone.PlanListData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.BaseFragment;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.ExpandTabView.ExpandTabView;
import hw.code.learningcloud.view.ExpandTabView.ViewCourseList;
import hw.code.learningcloud.view.ExpandTabView.ViewRank;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own item-click and scroll listener for the plan list, which drives detail navigation
 * and loading of further pages.
 */
public class ZoneFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, View.OnClickListener {

    private ExpandTabView expandTabView;
    private ViewCourseList viewCourseList;
    private ViewRank viewRank;

    /**
     * Holds the two drop-down panels in tab order, index 0 the category list and index 1 the rank
     * panel; getPositon relies on this order to map a panel to its tab title.
     */
    private ArrayList<View> mViewArray;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference, and notifyDataSetChanged must follow each change.
     */
    private List<PlanListData> list;
    private PlanListAdapter adapter;
    /**
     * An empty id means no category filter; it is sent as-is in the knowledgeID parameter.
     */
    private String knowledgeId = "";
    /**
     * Starts as "2", the first entry of itemsVaule, so the default sort matches the rank panel's
     * initial selection.
     */
    private String type = "2";

    private LinearLayout noResultLayout;
    private EditText searchEditText;
    /**
     * Request values for the rank panel, matched by index to the labels in item; choosing the
     * first label sends type "2".
     */
    private String itemsVaule[];
    private String item[];
    private List<CategoryList> knowledge;
    /**
     * Copy of the fetched category tree handed to the category panel; it is cleared and refilled,
     * not replaced, by the category parseData.
     */
    private List<CategoryList> myknowledge;

    /**
     * One-based page number of the last requested page; it is reset to 1 whenever the query
     * changes and raised by one each time the list is scrolled to its end.
     */
    private int pageCount;

    private Dialog bindDialog;
    private EditText accountDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_news, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initVis creates the lists and panels that initView wires into the tab
        // view, and initDate attaches listeners to those panels.
        initVis();
        initView();
        initDate();
    }

    private void initVis() {
        // Paired with the unregister in onDestroyView, so events are only received while the view
        // exists.
        EventBus.getDefault().register(this);  //eventbus注册
        pageCount = 1;
        list = new ArrayList<>();
        mViewArray = new ArrayList<>();
        itemsVaule = new String[]{"2", "3", "1"};
        item = new String[0];
        item = getResources().getStringArray(R.array.course_list_array);
        viewCourseList = new ViewCourseList(getActivity(), myknowledge);
        viewRank = new ViewRank(getActivity(), item, itemsVaule, 1);
        myknowledge = new ArrayList<>();
    }

    private void initView() {
        initDialog();
        // Views are looked up through the activity, not the inflated fragment view, so these ids
        // must be reachable from the activity's view hierarchy.
        expandTabView = (ExpandTabView) getActivity().findViewById(R.id.zone_expandtab_view);
        swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.id_zone_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh drops both filters: page 1, type "2", no category, and both
                // tab titles and panel selections go back to their defaults before the request.
                pageCount = 1;
                type = "2";
                knowledgeId = "";
                expandTabView.setTitle(getResources().getString(R.string.course_knowledge), 0);
                expandTabView.setTitle(getResources().getString(R.string.course_ewest), 1);
                viewRank.InitSelectPosition(0);
                viewCourseList.setSelect(1);
                getCourseList(pageCount, knowledgeId, type);
            }
        });
        // The adapter receives the shared list object, so later changes to list show after
        // notifyDataSetChanged.
        adapter = new PlanListAdapter(getActivity(), list, 1);
        listView = (ListView) getActivity().findViewById(R.id.zone_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        noResultLayout = (LinearLayout) getActivity().findViewById(R.id.layout_no_result);
        initVaule();
        // The plan list is not requested here; it is requested only after the category data has
        // been parsed.
        getFilterData();
    }

    private void initDate() {
        initListener();
    }

    private void initVaule() {
        // Adding order fixes the tab indexes: the category panel becomes tab 0 and the rank panel
        // tab 1.
        mViewArray.add(viewCourseList);
        mViewArray.add(viewRank);
        ArrayList<String> mTextArray = new ArrayList<String>();
        // Titles start empty and are then replaced by each panel's own show text.
        mTextArray.add("");
        mTextArray.add("");
        expandTabView.setValue(mTextArray, mViewArray);
        expandTabView.setTitle(viewCourseList.getShowText(), 0);
        expandTabView.setTitle(viewRank.getShowText(), 1);
    }


    public void getFilterData() {
        if (PublicTools.isNetworkOk()) {
            // Posts to the configured API host, or the default host if none is stored, with the
            // saved token as the Status-Token header; the response is cached under FILTERDATA.
            PostRequest request = (PostRequest) OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.learningcloud.example") + "/api/ReportData/PostCategoryData")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .cacheKey("FILTERDATA")
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
            request.execute(new JsonCallback<CourseFilterData>(CourseFilterData.class) {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    // One specific error code triggers PublicTools.dodecy; any other error is
                    // ignored, so the plan list is never requested when this call fails.
                    if (e != null && e.getMessage() != null && e.getMessage().equals("8000101")) {
                        PublicTools.dodecy();
                    }
                }

                @Override
                public void onResponse(boolean isFromCache, CourseFilterData courseFilterData, Request request, @Nullable Response response) {
                    if (courseFilterData != null) {
                        parseData(courseFilterData, false);
                    }
                }
            });
        }
    }

    /**
     * Copies the category tree into myknowledge, applies any selection waiting in MainActivity,
     * then requests page 1 with the resulting filter.
     */
    private void parseData(CourseFilterData results, boolean isClear) {
        if (results != null) {
            if (isClear == true) {
                list.clear();
            }
            if (results.getCategoryList() != null && results.getCategoryList().size() > 0) {
                knowledge = results.getCategoryList();
                myknowledge.clear();
                for (int i = 0; i < knowledge.size(); i++) {
                    // Each category is copied with id and name turned into strings by
                    // concatenation, so a null becomes the text "null"; children are kept only
                    // when the list is non-empty.
                    CategoryList getknowledge = new CategoryList();
                    getknowledge.setId("" + knowledge.get(i).getId());
                    getknowledge.setName("" + knowledge.get(i).getName());
                    if (knowledge.get(i).getChild() != null && knowledge.get(i).getChild().size() > 0) {
                        getknowledge.setChild(knowledge.get(i).getChild());
                    }
                    myknowledge.add(getknowledge);
                }
                viewCourseList.setKnowledges(myknowledge);
            }
            // The host must be a MainActivity. A pending event with a non-empty id preselects that
            // category, using its position plus one in the panel and its name as the tab title.
            if (((MainActivity) getActivity()).getEvent() != null) {
                if (!((MainActivity) getActivity()).getEvent().getId().equals("")) {
                    knowledgeId = ((MainActivity) getActivity()).getEvent().getId();
                    viewCourseList.setSelect(((MainActivity) getActivity()).getEvent().getPosition() + 1);
                    expandTabView.setTitle(((MainActivity) getActivity()).getEvent().getMoocName(), 0);
                }
            }
            getCourseList(1, knowledgeId, type);
        }
    }

    private void initListener() {
        viewCourseList.setOnSelectListener(new ViewCourseList.OnSelectListener() {
            @Override
            public void getValue(String showText) {
                onRefresh(viewCourseList, showText);
            }

            @Override
            public void getId(String id) {
                // The id "1" is mapped to an empty id, so choosing it sends the same unfiltered
                // query as the default; both branches restart at page 1.
                knowledgeId = id;
                if (knowledgeId.equals("1")) {
                    knowledgeId = "";
                    pageCount = 1;
                    getCourseList(pageCount, knowledgeId, type);
                } else {
                    pageCount = 1;
                    getCourseList(pageCount, knowledgeId, type);
                }
            }
        });
        viewRank.setOnSelectListener(new ViewRank.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                // The tab title is updated before the new type is stored and page 1 is requested
                // for the current category.
                onRefresh(viewRank, showText);
                type = distance;
                pageCount = 1;
                getCourseList(pageCount, knowledgeId, type);
            }
        });
    }

    /**
     * Closes the open panel, then sets the title of that panel's tab to the chosen text, but only
     * if the text differs from the current title.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    /**
     * Uses reference identity against mViewArray; a view that was never added yields -1, which the
     * caller skips.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies the selected fields of each returned plan into new objects, clearing first for page
     * 1. The no-result layout is hidden on any non-empty page and shown only when the whole list
     * ends up empty.
     */
    private void parseData(List<PlanListData> results, boolean isClear) {
        if (results != null) {
            if (isClear == true) {
                list.clear();
            }
            if (results.size() > 0) {
                noResultLayout.setVisibility(View.GONE);
                for (int i = 0; i < results.size(); i++) {
                    PlanListData data = new PlanListData();
                    data.setId("" + results.get(i).getId());
                    data.setName("" + results.get(i).getName());
                    data.setSourceImageUrl("" + results.get(i).getSourceImageUrl());
                    data.setCommentCount(results.get(i).getCommentCount());
                    data.setCollectCount(results.get(i).getCollectCount());
                    data.setUserCount(results.get(i).getUserCount());
                    data.setProgress(results.get(i).getProgress());
                    list.add(data);
                }
            }
            // An empty later page leaves the existing items and the current visibility unchanged;
            // only an empty first page, which cleared the list, shows the placeholder.
            if (list.size() == 0) {
                noResultLayout.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing happens without a network, so the refresh spinner is not shown then. Otherwise the
     * spinner runs until either callback stops it, and pageIndex decides whether the result
     * replaces or extends the list.
     */
    public void getCourseList(final int pageIndex, String knowledgeID, String type) {
        if (PublicTools.isNetworkOk()) {
            swipeRefreshLayout.setRefreshing(true);
            // Sends pageIndex, type and knowledgeID with empty positionId and keyWord; the request
            // is tagged with this fragment and cached under PlanListEntity.
            PostRequest request = (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.learningcloud.example") + "/api/ReportData/PostPlanList")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("pageIndex", pageIndex + ""))
                    .params("type", type))
                    .params("positionId", ""))
                    .params("knowledgeID", knowledgeID))
                    .params("keyWord", "")
                    .tag(this)
                    .cacheKey("PlanListEntity");
            request.execute(new JsonCallback<List<PlanListData>>(new TypeToken<List<PlanListData>>() {
            }.getType()) {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    swipeRefreshLayout.setRefreshing(false);
                    if (e != null && e.getMessage() != null && e.getMessage().equals("8000101")) {
                        PublicTools.dodecy();
                    }
                }

                @Override
                public void onResponse(boolean isFromCache, List<PlanListData> planListDatas, Request request, @Nullable Response response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (planListDatas != null) {
                        // Example: the first response after a filter change has pageIndex 1 and
                        // clears the list; a scroll-triggered page 2 is appended behind it.
                        if (pageIndex == 1) {
                            parseData(planListDatas, true);
                        } else {
                            parseData(planListDatas, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the dialog once; later calls find bindDialog set and do nothing.
     */
    public void initDialog() {
        if (bindDialog == null) {
            View layout = getActivity().getLayoutInflater().inflate(R.layout.layout_course_sqm_dialog, null);
            accountDialog = (EditText) layout.findViewById(R.id.id_bind_account_editText);
            Button submit = (Button) layout.findViewById(R.id.id_bind_submit);
            bindDialog = new Dialog(getActivity(), R.style.Custom_Dialog_Theme);
            bindDialog.setCanceledOnTouchOutside(true);
            accountDialog.setOnClickListener(this);
            submit.setOnClickListener(this);
            bindDialog.setContentView(layout);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ZoneDetailActivity.class);
        // The position maps straight into list because the ListView has no header rows; id, image
        // URL and name are passed as extras.
        intent.putExtra("Id", list.get(position).getId());
        intent.putExtra("ImageURL", list.get(position).getSourceImageUrl());
        intent.putExtra("Name", list.get(position).getName());
        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //判断是否滑动到底部（不能向下滑动则获取下一页数据）
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            pageCount = pageCount + 1;
            getCourseList(pageCount, knowledgeId, type);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must match the register call made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Repeats the pending-selection step of the category parseData for the getDateFromMain
        // event, then requests page 1, leaving pageCount unchanged.
        if (event.getEvent().equals("getDateFromMain")) {
            if (((MainActivity) getActivity()).getEvent() != null) {
                if (!((MainActivity) getActivity()).getEvent().getId().equals("")) {
                    knowledgeId = ((MainActivity) getActivity()).getEvent().getId();
                    viewCourseList.setSelect(((MainActivity) getActivity()).getEvent().getPosition() + 1);
                    expandTabView.setTitle(((MainActivity) getActivity()).getEvent().getMoocName(), 0);
                }
            }
            getCourseList(1, knowledgeId, type);
        }
    }
}
