/*
 * Shows a list of news items under a header banner, loads both from the API host stored in
 * preferences, and reloads both on pull-down. onViewCreated builds the lists and then the views,
 * so the adapter, the click handlers and the request callbacks all share the same newslist and
 * bannerlist, which are refilled in place. A banner click dispatches on the banner's type to a
 * news page, a zone page or a rich-text page. For a live banner it first asks the server for the
 * live's state and then picks a screen. One shared empty view, with a tip text, reports the
 * loading, failure and no-data states of the news list.
 */
package hw.code.learningcloud.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.course.RichTextActivity;
import hw.code.learningcloud.circle.adapter.CircleNewsAdapter;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.live.LiveDetailActivity;
import hw.code.learningcloud.live.PLVideoTextureActivity;
import hw.code.learningcloud.live.model.LiveDetailData;
import hw.code.learningcloud.model.news.BannerData;
import hw.code.learningcloud.model.news.NewsListData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.userabout.news.NewsActivity;
import hw.code.learningcloud.util.BaseFragment;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.GlideImageLoader;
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

public class CircleNewsFragment extends BaseFragment implements OnBannerListener {

    /**
     * Backing list handed to the adapter when it is built; item clicks read NewsId from it by
     * position, so it is cleared and refilled rather than replaced.
     */
    private List<NewsListData> newslist;
    private CircleNewsAdapter circleNewsAdapter;
    private MPSWaitDialog mDialog;
    private Banner banner;
    /**
     * Kept index-aligned with the image URLs given to the banner, so OnBannerClick can find the
     * clicked entry by position.
     */
    private List<BannerData> bannerlist;
    /**
     * One empty view reused for every state; tipTv inside it carries the Loading, RequestFailed or
     * NoData text.
     */
    private View reEmptyView;
    private TextView tipTv;
    private VerticalSwipeRefreshLayout swipeRefreshLayout;


    /**
     * Asks the server for the live with this Id and opens a screen by its state. States 1 or 2
     * open PLVideoTextureActivity with extra liveId; states 3 or 4 open LiveDetailActivity with
     * LiveID and isHistory true. Any other state, a null body or a null live opens nothing.
     */
    private void getLiveStates(final String Id) {
        //显示加载框
        if (mDialog == null) {
            // The wait dialog is built on first use and reused for later banner clicks.
            mDialog = new MPSWaitDialog(getContext(), getContext().getResources().getString(R.string.Loading), true, null);
        }
        mDialog.show();
        // Falls back to a fixed host when no API host is stored.
        String Path = PreferenceUtil.getString(CommConstant.GAPIHOST,
            "https://en.learning.example/mapi");
        OkHttpUtils.get(Path + "/Live/GetDefaultLive")
            .params("id", Id)
            .tag(this)
            .execute(new GJsonCallback<LiveDetailData>(new TypeToken<LiveDetailData>() {
            }.getType()) {
                @Override
                public void onAfter(boolean isFromCache, @Nullable LiveDetailData data, Call call, @Nullable Response response, @Nullable Exception e) {
                    // Dismisses the wait dialog and also clears the pull-to-refresh spinner;
                    // onError below is empty, so a failed lookup opens no screen.
                    swipeRefreshLayout.setRefreshing(false);
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {

                }

                @Override
                public void onResponse(boolean isFromCache, LiveDetailData liveDetailData, Request request, @Nullable Response response) {
                    if (liveDetailData != null && liveDetailData.getLive() != null) {
                        switch (liveDetailData.getLive().getLiveState()) {
                            case 1:
                            case 2:
                                Intent intent = new Intent(getContext(), PLVideoTextureActivity.class);
                                intent.putExtra("liveId", Id);
                                startActivity(intent);
                                break;
                            case 3:
                                Intent intent1 = new Intent(getContext(), LiveDetailActivity.class);
                                intent1.putExtra("LiveID", Id);
                                intent1.putExtra("isHistory", true);
                                startActivity(intent1);
                                break;
                            case 4:
                                Intent intent2 = new Intent(getContext(), LiveDetailActivity.class);
                                intent2.putExtra("LiveID", Id);
                                intent2.putExtra("isHistory", true);
                                startActivity(intent2);
                                break;

                        }
                    }
                }


            });
    }

    private void initVariables() {
        newslist = new ArrayList<>();
        bannerlist = new ArrayList<>();
    }

    private void initView(View view) {
        swipeRefreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.id_home_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        // A pull to refresh puts the empty view back with the loading text before both requests go
        // out. The news request's onAfter stops the spinner, or the listener itself when offline.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            {
                circleNewsAdapter.setEmptyView(reEmptyView);
                tipTv.setText(getString(R.string.Loading));
                getBannerData();
                getNewsListData();
                if (!PublicTools.isNetworkOk()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.circle_news_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                1, 1, 0xEDEDED));
        circleNewsAdapter = new CircleNewsAdapter(R.layout.item_home_newslist, newslist);
        LayoutInflater headerViewInflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = headerViewInflater.inflate(R.layout.fragment_find_header,
                recyclerView, false);
        // The empty view is inflated against the RecyclerView's parent for its layout params but
        // not attached, since attachToRoot is false; the adapter places it.
        View parent = (ViewGroup) recyclerView.getParent();
        reEmptyView =
                getActivity().getLayoutInflater().inflate(R.layout.layout_home_item_empty, (ViewGroup) parent, false);
        tipTv = (TextView) reEmptyView.findViewById(R.id.home_item_empty_text);
        circleNewsAdapter.addHeaderView(headerView);
        circleNewsAdapter.setHeaderAndEmpty(true);
        circleNewsAdapter.setEmptyView(reEmptyView);

        // Looks up NewsId in newslist at the reported position.
        circleNewsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(
                    getContext(),
                    NewsActivity.class);
            intent.putExtra("NewsId", newslist.get(position).getNewsId());
            startActivity(intent);
        });

        recyclerView.setAdapter(circleNewsAdapter);

        // The banner sits in the header view inflated above, not in the fragment layout.
        banner = (Banner) headerView.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());

        //设置点击事件
        banner.setOnBannerListener(this);
    }

    /**
     * 轮播图点击事件
     *
     * @param position
     */
    @Override
    public void OnBannerClick(int position) {
        // Returns for the placeholder that getBannerData adds when the server sends no banners,
        // and for any entry whose object id is empty.
        if (bannerlist.get(position).getTypeobjectid().equals("")) {
            return;
        }
        // Types outside 1 to 4, such as the placeholder's 0, match no case and do nothing.
        switch (bannerlist.get(position).getBannertype()) {
            case 1://资讯
                Intent intent = new Intent(
                        getContext(),
                        NewsActivity.class);
                intent.putExtra("NewsId", bannerlist.get(position).getTypeobjectid());
                startActivity(intent);
                break;
            case 2://专区
                Intent intent1 = new Intent(
                        getContext(),
                        ZoneDetailsActivity.class);
                intent1.putExtra("Id", bannerlist.get(position).getTypeobjectid());
                intent1.putExtra("ImageURL", bannerlist.get(position).getBannerimage());
                intent1.putExtra("ObjectType", 1);
                startActivity(intent1);
                break;
            // Live banners do not open a screen directly; getLiveStates chooses one once the state
            // lookup returns.
            case 3://直播
                getLiveStates(bannerlist.get(position).getTypeobjectid());
                break;
            case 4://活动
                Intent intent3 = new Intent(
                        getContext(),
                        RichTextActivity.class);
                intent3.putExtra("type", 23);
                // Appending an empty string turns a null address into the text null instead of
                // passing null.
                intent3.putExtra("URL", bannerlist.get(position).getBanneraddress() + "");
                intent3.putExtra("title", bannerlist.get(position).getBannertitle());
                intent3.putExtra("ActivityCourseWareId", "");
                intent3.putExtra("isShowDiscussion", false);
                intent3.putExtra("isShowNote", false);
                startActivity(intent3);
                break;
        }
    }

    public void getBannerData() {
        if (!PublicTools.isNetworkOk()) {
            return;
        }
        String Path = PreferenceUtil.getString(CommConstant.GAPIHOST,
            "https://en.learning.example/mapi");
        OkHttpUtils.get(Path + "/PlanService/GetBanner")
                .params("positon", "1")
                .params("type", "0")
                .params("carrierIdentity", PreferenceUtil.getString("CarrierName", ""))
                .execute(new GJsonCallback<List<BannerData>>(new TypeToken<List<BannerData>>() {
                }.getType()) {
                    @Override
                    public void onResponse(boolean isFromCache, List<BannerData> bannerDataList, Request request, @Nullable Response response) {
                        // A null body leaves the current banners untouched.
                        if (bannerDataList != null) {
                            List<String> bannerdata = new ArrayList<String>();
                            // 与轮播图片保持一一对应
                            bannerlist.clear();
                            // With no banners, one placeholder with an empty id and an empty image
                            // keeps the banner populated and keeps both lists at one entry each.
                            if (bannerDataList.size() == 0) {
                                BannerData banner = new BannerData();
                                banner.setTypeobjectid("");
                                banner.setBannertype(0);
                                bannerlist.add(banner);
                                bannerdata.add("");
                            } else {
                                // At most six banners are copied because i == 6 breaks; from eight
                                // entries, indexes 0 to 5 are kept.
                                for (int i = 0; i < bannerDataList.size(); i++) {
                                    if (i == 6) {
                                        break;
                                    }
                                    // This local BannerData named banner hides the Banner field
                                    // only inside the loop; after the branches, banner again means
                                    // the Banner widget.
                                    BannerData banner = new BannerData();
                                    // Concatenating with an empty string always yields a non-null
                                    // String, and a null id becomes the text null, so the equals
                                    // check in OnBannerClick cannot fail on a copied entry.
                                    banner.setTypeobjectid("" + bannerDataList.get(i).getTypeobjectid());
                                    banner.setBannerimage("" + bannerDataList.get(i).getBannerimage());
                                    banner.setBannertitle(bannerDataList.get(i).getBannertitle());
                                    banner.setBannertype(bannerDataList.get(i).getBannertype());
                                    banner.setBanneraddress(bannerDataList.get(i).getBanneraddress());
                                    bannerlist.add(banner);
                                    bannerdata.add(bannerDataList.get(i).getBannerimage() + "");
                                }
                            }
                            // Images go in the same order as bannerlist, so a banner position
                            // equals its list index.
                            banner.setImages(bannerdata);
                            banner.start();
                        }
                    }


                });
    }

    public void getNewsListData() {
        if (!PublicTools.isNetworkOk()) {
            return;
        }
        String Path = PreferenceUtil.getString(CommConstant.GAPIHOST, "");
        // Requests only the first page of ten items; no later pages are loaded here.
        OkHttpUtils.get(Path + "/NewsService/GetNew_NoLogin")
                .params("pageIndex", "1")
                .params("pageSize", "10")
                .params("dateType", "0")
                .params("keyWord", "")
                .params("carrierId", PreferenceUtil.getString("carrier_id", ""))
                .execute(new GJsonCallback<List<NewsListData>>(new TypeToken<List<NewsListData>>() {
                }.getType()) {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable List<NewsListData> newsListData, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Stops the pull-to-refresh spinner that a pull-down started.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // isAdded guards getString and the views, which need the fragment to still
                        // be attached when the callback arrives late.
                        if (isAdded()) {
                            circleNewsAdapter.setEmptyView(reEmptyView);
                            tipTv.setText(getString(R.string.RequestFailed));
                            // Passing null clears the rows, so the empty view shows with the
                            // failure text.
                            circleNewsAdapter.setNewData(null);
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, List<NewsListData> newsListData, Request request, @Nullable Response response) {
                        // A null body keeps the current list as it is.
                        if (!isAdded() || newsListData == null) {
                            return;
                        }
                        if (newsListData.size() == 0) {
                            circleNewsAdapter.setEmptyView(reEmptyView);
                            tipTv.setText(getString(R.string.NoData));
                            circleNewsAdapter.setNewData(null);
                        } else {
                            // Refills the adapter's own list in place; for example, a response of
                            // 10 items replaces the earlier 10.
                            newslist.clear();
                            newslist.addAll(newsListData);
                            circleNewsAdapter.setNewData(newslist);
                        }
                    }
                });
    }

    @Override
    public void loadData() {
        // The two requests run independently, and each returns at once when offline.
        getBannerData();
        getNewsListData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_circle_news,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initVariables must come first, because initView builds the adapter around newslist.
        initVariables();
        initView(view);
    }
}
