/*
 * Drives a home screen with three parts: a banner pager of news images, a horizontal row of four
 * shortcut tiles, and a list of course entries split across three tabs. initView looks up and
 * wires the views on the host activity, initVisibility fills the arrays for the tiles, and
 * initDate builds adapters over shared lists and sends the first requests. Each request goes
 * through OkHttpUtils with a token header. The callbacks write into the shared lists newslist,
 * list and mDatas and then notify their adapters. The field checkId picks which tab's rules the
 * course callbacks and paging follow.
 */
package hw.code.learningcloud.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.course.CourseSearchActivity;
import hw.code.learningcloud.activity.course.ZoneDetailActivity;
import hw.code.learningcloud.adapter.CoursesAdapter;
import hw.code.learningcloud.adapter.IndexShortCutAdapter;
import hw.code.learningcloud.adapter.ShowNewsAdapter;
import hw.code.learningcloud.com.liuhuang.learnvideo.VideoMainActivity;
import hw.code.learningcloud.event.Home2ZoneEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.cache.CacheMode;
import hw.code.learningcloud.listener.ActivityActionListener;
import hw.code.learningcloud.listener.DividerGridItemDecoration;
import hw.code.learningcloud.listener.JsonCallback;
import hw.code.learningcloud.listener.OnRecItemClickListener;
import hw.code.learningcloud.model.Course.CategoryList;
import hw.code.learningcloud.model.Course.CourseFilterData;
import hw.code.learningcloud.model.Course.HomeCourseData;
import hw.code.learningcloud.model.HomeCategoryModel;
import hw.code.learningcloud.model.news.NewsData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.BaseFragment;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.SharePreferenceUtil;
import hw.code.learningcloud.view.MyLayoutManager;
import hw.code.learningcloud.view.viewpager.AutoScrollViewPager;
import hw.code.learningcloud.view.viewpager.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to its own tab group and to list scrolling; onAttach requires the host activity to
 * implement ActivityActionListener.
 */
public class HomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, AbsListView.OnScrollListener {
    private View rootView;
    private FrameLayout frameLayout;
    private ImageButton barSearchBtn;
    /**
     * Tab selector sent to the server as the "type" parameter. 3 is the default tab, and
     * onCheckedChanged sets 1 or 2 for the other two tabs.
     */
    private int checkId = 3;
    private RadioGroup mTabRg;
    private ListView findListview;
    private RelativeLayout footLayout;
    private TextView footTextView;
    private CoursesAdapter coursesAdapter;
    /**
     * Backing list of coursesAdapter. The course callbacks replace or extend it through parseData,
     * and item clicks index into it.
     */
    private List<HomeCourseData> list;
    /**
     * Page counters, one for each checkId value. Each starts at 1 because getCourseList always
     * loads page 1. A counter is raised before getPageCourseList asks for the next page.
     */
    private int tj_pageCount = 1;
    private int zx_pageCount = 1;
    private int zr_pageCount = 1;
    private AutoScrollViewPager mScrollViewPager;
    private CirclePageIndicator mPagerIndicator;
    private ShowNewsAdapter showNewsAdapter;
    List<NewsData> newslist;//轮播图的数据集图组
    private SimpleDraweeView gotoCourseImg;
    private TextView carrNameTextView;
    private ImageButton userInfoimg;
    private ActivityActionListener actionListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private IndexShortCutAdapter mAdapter;
    /**
     * Backing list of the shortcut row. initDate first fills it with images only, and it is
     * rebuilt with names and ids once category data arrives.
     */
    private List<HomeCategoryModel> mDatas;
    private List<CategoryList> knowledge;
    /**
     * initVisibility fills imgArray and StringArray with four entries each, one per shortcut tile.
     * Both loops that build the tiles read imgArray[0..3] directly, so it must be filled before
     * either runs.
     */
    private int[] imgArray;
    private String[] StringArray;
    private Dialog bindDialog;
    private int screenWidth;
    private float itemRate = 0.35f;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        // Order matters here: initView binds the views, initVisibility fills imgArray, and
        // initDate reads imgArray while building the first tiles. Swapping the last two calls
        // would throw a NullPointerException.
        initView();
        initVisibility();
        initDate();
    }


    /**
     * All views are found through getActivity(), not rootView. This only works once the inflated
     * layout is part of the activity's view hierarchy, which is true from onViewCreated onward.
     */
    public void initView() {
        frameLayout = (FrameLayout) getActivity().findViewById(R.id.frameLayout);
        //进入搜索页面
        barSearchBtn = (ImageButton) getActivity().findViewById(R.id.id_searchbar_button);
        barSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CourseSearchActivity.class));
            }
        });

        userInfoimg = (ImageButton) getActivity().findViewById(R.id.id_gouserinfo_img);
        userInfoimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // actionListener is set in onAttach, which runs before the view exists, so it is
                // already assigned by the time this click can fire.
                actionListener.showRightMenu();
            }
        });

        //列表配置
        findListview = (ListView) getActivity().findViewById(R.id.find_listView);
        LayoutInflater lif = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = lif.inflate(R.layout.fragment_find_header, findListview, false);
        // The header takes list position 0. That is why item clicks subtract getHeaderViewsCount,
        // and why the bottom check in onScrollStateChanged counts the header and footer in
        // getCount.
        findListview.addHeaderView(header);
        View footer = lif.inflate(R.layout.fragment_course_footer, findListview, false);
        findListview.addFooterView(footer); // 设置列表底部视图
        findListview.setOnScrollListener(this); // 绑定滑动事件
        // The footer tile only pages the tab with checkId 3. The other tabs hide it and page
        // automatically on scroll.
        footLayout = (RelativeLayout) getActivity().findViewById(R.id.id_getother_layout);
        footLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter is raised before the request, so the first tap asks for page 2; page
                // 1 already came from getCourseList.
                tj_pageCount++;
                getPageCourseList(tj_pageCount);//加载更多的推荐课件
            }
        });
        footTextView = (TextView) getActivity().findViewById(R.id.id_another_textview);
        findListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断是专区还是课件
                Intent intent = null;
                // Turns the list position into an index in list. With one header, position 1
                // becomes 0. Taps on the header (i = -1) or the footer (i = list.size()) fall
                // outside the range and are ignored.
                int i = position - findListview.getHeaderViewsCount();//减去列表头部的数量
                if (i < 0 || i >= list.size())
                    return;
                // urlType chooses the target screen. 1 opens the zone detail with the entry's id.
                // 2 opens the video screen with the id, the name, a fixed "HF" marker and the type
                // as a string.
                if (list.get(i).getUrlType() == 1) {
                    //专区
                    intent = new Intent(getActivity(), ZoneDetailActivity.class);
                    intent.putExtra("Id", list.get(i).getId());
                } else if (list.get(i).getUrlType() == 2) {
                    //课件
                    intent = new Intent(getActivity(), VideoMainActivity.class);
                    intent.putExtra("coursesID", list.get(i).getId());
                    intent.putExtra("CourseName", list.get(i).getName());
                    intent.putExtra("HF", "HF");
                    intent.putExtra("type", "" + list.get(i).getUrlType());
                }
                assert intent != null;
                getActivity().startActivity(intent);
            }
        });

        //顶部轮播图
        mScrollViewPager = (AutoScrollViewPager) getActivity().findViewById(R.id.scroll_view_pager);
        mPagerIndicator = (CirclePageIndicator) getActivity().findViewById(R.id.news_indicator);
        gotoCourseImg = (SimpleDraweeView) getActivity().findViewById(R.id.search_title_course_imageview);
        carrNameTextView = (TextView) getActivity().findViewById(R.id.id_home_carr_name);
        carrNameTextView.setText(PublicTools.getCarrName());
        mTabRg = (RadioGroup) getActivity().findViewById(R.id.find_ui_course_radiogroup);
        mTabRg.setOnCheckedChangeListener(this);//设置监听RadioGroup切换课件

        swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.id_coursefragment_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        // Pull to refresh resets every page counter and reloads the banner, the categories and
        // page 1 of the current tab. It uses CacheMode.DEFAULT rather than the
        // IF_NONE_CACHE_REQUEST mode used on first load and on tab switches.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initPageCount();
                getNewsInfo();
                getFilterData();
                // Each tab uses its own cache key, so the first pages of the three tabs are cached
                // separately.
                switch (checkId) {
                    case 1:
                        getCourseList("zxObject", CacheMode.DEFAULT);
                        break;
                    case 2:
                        getCourseList("zrObject", CacheMode.DEFAULT);
                        break;
                    case 3:
                        getCourseList("tjObject", CacheMode.DEFAULT);
                        break;
                }
            }
        });//设置刷新监听

        mRecyclerView = (RecyclerView) getActivity().findViewById(R.id.id_homecourse_recyclerview);
        // Horizontal layout for the shortcut row; initDate gives the row its adapter.
        MyLayoutManager linearLayoutManager = new MyLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 添加分割线
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));
    }


    /**
     * Must run after initView and initVisibility. It creates the shared lists, attaches adapters,
     * starts the banner auto-scrolling every 5000 ms, and sends the banner, category and first
     * course requests.
     */
    public void initDate() {
        /*
         * 知识墙的轮播图片的数据适配器
         * */
        newslist = new ArrayList<>();
        showNewsAdapter = new ShowNewsAdapter(getActivity(), newslist);
        mScrollViewPager.setAdapter(showNewsAdapter);
        mPagerIndicator.setViewPager(mScrollViewPager);
        mScrollViewPager.setInterval(5000);
        mScrollViewPager.setSlideBorderMode(1);
        mScrollViewPager.startAutoScroll();
        getNewsInfo();
        getFilterData();//获取课件刷选信息
        // list is created after getNewsInfo and getFilterData are started, but neither of their
        // callbacks touches list. The course request that does fill it is sent only after the
        // adapter is set.
        list = new ArrayList<>();
        coursesAdapter = new CoursesAdapter(getActivity(), list, 2);
        findListview.setAdapter(coursesAdapter);
        // Goes back to the default tab for the first load, whatever checkId held before.
        checkId = 3;
        getCourseList("tjObject", CacheMode.IF_NONE_CACHE_REQUEST);
        /**
         * 快捷入口的初始数据，只有图片
         **/
        mDatas = new ArrayList<HomeCategoryModel>();
        // Builds four tiles with images only, so the row shows something before category data
        // arrives. The CategoryList-based parseData later clears mDatas and refills it.
        for (int i = 0; i < 4; i++) {
            HomeCategoryModel userAboutModel = new HomeCategoryModel();
            userAboutModel.setImageviewId(imgArray[i]);
            mDatas.add(userAboutModel);
        }
        mAdapter = new IndexShortCutAdapter(getActivity(), mDatas);
        //设置监听
        mAdapter.setOnItemClickLitener(new OnRecItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Posts the tapped tile's position, id and text on the default EventBus. Id and
                // text are set only after category data is parsed; before that, a tap carries
                // whatever a new HomeCategoryModel holds.
                EventBus.getDefault().post(new Home2ZoneEvent("SearchZone", postion, mDatas.get(postion).getID(), mDatas.get(postion).getText()));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Called on refresh and when moving to tab 1 or 2. After it runs, the next load-more request
     * asks for page 2 again.
     */
    private void initPageCount() {
        tj_pageCount = 1;
        zx_pageCount = 1;
        zr_pageCount = 1;
    }

    /*
    *
    * 设置新闻的轮播图
    * */
    private void parseNewsData(List<NewsData> cacheData) {
        // A null result leaves the banner as it is. Any non-null result replaces newslist in full.
        if (null != cacheData) {
            newslist.clear();
            // An empty result still produces one entry with an empty id and image, so the pager
            // and indicator always have at least one page.
            if (cacheData.size() == 0) {
                NewsData newsData = new NewsData();
                newsData.setNewsId("");
                newsData.setNewsImg("");
                newslist.add(newsData);
            } else {
                for (int i = 0; i < cacheData.size(); i++) {
                    NewsData newsData = new NewsData();
                    // Copies only the id and image into new NewsData objects held by newslist,
                    // turning them into strings by concatenation.
                    newsData.setNewsId("" + cacheData.get(i).getNewsId());
                    newsData.setNewsImg("" + cacheData.get(i).getNewsImg());
                    newslist.add(newsData);
                }
            }
            showNewsAdapter.notifyDataSetChanged();
        }
    }

    /*
    *
    * 设置课件的数据(推荐页面，只区别推荐页面一个切换图标)
    * @param List<HomeCourseData> 的新旧数据和 boolean 的是否清空数据集
    * */
    private void parseData(List<HomeCourseData> cacheData, boolean isClear) {
        // Null input changes nothing. With isClear true the list is replaced; otherwise the new
        // items are added at the end. For example, 10 rows plus an added page of 10 gives 20 rows.
        if (null != cacheData) {
            if (isClear) {
                list.clear();
            }
            if (cacheData.size() > 0) {//如果数据集大于0
                for (int i = 0; i < cacheData.size(); i++) {
                    // Copies only the fields the list and the click handler read: id, name, image,
                    // discuss and join counts, and urlType.
                    HomeCourseData data = new HomeCourseData();
                    data.setId("" + cacheData.get(i).getId());
                    data.setName("" + cacheData.get(i).getName());
                    data.setSourceImageUrl("" + cacheData.get(i).getSourceImageUrl());
                    data.setDiscussNum(cacheData.get(i).getDiscussNum());
                    data.setJoinNum(cacheData.get(i).getJoinNum());
                    data.setUrlType(cacheData.get(i).getUrlType());
                    list.add(data);
                }
            }
            //考虑数据集为空的情况
            if (list.isEmpty()) {
                if (checkId == 3)
                    footLayout.setVisibility(View.GONE);
            } else {
                if (checkId == 3)
                    footLayout.setVisibility(View.VISIBLE);
            }
            coursesAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 获取课件数据集
     *
     * @param cachekey 缓存控制
     * @param CaCheModel 缓存相关
     */
    public void getCourseList(final String cachekey, final CacheMode CaCheModel) {
        // With no network nothing is sent and no callback runs, so the list keeps its current
        // content.
        if (PublicTools.isNetworkOk()) {//判断网络状态
            // Always asks for page 1 of the tab in checkId. cachekey lets the library store each
            // tab's first page under its own key.
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.learning.example")+ "/api/ReportData/PostHomePageLearningData")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("type", "" + checkId)
                    .params("pageIndex", "1")
                    .cacheKey(cachekey)
                    .cacheMode(CaCheModel)
                    .execute(new JsonCallback<List<HomeCourseData>>(new TypeToken<List<HomeCourseData>>() {
                    }.getType()) {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            // Errors whose message equals this code are passed to
                            // PublicTools.dodecy. All other errors get only the superclass
                            // handling.
                            if (e != null && "8000101".equals(e.getMessage())) {
                                PublicTools.dodecy();
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, List<HomeCourseData> homeCourseDatas, Request request, @Nullable Response response) {
                            if (homeCourseDatas == null)
                                return;
                            // checkId is read when the response arrives, not when the request was
                            // sent, so the rules of the tab selected at that moment apply. Every
                            // branch replaces the list, since this is always page 1.
                            switch (checkId) {
                                case 1:
                                    parseData(homeCourseDatas, true);
                                    break;
                                case 2:
                                    parseData(homeCourseDatas, true);
                                    break;
                                case 3:
                                    // On tab 3 the footer text shows whether the page had data: a
                                    // non-empty page shows index_switch, and an empty one shows
                                    // no_more_data.
                                    if (homeCourseDatas.size() > 0) {//如果线上数据集大于0就设置为
                                        parseData(homeCourseDatas, true);
                                        footTextView.setText(R.string.index_switch);
                                    } else {
                                        parseData(homeCourseDatas, true);
                                        footTextView.setText(R.string.no_more_data);
                                    }
                                    break;
                            }
                            // Stops the refresh spinner once a non-null response has been parsed.
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });

        }
    }
    /**
     * 获取下一页课件数据集
     * @param pageIndex 初始值为1
     */
    public void getPageCourseList(int pageIndex) {
        // Uses the same endpoint and tab as getCourseList, but with the given pageIndex. No cache
        // key or cache mode is set for these paged requests.
        if (PublicTools.isNetworkOk()) {
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.learning.example")+ "/api/ReportData/PostHomePageLearningData")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("type", "" + checkId)
                    .params("pageIndex", "" + pageIndex)
                    .execute(new JsonCallback<List<HomeCourseData>>(new TypeToken<List<HomeCourseData>>() {
                    }.getType()) {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            if (e != null && "8000101".equals(e.getMessage())) {
                                PublicTools.dodecy();
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, List<HomeCourseData> homeCourseDatas, Request request, @Nullable Response response) {
                            if (homeCourseDatas == null)
                                return;
                            // Tabs 1 and 2 add each page to the end, so scrolling makes the list
                            // longer.
                            switch (checkId) {
                                case 1:
                                    parseData(homeCourseDatas, false);
                                    break;
                                case 2:
                                    parseData(homeCourseDatas, false);
                                    break;
                                case 3:
                                    // On tab 3 a non-empty page replaces the list instead of being
                                    // added, so each footer tap swaps in the next batch. An empty
                                    // page adds nothing, keeps the current rows and switches the
                                    // footer text to no_more_data.
                                    if (homeCourseDatas.size() > 0) {//如果线上数据集大于0就设置为
                                        parseData(homeCourseDatas, true);
                                        footTextView.setText(R.string.index_switch);
                                    } else {
                                        parseData(homeCourseDatas, false);
                                        footTextView.setText(R.string.no_more_data);
                                    }
                                    break;
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
        }
    }

    /**
     * Makes the banner indicator visible and builds the four-entry arrays for the shortcut tiles.
     * It must run before initDate, which reads imgArray.
     */
    public void initVisibility() {
        mPagerIndicator.setVisibility(View.VISIBLE);
        StringArray = new String[]{getResources().getString(R.string.index_lte), getResources().getString(R.string.index_gwzt), getResources().getString(R.string.index_hdwd), getResources().getString(R.string.index_mrzx)};
        imgArray = new int[]{R.drawable.pic_ltezone, R.drawable.pic_gwzt, R.drawable.pic_hdwd, R.drawable.pic_mrzx};
    }

    /*
    * 宿主Activity必须实现ActivityActionListener
    * */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails at attach time if the host activity does not implement
        // ActivityActionListener, rather than on the first menu click.
        try {
            actionListener = (ActivityActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tabs 1 and 2 hide the footer and reset the page counters, because they page by
        // scrolling. Tab 3 does neither and keeps tj_pageCount; parseData shows its footer again
        // once data arrives.
        switch (checkedId) {
            case R.id.find_ui_course__radio0:
                // checkId must be set before the request, because getCourseList sends it as the
                // type parameter and its callback reads it again.
                checkId = 3;
                getCourseList("tjObject", CacheMode.IF_NONE_CACHE_REQUEST);
                break;
            case R.id.find_ui_course__radio1:
                checkId = 1;
                getCourseList("zxObject", CacheMode.IF_NONE_CACHE_REQUEST);
                footLayout.setVisibility(View.GONE);
                initPageCount();
                break;
            case R.id.find_ui_course__radio2:
                checkId = 2;
                getCourseList("zrObject", CacheMode.IF_NONE_CACHE_REQUEST);
                footLayout.setVisibility(View.GONE);
                initPageCount();
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with the last row, the footer view, on screen. getCount
        // includes the header and footer, so with 10 courses the list has 12 rows and the check is
        // lastVisible == 11.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {// 滑动到底部了
            //自动加载
            switch (checkId) {
                case 1:
                    zx_pageCount++;
                    getPageCourseList(zx_pageCount);//加载更多的最新课件
                    break;
                case 2:
                    zr_pageCount++;
                    getPageCourseList(zr_pageCount);//加载更多的最热课件
                    break;
            }
        }
    }

    /**
     * Left empty; paging needs only the scroll-state change.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    //获取轮播图 新闻数据的异步操作
    public void getNewsInfo() {//获取中英切换信息，来判断显示哪种语言的新闻图片
        // The language setting chooses the banner set: "en" sends languageType 2, and anything
        // else sends 1.
        if (PublicTools.isNetworkOk()) {//判断网络
            String lang;
            if ("en".equals(new SharePreferenceUtil(getActivity(), "spnoclear").getLanguage())) {//判断中英文
                lang = "2";//英文标记
            } else {
                lang = "1";//中文的标记
            }
            // Uses cache first, then network, as the comment below says. parseNewsData clears
            // newslist on every non-null result, so a later result replaces an earlier one.
            OkHttpUtils.get(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.learning.example")+ "/api/News/GetBannerData")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("languageType", lang)
                    .cacheKey("NewsCache")
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .execute(new JsonCallback<List<NewsData>>(new TypeToken<List<NewsData>>() {
                    }.getType()) {//FIRST_CACHE_THEN_REQUEST 先使用缓存，再请求网络
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            if (e != null && "8000101".equals(e.getMessage())) {
                                PublicTools.dodecy();
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, List<NewsData> newsDatas, Request request, @Nullable Response response) {
                            if (newsDatas != null)
                                parseNewsData(newsDatas);
                        }
                    });
        }
    }

    /*
    *获取筛选信息
    * 先使用缓存，再请求网络
    * */
    public void getFilterData() {
        if (PublicTools.isNetworkOk()) {
            // Loads the category data for the shortcut tiles, cached under "FILTERDATA". Unlike
            // the other callbacks, onError here does not call the superclass.
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.learning.example")+ "/api/ReportData/PostCategoryData")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .cacheKey("FILTERDATA")
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .execute(new JsonCallback<CourseFilterData>(CourseFilterData.class) {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            if (e != null && "8000101".equals(e.getMessage())) {
                                PublicTools.dodecy();
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, CourseFilterData courseFilterData, Request request, @Nullable Response response) {
                            if (courseFilterData != null)
                                parseData(courseFilterData, true);
                        }
                    });
        }
    }

    /**
     * Overload of parseData for category data. When the result holds at least one category, it
     * rebuilds mDatas into exactly four tiles and notifies the row.
     */
    private void parseData(CourseFilterData results, boolean isClear) {
        if (null != results) {
            if (isClear) {
                mDatas.clear();
            }
            if (null != results.getCategoryList() && results.getCategoryList().size() > 0) {
                knowledge = results.getCategoryList();
                // Pads a short list to four entries, each with an empty id and the
                // index_nocategory name. For example, 2 categories get 2 padding entries. The
                // padding is added to the list held in knowledge.
                if (knowledge.size() < 4) {
                    int count = 4 - knowledge.size();
                    for (int i = 0; i < count; i++) {
                        CategoryList categoryList = new CategoryList();
                        categoryList.setId("");
                        categoryList.setName(getResources().getString(R.string.index_nocategory));
                        knowledge.add(categoryList);
                    }
                }
                // Uses only the first four categories, so any extra categories are ignored. Each
                // tile takes its image from imgArray at the same index.
                for (int i = 0; i < 4; i++) {
                    HomeCategoryModel userAboutModel = new HomeCategoryModel();
                    userAboutModel.setImageviewId(imgArray[i]);
                    userAboutModel.setText(knowledge.get(i).getName());
                    userAboutModel.setID(knowledge.get(i).getId());
                    mDatas.add(userAboutModel);
                }
                // Notifies only after mDatas is refilled, so the row shows the four new tiles
                // together.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

}
