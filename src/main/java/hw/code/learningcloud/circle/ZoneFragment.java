/*
 * Shows a two-column, paged list of plans fetched from the server, with a category filter, a
 * rank/sort filter and pull-to-refresh. Setup runs in order: initVis builds the filter views and
 * their backing data, initView wires the list, adapter and scroll behaviour, and initDate loads
 * categories and the first page and attaches the filter listeners. Every filter change writes into
 * the shared query fields (knowledgeId, type, IsReComment), resets pageCount to 1 and calls
 * getCourseList, which either replaces or appends adapter data depending on pageCount. One lazily
 * built popup window hosts whichever filter view the user opens.
 */
package hw.code.learningcloud.circle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.circle.adapter.ZoneListAdapter;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.cache.CacheMode;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.model.zone.CategoryData;
import hw.code.learningcloud.model.zone.CategoryEntity;
import hw.code.learningcloud.model.zone.ZoneListData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.BaseFragment;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.CustomLoadMoreView;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.SignUpUtil;
import hw.code.learningcloud.view.ExpandTabView.SupportPopupWindow;
import hw.code.learningcloud.view.ExpandTabView.ViewCatList;
import hw.code.learningcloud.view.ExpandTabView.ViewRank;
import hw.code.learningcloud.zone.ScanActivity;
import hw.code.learningcloud.zone.ZoneDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ZoneFragment extends BaseFragment implements View.OnClickListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private View loadingView,errorView, emptyView;
    private ZoneListAdapter adapter;
    private ViewCatList viewCateList;
    private SupportPopupWindow circleListWindow;
    private RecyclerView recyclerView;
    private View transparentView;
    private String[] item;
    private String[] itemsVaule;
    private ViewRank viewRank;
    private List<CategoryData> categoryDatas;
    private ConstraintLayout categoryLayout;
    private ImageView enrollcourseIv;
    /**
     * Category id sent as MetaIds; an empty string is also the id of the "All" entry that
     * getFilterData puts at the top of the category list.
     */
    private String knowledgeId = "";
    /**
     * Sent as SearchType; starts at "1", the first value in itemsVaule, so it matches the rank
     * view's default selection.
     */
    private String type ="1";
    private String plantype = "0";
    /**
     * 1-based page index sent as PageIndex; load-more increments it first, and failures step it
     * back so the next attempt asks for the same page again.
     */
    private int pageCount = 1;
    /**
     * Sent as IsReComment; 1 while the rank view's check box is checked, otherwise 0.
     */
    private int IsReComment = 0;
    private Dialog bindDialog;
    private EditText accountDialog;
    private boolean isChanged ;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_news,container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initVis must run before initView and initDate because the listeners and popups use the
        // ViewRank and ViewCatList it creates.
        super.onViewCreated(view, savedInstanceState);
        initVis();
        initView();
        // Without arguments no data is fetched here; loadData runs the same initDate path.
        if (getArguments() != null) {

            initDate();
        }
    }

    private void dismissPopWindow() {
        if (circleListWindow != null && circleListWindow.isShowing()) {
            circleListWindow.dismiss();
        }
    }

    /**
     * Categories and the list are requested independently; listeners are attached afterwards, and
     * each one they fire triggers a new list request.
     */
    private void initDate() {
        getFilterData();
        getCourseList();
        initListener();
    }

    private void initListener() {
        viewCateList.setOnSelectListener(new ViewCatList.OnSelectListener() {
            @Override
            public void getValue(String showText) {

            }

            // A category pick closes the popup and reloads from page 1 with the new MetaIds.
            @Override
            public void getId(String id) {
                dismissPopWindow();
                knowledgeId = id;
                pageCount = 1;
                getCourseList();
            }
        });


        // The rank id comes from itemsVaule, so type becomes "1" or "2"; the list restarts at page
        // 1.
        viewRank.setOnSelectListener((id, showText) -> {
            dismissPopWindow();
            type = id;
            pageCount = 1;
            getCourseList();
        });

        // Only records the flag and closes the popup; the new value is sent with the next list
        // request.
        viewRank.setOnCheckedChangeListener(isChecked -> {
            dismissPopWindow();
            if (isChecked) {
                IsReComment = 1;
            } else {
                IsReComment = 0;
            }
            isChanged = true;
        });

    }

    private void initView() {
        initDialog();
        // Views are looked up through the activity rather than this fragment's own view, so they
        // must exist in the activity's hierarchy once onViewCreated runs.
        swipeRefreshLayout = (SwipeRefreshLayout)getActivity().findViewById(R.id.id_zone_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        // A pull-to-refresh always restarts at page 1, which makes onResponse replace the adapter
        // data rather than append.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageCount = 1;
            getCourseList();
        });
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.zone_recyclerview);
        recyclerView.addOnScrollListener(scrollListener);
        // Two columns; the header view added below sits in the first grid position.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_no_result, (ViewGroup) recyclerView.getParent(), false);
        loadingView = getActivity().getLayoutInflater().inflate(R.layout.layout_loading, (ViewGroup) recyclerView.getParent(), false);
        errorView = getActivity().getLayoutInflater().inflate(R.layout.layout_error, (ViewGroup) recyclerView.getParent(), false);
        // Tapping the error view repeats the request with the current pageCount, which is 1
        // whenever the error view is showing.
        emptyView.setVisibility(View.VISIBLE);
        errorView.setOnClickListener((View v) -> {
                    getCourseList();
                }
        );

        final View headView = getActivity().getLayoutInflater().inflate(R.layout.layout_holder_header,
                recyclerView, false);
        adapter = new ZoneListAdapter(R.layout.item_zonelist_recy);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The loading view is the empty view until the first response swaps in the empty or error
        // view.
        adapter.setEmptyView(loadingView);
        adapter.addHeaderView(headView);
        // Bumps the page before fetching; onError and the offline path in getCourseList undo the
        // increment on failure.
        adapter.setOnLoadMoreListener(() -> {
            pageCount ++;
            getCourseList();
        },recyclerView);
        adapter.setOnItemClickListener((BaseQuickAdapter mAdapter, View view, int position) -> {
            // The adapter passes the clicked item's position, and the item's id and thumbnail are
            // handed to the details screen with ObjectType 1.
            ZoneListData plandatas = (ZoneListData) mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), ZoneDetailsActivity.class);
                intent.putExtra("Id", plandatas.getObjectId());
                intent.putExtra("ImageURL", plandatas.getThumbUrl());
                intent.putExtra("ObjectType", 1);
                startActivity(intent);

        });
        recyclerView.setAdapter(adapter);
        ((ImageView) getActivity().findViewById(R.id.category_list_iv)).setOnClickListener(this);
        ((ImageView) getActivity().findViewById(R.id.category_type_iv)).setOnClickListener(this);
        categoryLayout = (ConstraintLayout)getActivity().findViewById(R.id.category_layout);
        enrollcourseIv = (ImageView)getActivity().findViewById(R.id.enrollcourse_iv);
        enrollcourseIv.setOnClickListener(this);
        transparentView = (View)getActivity().findViewById(R.id.view_transparent_course);
    }

    private void initVis() {
        pageCount = 1;
        itemsVaule = new String[]{"1","2"};
        item = getResources().getStringArray(R.array.course_list_array);
        viewRank = new ViewRank(getActivity(), item,itemsVaule,1);
        categoryDatas = new ArrayList<>();
        viewCateList = new ViewCatList(getContext(), categoryDatas);
    }

    /**
     * Hides the category bar and enroll button when the user scrolls down past the touch slop and
     * shows them when scrolling back up, and enables pull-to-refresh only at the top of the list.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // distance builds up only in the direction that would flip the state; with a touch
            // slop of 8 px, three downward scrolls of dy=3 while visible reach 9, which exceeds 8
            // and hides the bar.
            if (distance < -ViewConfiguration.get(getContext()).getScaledTouchSlop() && !visible) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.popshow_anim);
                categoryLayout.startAnimation(animation);
                enrollcourseIv.startAnimation(animation);
                enrollcourseIv.setVisibility(View.VISIBLE);
                categoryLayout.setVisibility(View.VISIBLE);
                // Resetting distance after each flip makes the opposite direction start counting
                // from zero.
                distance = 0;
                visible = true;
            } else if (distance > ViewConfiguration.get(getContext()).getScaledTouchSlop() && visible) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.pophidden_anim);
                categoryLayout.startAnimation(animation);
                enrollcourseIv.startAnimation(animation);
                enrollcourseIv.setVisibility(View.GONE);
                categoryLayout.setVisibility(View.GONE);
                distance = 0;
                visible = false;
            }
            // Scrolling down while shown or up while hidden adds to distance; scrolls that match
            // the current state are ignored.
            if ((dy>0 && visible) || (dy<0 && !visible)) {
                distance += dy;
            }

            int firstVisibleItemPosition;
            int top;
            // The parameter shadows the field here; the first attached child's top is used to see
            // whether the list is scrolled to its start.
            if (recyclerView != null && recyclerView.getChildCount() != 0) {
                firstVisibleItemPosition = 0;
                top = recyclerView.getChildAt(firstVisibleItemPosition).getTop();
            } else {
                top = 0;
            }
            boolean enable = false;
            // Refresh is enabled only when the first child is not above the top edge and the list
            // cannot scroll further up, so a pull inside the list scrolls instead of refreshing.
            if (top >= 0) {
                enable = !recyclerView.canScrollVertically(-1);
            }
            swipeRefreshLayout.setEnabled(enable);

        }
    };

    /**
     * Starts true because the category bar and enroll button are shown initially; distance starts
     * at 0.
     */
    private boolean visible = true;
    private int distance;

    /**
     * Shared by both filter buttons: the window is created once, its content is swapped to the
     * requested filter view, and a second tap on an open window closes it.
     */
    private void showPopWindow(View view) {
        if (circleListWindow == null) {
            circleListWindow = new SupportPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
            circleListWindow.setAnimationStyle(R.style.PopupWindowAnimation);

            circleListWindow.setFocusable(true);
            circleListWindow.setOutsideTouchable(true);
            // The dim overlay is shown with the popup and hidden on every dismiss, including
            // outside touches.
            circleListWindow.setOnDismissListener(() -> {
                if (transparentView != null) {
                    transparentView.setVisibility(View.GONE);
                }
            });

        }
        if (circleListWindow.getContentView() != view) {
            circleListWindow.setContentView(view);
        }
        if (circleListWindow.isShowing()) {
            circleListWindow.dismiss();
        } else {
            // Anchored just below the category bar, one pixel down, with the overlay shown behind
            // it.
            circleListWindow.showAsDropDown(categoryLayout, 0, 1);
            transparentView.setVisibility(View.VISIBLE);

        }

    }
    /**
     * 获取计划列表
     */
    public void getCourseList() {
        // Offline: stops the spinner and, for a load-more, restores the page and marks the load as
        // failed; page 1 keeps whatever the adapter already shows.
        if (!PublicTools.isNetworkOk()){
            swipeRefreshLayout.setRefreshing(false);
            if (pageCount > 1) {
                pageCount--;
                adapter.loadMoreFail();
            }
            return;
        }
        // Pull-to-refresh is disabled while a request is in flight; onAfter turns it back on and
        // stops the spinner whether the request succeeded or failed.
        swipeRefreshLayout.setEnabled(false);
        String url = PreferenceUtil.getString(CommConstant.GAPIHOST,"") + "/plan/ListInfo";
        // Page size is fixed at 20; the filter fields are read at call time, so the newest
        // selections are always sent.
        OkHttpUtils.get(url)
                .params( "PageIndex", "" + pageCount)
                .params( "Type", plantype)
                .params( "MetaIds", knowledgeId)
                .params( "IsReComment","" + IsReComment)
                .params( "SearchType", type)
                .params( "ActivityType", "2")
                .params("PageSize","20")
                .params("carrierId", PreferenceUtil.getString("carrier_id",""))
                .tag(this)
                .cacheKey("PlanListEntity")
                .execute(new GJsonCallback<List<ZoneListData>>(new TypeToken<List<ZoneListData>>() {
                }.getType()) {

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable List<ZoneListData> zoneListDatas, Call call, @Nullable Response response, @Nullable Exception exception) {
                        swipeRefreshLayout.setEnabled(true);
                        swipeRefreshLayout.setRefreshing(false);
                        isChanged = false;
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception exception) {
                        // Page 1 is the first page. A failure there swaps in the error view, and
                        // tapping it retries. A failure on a later page steps the page back and
                        // marks load-more as failed so the adapter can offer a retry.
                        if (pageCount == 1) {
                            adapter.setEmptyView(errorView);
                            adapter.setNewData(null);
                        } else {
                            pageCount--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, List<ZoneListData> zoneListDatas, Request request, @Nullable Response response) {
                        // Page 1 replaces the adapter data or shows the empty view, while later
                        // pages append or end load-more when an empty page arrives.
                        if (zoneListDatas != null) {
                            if (pageCount == 1) {
                                if (zoneListDatas.size() == 0) {
                                    adapter.setEmptyView(emptyView);
                                    adapter.setNewData(null);
                                } else {
                                    adapter.setNewData(zoneListDatas);
                                    // If page 1 does not fill the screen, load-more is switched
                                    // off so the adapter does not immediately ask for page 2.
                                    adapter.disableLoadMoreIfNotFullPage();
                                }
                            } else {
                                if (zoneListDatas.size() == 0) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.addData(zoneListDatas);
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A null body is treated like an empty result on page 1; on later
                            // pages load-more simply completes.
                            if (pageCount == 1) {
                                adapter.setEmptyView(emptyView);
                                adapter.setNewData(null);
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * 获取筛选分类数据
     */
    public void getFilterData() {
        // Offline, nothing is requested and the category list keeps its current contents.
        if (!PublicTools.isNetworkOk()){
            return;
        }
        String url = PreferenceUtil.getString(CommConstant.GAPIHOST,"") + "/plan/getGuestCategory";
        OkHttpUtils.get(url)
                .params("type", "2")
                .params("count", "0")
                .params("CarrierId",PreferenceUtil.getString("carrier_id",""))
                .cacheKey("CATEGORYDATA")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            CategoryEntity courseData = new Gson().fromJson(s, CategoryEntity.class);
                            // Clearing first means each response rebuilds the list rather than
                            // appending to it; the "All" entry with an empty id is always put at
                            // index 0 before the server categories.
                            if (courseData != null) {
                                categoryDatas.clear();
                                CategoryData allData = new CategoryData();
                                allData.setName(getResources().getString(R.string.All));
                                allData.setId("");
                                categoryDatas.add(0,allData);
                                categoryDatas.addAll(courseData.getData());
                                // The category view holds the same list instance, so it only has
                                // to be told the data changed and reset to its default position.
                                viewCateList.notifyData();
                                viewCateList.setDefultPos();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }


    public void initDialog() {
        // Built once and reused; the edit text and submit button both route clicks to onClick.
        if (bindDialog == null) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View layout = inflater.inflate(R.layout.layout_course_sqm_dialog, null);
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
    public void loadData() {
        initDate();
    }

    @Override
    public void onClick(View v) {
        // Filter icons open the shared popup with the matching filter view.
        switch (v.getId()) {
            case R.id.header_titlebar_back:
                startActivity(new Intent(getContext(),ScanActivity.class));
                break;
            case R.id.category_list_iv:
                showPopWindow(viewCateList);
                break;
            case R.id.category_type_iv:
                showPopWindow(viewRank);
                break;
            case R.id.enrollcourse_iv:
                // After the enroll flow, result code 1000 resets the sort to its first entry,
                // clears the category, moves the category view's selection and reloads page 1;
                // other codes leave the list as it is.
                SignUpUtil signup = new SignUpUtil(getActivity(),"",1,2);
                signup.setPostCompeleteListener(resultCode -> {
                        if(resultCode == 1000){
                            pageCount = 1;
                            type = "1";
                            knowledgeId = "";
                            viewRank.InitSelectPosition(0);
                            viewCateList.selectPos(1);
                            getCourseList();
                        }

                });
                break;
        }
    }


}
