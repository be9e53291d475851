/*
 * Shows a paged list of courses that can be narrowed by a category dropdown and reordered by a
 * sort dropdown, and opens the video screen for a tapped course. Category data comes from a JSON
 * string kept in preferences under "FILTERDATA" or, when none is stored, from a POST request whose
 * answer is then stored there; it is copied into myknowledge and handed to the category view.
 * Course pages come from a second POST request built from pageCount, knowledgeId and type, the
 * shared state that scrolling, both dropdowns and pull-to-refresh change; page 1 replaces the
 * adapter's list and later pages append to it. initVis, initView and initDate must run in that
 * order, because each uses objects the one before creates.
 */
package hw.code.learningcloud.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.CourseDefultAdapter;
import hw.code.learningcloud.com.liuhuang.learnvideo.VideoMainActivity;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.JsonCallback;
import hw.code.learningcloud.model.Course.CategoryList;
import hw.code.learningcloud.model.Course.CourseFilterData;
import hw.code.learningcloud.model.Course.CourseListData;
import hw.code.learningcloud.model.Course.CoutseFilterEntity;
import hw.code.learningcloud.tools.ACache;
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

/**
 * 课程
 */
public class CourseFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener {
    private Dialog bindDialog;
    private EditText accountDialog;
    private ArrayList<View> mViewArray;
    private ListView courseListView;
    private CourseDefultAdapter adapter;
    private ExpandTabView expandTabView;
    private ViewCourseList viewCourseList;
    private ViewRank viewRank;
    private List<String> stations;
    private List<String> mystation = new ArrayList<>();
    /**
     * Backing list of the adapter, changed in place and followed by notifyDataSetChanged; item
     * clicks read ids and names from it by position.
     */
    private List<CourseListData> list;
    private List<CategoryList> knowledge;
    /**
     * Copies of the fetched categories, rebuilt by parseData each time category data arrives.
     */
    private List<CategoryList> myknowledge;
    private LinearLayout noResultLayout;

    /**
     * Sort labels from course_list_array; itemsVaule holds the type value sent for the label at
     * the same index, so "2" goes with the first label and is also the starting value of type.
     */
    private String[] item;
    private String[] itemsVaule;
    /**
     * Last page requested, counted from 1; it is reset to 1 on any filter change or refresh and
     * stepped back after a failed page load.
     */
    private int pageCount = 1;
    /**
     * Category id sent with every page request; it is empty after a refresh or when category "1"
     * is chosen.
     */
    private String knowledgeId = "";
    /**
     * Sort value sent with every page request, taken from the rank dropdown's selection and reset
     * to "2" on refresh.
     */
    private String type = "2";
    private ProgressDialog progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ACache mCache;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; initView later finds the widgets through the activity once this layout is
        // in place.
        return inflater.inflate(R.layout.layout_course_activity, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initVis builds the dropdown views and the wait dialog that initView shows, and initDate
        // needs expandTabView and swipeRefreshLayout, which initView looks up.
        initVis();
        initView();
        initDate();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 初始化变量
     */
    private void initVis() {
        mCache = ACache.get(getActivity());
        mViewArray = new ArrayList<View>();

        // filter到排序的转换
        itemsVaule = new String[]{"2", "3", "1"};
        item = new String[]{};
        item = getResources().getStringArray(R.array.course_list_array);

        viewCourseList = new ViewCourseList(getActivity(), myknowledge);
        viewRank = new ViewRank(getActivity(), item, itemsVaule, 1);

        // list must exist before initView hands it to the adapter, and myknowledge before
        // parseData refills it.
        list = new ArrayList<>();
        myknowledge = new ArrayList<>();
        initProgress();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        initDialog();

        // The dialog is dismissed when the course-list request answers, fails or cannot be sent.
        progressBar.show();

        expandTabView = (ExpandTabView) getActivity().findViewById(R.id.expandtab_view);
        courseListView = (ListView) getActivity().findViewById(R.id.id_e_course_listView);
        // Scroll state changes drive paging through onScrollStateChanged.
        courseListView.setOnScrollListener(this);
        adapter = new CourseDefultAdapter(getActivity(), list);
        courseListView.setAdapter(adapter);
        courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), VideoMainActivity.class);
                // The tapped row's course id and name are passed as extras along with the fixed
                // "HF" extra.
                intent.putExtra("coursesID", list.get(position).getId());
                intent.putExtra("CourseName", list.get(position).getName());
                intent.putExtra("HF", "HF");
                startActivity(intent);
            }
        });

        // 刷新控件的初始化
        swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.id_courseactivity_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh puts every filter back to its default (page 1, no category id, sort type
                // "2"), then reloads categories from the network and the first page, and resets
                // the tab titles at indices 0 and 1, the order set in initVaule.
                pageCount = 1;
                knowledgeId = "";
                type = "2";
                getFilterData();

                getCourseList(1, "", type);
                expandTabView.setTitle(getResources().getString(R.string.course_knowledge), 0);
                expandTabView.setTitle(getResources().getString(R.string.course_ewest), 1);
                viewCourseList.setSelect(1);
                // Rank position 0 is the first label, whose value in itemsVaule is "2", the type
                // just restored.
                viewRank.InitSelectPosition(0);
            }
        });

        noResultLayout = (LinearLayout) getActivity().findViewById(R.id.layout_course_no_result);
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // initVaule registers the two dropdown views before the listeners can fire; categories
        // then come from cache or network, while the first course page is requested in either
        // case.
        initVaule();
        initListener();

        loadCacheData();
        getCourseList(1, "", type);
    }

    /**
     * 初始化Progress
     */
    private void initProgress() {
        // Created once here and reused; initView shows it and the course-list callbacks dismiss
        // it.
        progressBar = new ProgressDialog(getActivity());
        progressBar.setMessage(getResources().getString(R.string.login_wait));

        progressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkHttpUtils.getInstance().cancelTag(this);
            }
        });

    }

    /**
     * 课程列表的滑动监听
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动到底部时加载下一页
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { // 当停止滚动时
            // Fires only when scrolling stops with the final row visible: with 20 rows, last
            // visible position 19 equals 20 - 1, so with pageCount at 1 page 2 is requested,
            // keeping the current category and sort.
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                pageCount = pageCount + 1;
                getCourseList(pageCount, knowledgeId, type);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 初始化下拉控件的数据
     */
    private void initVaule() {
        // The order in mViewArray sets the tab indices, category view as tab 0 and rank view as
        // tab 1, which getPositon and the refresh handler's setTitle calls rely on.
        mViewArray.add(viewCourseList);
        mViewArray.add(viewRank);
        ArrayList<String> mTextArray = new ArrayList<String>();
        // Two empty placeholders, one per tab; the real titles are set just below from each view's
        // current text.
        mTextArray.add("");
        mTextArray.add("");
        expandTabView.setValue(mTextArray, mViewArray);
        expandTabView.setTitle(viewCourseList.getShowText(), 0);
        expandTabView.setTitle(viewRank.getShowText(), 1);
    }

    private void initListener() {
        viewCourseList.setOnSelectListener(new ViewCourseList.OnSelectListener() {
            @Override
            public void getValue(String showText) {
                // This only updates the tab title; the category request comes from getId.
                onRefresh(viewCourseList, showText);
            }

            @Override
            public void getId(String id) {
                // Any category change restarts at page 1. Choosing id "1" stores and sends an
                // empty id, so later pages and sort changes also go out without a category.
                knowledgeId = id;
                pageCount = 1;
                //重新获取数据
                if (knowledgeId.equals("1")) {
                    knowledgeId = "";
                    getCourseList(1, "", type);
                } else {
                    getCourseList(1, knowledgeId, type);
                }
            }
        });

        viewRank.setOnSelectListener(new ViewRank.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                // A new sort keeps the current category but restarts paging at page 1.
                type = distance;
                pageCount = 1;
                onRefresh(viewRank, showText);
                getCourseList(1, knowledgeId, type);
            }
        });
    }

    /**
     * 加载本地数据
     */
    private void loadCacheData() {
        // A stored filter string is used as it is and no category request is sent; pull-to-refresh
        // fetches the categories anew.
        String data = PreferenceUtil.getString("FILTERDATA", "");
        if (data.equals("")) {
            // 获取过滤器数据
            getFilterData();
        } else {
            Gson gson = new Gson();
            CoutseFilterEntity cacheData = gson.fromJson(data, CoutseFilterEntity.class);
            parseData(cacheData, false);
        }
    }


    /**
     * 解析筛选数据
     */
    private void parseData(final CoutseFilterEntity cacheData, final boolean isClear) {
        // A null entity leaves everything untouched; otherwise the category copies are cleared
        // first, so a new answer replaces the old categories instead of adding to them.
        if (cacheData != null) {
            // Both calls in this class pass false, so parsing categories does not clear the course
            // list.
            if (isClear) {
                list.clear();
            }

            myknowledge.clear();
            if (cacheData.getResultData() != null) {
                CourseFilterData results = cacheData.getResultData();
                // The category view is updated only when the answer has at least one category; an
                // empty or missing list still leaves myknowledge cleared.
                if (results.getCategoryList() != null && results.getCategoryList().size() > 0) {
                    knowledge = results.getCategoryList();
                    for (int i = 0; i < knowledge.size(); i++) {
                        CategoryList getknowledge = new CategoryList();
                        // Each copy keeps id, name and any non-empty child list; prefixing ""
                        // makes a string of the value and turns a null into the text "null".
                        getknowledge.setId("" + knowledge.get(i).getId());
                        getknowledge.setName("" + knowledge.get(i).getName());
                        if (knowledge.get(i).getChild() != null && knowledge.get(i).getChild().size() > 0) {
                            getknowledge.setChild(knowledge.get(i).getChild());
                        }
                        myknowledge.add(getknowledge);
                    }
                    viewCourseList.setKnowledges(myknowledge);
                }
            }
        }
    }

    public void getFilterData() {
        // With no network nothing is sent and the categories already shown stay.
        if (PublicTools.isNetworkOk()) {
            PostRequest preLogin;

            // The host comes from preferences with a fixed fallback, and the stored token goes in
            // the Status-Token header; no tag is set on this request.
            preLogin = (PostRequest) OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST,
                    "http://api.courses.example") + "/api/ReportData/PostCategoryData")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""));

            preLogin.execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    if (e != null) {
                        if ("8000101".equals(e.getMessage())) {
                            PublicTools.dodecy();
                        }
                    }
                }

                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                    if (s != null) {
                        // 存入本地
                        PreferenceUtil.commitString("FILTERDATA", s);

                        Gson gson = new Gson();
                        CoutseFilterEntity cacheData = gson.fromJson(s, CoutseFilterEntity.class);
                        parseData(cacheData, false);
                    }
                }
            });
        }
    }

    /**
     * 请求Activity数据
     */
    public void getCourseList(final int pageIndex, final String KnowledgeId, final String type) {
        // The refresh spinner is turned on for every call, and it is turned off when the
        // request answers, fails or cannot be sent.
        swipeRefreshLayout.setRefreshing(true);
        // Without network, the else branch turns both indicators off and undoes the page step just
        // as a failed request does.
        if (PublicTools.isNetworkOk()) {

            // pageIndex is sent as text, KnowledgeId goes through "" + value, and positionId is
            // always empty; the fragment itself is the request's tag.
            PostRequest preLogin = (PostRequest) ((PostRequest)
                    OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.courses.example")
                            + "/api/ReportData/PostActivityList")
                            .headers("Status-Token", PreferenceUtil.getString("token", ""))
                            .params("type", type)
                            .params("pageIndex", pageIndex + "")
                            .params("KnowledgeId", "" + KnowledgeId)
                            .tag(this))
                    .params("positionId", "");

            // JsonCallback is given the TypeToken's type so the answer arrives as a list of
            // CourseListData.
            preLogin.execute(new JsonCallback<List<CourseListData>>(new TypeToken<List<CourseListData>>() {
            }.getType()) {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    progressBar.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                    // The page step is undone only if no filter change or refresh has moved
                    // pageCount since: page 3 failing while pageCount is 3 sets it to 2, so the
                    // next scroll to the bottom asks for page 3 again. Page 1 is never rolled
                    // back.
                    if (pageIndex > 1 && pageCount == pageIndex) {
                        pageCount = pageIndex - 1;
                    }
                    if (e != null) {
                        if ("8000101".equals(e.getMessage())) {
                            PublicTools.dodecy();
                        }
                    }
                }

                @Override
                public void onResponse(boolean isFromCache, List<CourseListData> courseListDatas, Request request, final
                @Nullable Response response) {
                    progressBar.dismiss();
                    // Page 1 replaces the list even when the answer is null; later pages append.
                    if (pageIndex == 1) {
                        list.clear();
                    }
                    if (courseListDatas != null) {
                        if (courseListDatas.size() > 0) {
                            noResultLayout.setVisibility(View.GONE);
                            for (int i = 0; i < courseListDatas.size(); i++) {
                                // Rows are copied field by field into new objects; id, name and
                                // image URL go through "" + value, so a null becomes "null".
                                CourseListData data = new CourseListData();
                                data.setId("" + courseListDatas.get(i).getId());
                                data.setName("" + courseListDatas.get(i).getName());
                                data.setSourceImageUrl("" + courseListDatas.get(i).getSourceImageUrl());
                                data.setCommentCount(courseListDatas.get(i).getCommentCount());
                                data.setCollectCount(courseListDatas.get(i).getCollectCount());
                                data.setUserCount(courseListDatas.get(i).getUserCount());
                                data.setIsFree(courseListDatas.get(i).getIsFree());
                                data.setNowPrice(courseListDatas.get(i).getNowPrice());
                                data.setOriginalPrice(courseListDatas.get(i).getOriginalPrice());
                                list.add(data);
                            }
                        }
                        // The empty view shows only when a non-null answer leaves the list empty;
                        // a null answer keeps its current visibility.
                        if (list.size() == 0) {
                            noResultLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    // The adapter holds this same list, so the redraw shows the cleared or
                    // extended rows.
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            progressBar.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            if (pageIndex > 1 && pageCount == pageIndex) {
                pageCount = pageIndex - 1;
            }
        }
    }

    /**
     * 下拉菜单中的刷新
     */
    private void onRefresh(View v, String showText) {
        // Closes the open dropdown first, then renames the tab that owns view v; a view not in
        // mViewArray gives -1 and no title change.
        expandTabView.onPressBack();
        int position = getPositon(v);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    /**
     * Matches by reference rather than equals, returning the tab index set in initVaule.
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
     * 创建编辑的对话框
     */
    public void initDialog() {
        // Built only once, so repeated calls do nothing; clicks on the edit text and the submit
        // button both go to this fragment's onClick.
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
    public void onDestroyView() {
        super.onDestroyView();
        expandTabView.onPressBack();//防止退出时，pop的popWindow不消失，报错。
    }
    
}
