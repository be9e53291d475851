/*
 * Shows a paged list of forum posts for the current carrier, with pull-to-refresh, load-more
 * paging, a category filter and a sort filter, each opened as a drop-down from one shared popup
 * window. Every filter change, refresh, retry or load-more sets pageIndex and then calls getList.
 * The callback of getList decides whether the result replaces the list, is appended to it, or
 * swaps in the empty, error or loading view. The category choices come from a separate request
 * started in loadData, so the category popup cannot open until that request has returned a
 * non-empty list. Scrolling down hides the filter bar and post button, and scrolling up shows them
 * again.
 */
package hw.code.learningcloud.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.circle.adapter.CircleForumAdapter;
import hw.code.learningcloud.circle.entity.CategoryData;
import hw.code.learningcloud.circle.entity.CircleForumData;
import hw.code.learningcloud.circle.entity.ForumList;
import hw.code.learningcloud.home.Entity.DiscussList;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.util.BaseFragment;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.CustomLoadMoreView;
import hw.code.learningcloud.util.EmailDialog;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.StringUtil;
import hw.code.learningcloud.view.DividerItemDecoration;
import hw.code.learningcloud.view.ExpandTabView.SupportPopupWindow;
import hw.code.learningcloud.view.ExpandTabView.ViewRank;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class CircleForumFragment extends BaseFragment implements View.OnClickListener {

    private CircleForumAdapter homeAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page number sent as PageIndex, starting at 1. Refresh and every filter change reset it to 1,
     * load-more raises it, and a failed later page steps it back.
     */
    private int pageIndex = 1; //列表当前第几页(默认第一页)
    private View loadingView;
    private View emptyView;
    private View errorView;

    /**
     * Built in initVariables before initView runs, so initListener can attach its listener.
     */
    private ViewRank viewSort;
    private ConstraintLayout categoryLayout;
    private View transparentView;
    /**
     * A single popup reused for both filter views, created lazily in showPopWindow, with its
     * content swapped to whichever view was requested.
     */
    private SupportPopupWindow listWindow;
    /**
     * Stays null until the category request returns at least one entry.
     */
    private ViewRank viewCategory;

    private ImageView postForumIv;
    /**
     * Sent empty until the user picks a sort entry, after which it holds one of the values "0",
     * "1" or "2" from initVariables.
     */
    private String orderType = "";//排序条件
    private String categoryId = "";//话题ID
    /**
     * Flipped only by scrollListener, together with resetting distance.
     */
    private boolean visible = true; //发提问按钮可见
    /**
     * Scroll amount gathered in the direction that would flip visible; it is reset to 0 at each
     * flip.
     */
    private int distance;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_circle_forum, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels tagged requests on the shared OkHttpUtils client, because the callbacks below
        // touch this fragment's views and fields.
        OkHttpUtils.getInstance().cancelAllTag();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initVariables has to run first, because initView calls initListener, which sets a
        // listener on viewSort.
        initVariables();
        initView();
    }

    @Override
    public void loadData() {
        //获取话题分类
        getCircleCategotyList();
        //获取论坛列表
        getList();
    }

    /**
     * 初始化变量
     */
    private void initVariables() {
        String[] values = {"0", "1", "2"};
        String[] labels = getResources().getStringArray(R.array.forum_list_array);
        // The value of the chosen entry becomes orderType through the listener set in
        // initListener.
        viewSort = new ViewRank(getActivity(), labels, values, 2);
    }

    private void initView() {
        //排序类型选择
        initListener();

        //初始化列表
        RecyclerView recyclerView = (RecyclerView) getActivity().findViewById(R.id.circle_forum_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.VERTICAL, 30, 0xEDEDED));
        //空布局
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_no_result, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setVisibility(View.VISIBLE);
        loadingView = getActivity().getLayoutInflater().inflate(R.layout.layout_loading, (ViewGroup) recyclerView.getParent(), false);
        errorView = getActivity().getLayoutInflater().inflate(R.layout.layout_error, (ViewGroup) recyclerView.getParent(), false);
        // A retry from the error view repeats the request for the current pageIndex, which is 1
        // here because only a first-page failure installs this view.
        errorView.setOnClickListener((v) -> getList());
        //列表头
        View header = getActivity().getLayoutInflater().inflate(R.layout.layout_holder_header, recyclerView, false);
        homeAdapter = new CircleForumAdapter(R.layout.item_homelist);
        homeAdapter.setLoadMoreView(new CustomLoadMoreView());
        homeAdapter.addHeaderView(header);
        // The loading view fills the list until the first getList result replaces it with data,
        // the empty view or the error view.
        homeAdapter.setEmptyView(loadingView);
        homeAdapter.setOnLoadMoreListener(() -> {
            // Asks for the next page. If that request fails, onError in getList decrements
            // pageIndex, so the next attempt asks for the same page again.
            pageIndex++;
            getList();
        }, recyclerView);

        //列表 item 监听
        homeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ForumList data = (ForumList) adapter.getItem(position);
            // Copies the fields the detail screen needs from the forum item into a DiscussList,
            // which is passed as the Serializable extra "DetailData".
            DiscussList questData = new DiscussList();
            questData.setBrowseCount(data.getBrowseCount());
            questData.setDiscusId(data.getId());
            questData.setHeadimg(data.getHeadImg());
            questData.setQuestionTitle(data.getQuestionTitle());
            questData.setQuestionContent(data.getQuestionContent());
            questData.setNickName(data.getNickName());
            questData.setCreateDatetime(data.getCreateDatetime());
            Intent intent = new Intent(getContext(), DetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DetailData", questData);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        recyclerView.setAdapter(homeAdapter);
        //下拉刷新
        swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.circle_forum_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh always restarts from page 1, so its result replaces the list instead of
            // being appended.
            pageIndex = 1;
            getList();
        });
        //TopView(类别选择)
        categoryLayout = (ConstraintLayout) getActivity().findViewById(R.id.forum_category_layout);
        //类别分类
        ImageView listIv = (ImageView) getActivity().findViewById(R.id.forum_category_list_iv);
        listIv.setOnClickListener(this);
        //类别
        ImageView typeIv = (ImageView) getActivity().findViewById(R.id.forum_category_type_iv);
        typeIv.setOnClickListener(this);
        //透明背景
        transparentView = (View) getActivity().findViewById(R.id.view_transparent);
        transparentView.setOnClickListener(this);
        recyclerView.addOnScrollListener(scrollListener);

        //发提问按钮
        postForumIv = (ImageView) getActivity().findViewById(R.id.img_post_forum);
        postForumIv.setOnClickListener(this);
    }

    /**
     * 获取类别列表
     */
    private void getCircleCategotyList() {
        // The host comes from stored preferences, and CarrierId limits the categories to the
        // current carrier.
        GetRequest getRequest = OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/DiscusssService/Category/GetList")
                .params("CarrierId", PreferenceUtil.getString("carrier_id", ""));
        getRequest.execute(new GJsonCallback<List<CategoryData>>(new TypeToken<List<CategoryData>>() {
        }.getType()) {
            @Override
            public void onResponse(boolean isFromCache, List<CategoryData> categoryDataList, Request request, @Nullable Response response) {
                // A null or empty list leaves viewCategory null, so the category button then does
                // nothing.
                if (categoryDataList != null && categoryDataList.size() > 0) {
                    // The arrays hold one slot more than the server list: index 0 is an All entry
                    // with an empty value, and server item i moves to index i + 1. Three
                    // categories give arrays of length four.
                    String titles[] = new String[categoryDataList.size() + 1];
                    String values[] = new String[categoryDataList.size() + 1];
                    titles[0] = getString(R.string.All);
                    values[0] = "";
                    for (int i = 0; i < categoryDataList.size(); i++) {
                        titles[i + 1] = categoryDataList.get(i).getName();
                        values[i + 1] = categoryDataList.get(i).getId() + "";
                    }
                    viewCategory = new ViewRank(getActivity(), titles, values, 2);
                    viewCategory.setOnSelectListener((id, txt) -> {
                        // Choosing an entry stores its id (empty for All) as CategoryId, reloads
                        // from page 1 and closes the popup.
                        categoryId = id;
                        pageIndex = 1;
                        getList();
                        dismissPopWindow();
                    });
                }
            }
        });
    }


    /**
     * 获取论坛列表
     */
    private void getList() {
        // Sends the paging and filter fields as form parameters, with the page size fixed at 10.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/DiscusssService/Post/PostSearchList")
                .params("PageSize", "10")
                .params("PageIndex", pageIndex + "")
                .params("CategoryId", categoryId)
                .params("OrderType", orderType)
                .params("CarrierId", PreferenceUtil.getString("carrier_id", ""));
        postRequest.execute(new GJsonCallback<CircleForumData>(CircleForumData.class) {
            @Override
            public void onAfter(boolean isFromCache, @Nullable CircleForumData circleForumData, Call call, @Nullable Response response,
                                @Nullable Exception e) {
                // Stops the refresh spinner after every outcome, including a null body that
                // onResponse ignores.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // A failure on the first page replaces the whole list with the error view. A
                // failure on a later page keeps the loaded rows, steps pageIndex back and puts the
                // adapter into its load-more failure state.
                if (pageIndex == 1) {
                    homeAdapter.setEmptyView(errorView);
                    homeAdapter.setNewData(null);
                } else {
                    pageIndex--;
                    homeAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(boolean isFromCache, CircleForumData circleForumData, Request request, @Nullable Response response) {
                if (circleForumData != null && circleForumData.getList() != null) {
                    List<ForumList> quesList = circleForumData.getList();
                    // Each item gets a plain-text copy of its HTML content and the list of image
                    // URLs found in it, for the adapter to display.
                    for (int i = 0; i < quesList.size(); i++) {
                        quesList.get(i).setContentWithNoHTML(StringUtil.delHTMLTag(quesList.get(i).getQuestionContent()));
                        quesList.get(i).setContentImgList(StringUtil.returnImageUrlsFromHtml(quesList.get(i).getQuestionContent()));
                    }
                    // Page 1 replaces the data and later pages append to it. An empty page 1 shows
                    // the empty view, and an empty later page ends load-more.
                    if (pageIndex == 1) {
                        if (quesList.size() == 0) {
                            homeAdapter.setEmptyView(emptyView);
                            homeAdapter.setNewData(null);
                        } else {
                            homeAdapter.setNewData(quesList);
                            // Lets the adapter turn load-more off when the first page does not
                            // fill the screen.
                            homeAdapter.disableLoadMoreIfNotFullPage();
                        }
                    } else {
                        if (quesList.size() == 0) {
                            homeAdapter.loadMoreEnd();
                        } else {
                            homeAdapter.addData(quesList);
                            homeAdapter.loadMoreComplete();
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the filter bar and post button once scrolling down passes the touch slop, and shows
     * them once scrolling up passes it. It also allows pull-to-refresh only at the top of the
     * list.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The threshold is checked before this event's dy is added, so the toggle happens on
            // the event after the slop is passed. With a slop of 8 px while visible, dy 5 and then
            // dy 5 give a distance of 10, and the next event hides the bar.
            if (distance < -ViewConfiguration.get(getContext()).getScaledTouchSlop() && !visible) {
                Animation animationShow = AnimationUtils.loadAnimation(getActivity(), R.anim.popshow_anim);
                categoryLayout.startAnimation(animationShow);
                postForumIv.startAnimation(animationShow);
                postForumIv.setVisibility(View.VISIBLE);
                categoryLayout.setVisibility(View.VISIBLE);
                distance = 0;
                visible = true;
            } else if (distance > ViewConfiguration.get(getContext()).getScaledTouchSlop() && visible) {
                Animation animationHide = AnimationUtils.loadAnimation(getActivity(), R.anim.pophidden_anim);
                categoryLayout.startAnimation(animationHide);
                postForumIv.startAnimation(animationHide);
                postForumIv.setVisibility(View.GONE);
                categoryLayout.setVisibility(View.GONE);
                distance = 0;
                visible = false;
            }
            // Only movement toward the other state is counted: down while shown, and up while
            // hidden. Movement the other way leaves distance unchanged.
            if ((dy > 0 && visible) || (dy < 0 && !visible)) {
                distance += dy;
            }

            // The top of the first attached child, or 0 when there are no children, which counts
            // as being at the top.
            int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                    0 : recyclerView.getChildAt(0).getTop();

            // 根据滑动的状态，控制 SwipeRefreshLayout 是否能够生效
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0 ?
                    !recyclerView.canScrollVertically(-1) : false);
        }
    };

    private void initListener() {
        viewSort.setOnSelectListener((id, txt) -> {
            // A sort change stores the selected value and reloads from page 1.
            orderType = id;
            pageIndex = 1;
            getList();
            dismissPopWindow();
        });
    }

    private void dismissPopWindow() {
        if (listWindow != null && listWindow.isShowing()) {
            listWindow.dismiss();
        }
    }

    /**
     * 控制 PopupWindow 开关
     *
     * @param view 选择类型，
     */
    private void showPopWindow(View view) {
        // Its dismiss listener hides the transparent overlay however the window closes, including
        // touches outside it.
        if (listWindow == null) {
            listWindow = new SupportPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            listWindow.setFocusable(true);
            listWindow.setOutsideTouchable(true);
            listWindow.setOnDismissListener(() -> {
                if (transparentView != null) {
                    transparentView.setVisibility(View.GONE);
                }
            });
        }
        if (listWindow.getContentView() != view) {
            listWindow.setContentView(view);
        }
        // If the window is already open, any filter button closes it, even right after its content
        // was swapped. Otherwise it opens below the category bar, 1 px lower, with the transparent
        // overlay shown behind it.
        if (listWindow.isShowing()) {
            listWindow.dismiss();
        } else {
            listWindow.showAsDropDown(categoryLayout, 0, 1);
            transparentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forum_category_list_iv: //话题分类
                // viewCategory exists only after the category request succeeded with entries.
                if (viewCategory != null) {
                    showPopWindow(viewCategory);
                }
                break;
            case R.id.forum_category_type_iv://排序
                showPopWindow(viewSort);
                break;
            case R.id.view_transparent://透明背景
                dismissPopWindow();
                break;
            case R.id.img_post_forum://发提问
                // Posting needs an activated email, read from the "email_is_activate" preference;
                // without it a dialog is shown instead of the create screen.
                if (!PreferenceUtil.getBoolean("email_is_activate", false)) {
                    new EmailDialog().aSimpleDialog(getActivity()).show();
                } else {
                    Intent intent = new Intent(getContext(), CreateForumActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
