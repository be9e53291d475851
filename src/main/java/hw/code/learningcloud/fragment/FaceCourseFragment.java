/*
 * Loads pages of course entries from a remote API into a ListView and lets the user filter them by
 * start and end time, address and sign status through a three-tab ExpandTabView. Every filter
 * change or pull-to-refresh resets the page to 1 and replaces the list, while scrolling to the
 * bottom requests the next page and appends it. Tapping a row's collect control posts a collect or
 * uncollect request and updates that row once the server confirms. EventBus events can mark a row
 * as signed. The fragment registers with EventBus when its view is created and unregisters in
 * onDestroyView.
 */
package hw.code.learningcloud.fragment;

import android.app.ProgressDialog;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.course.FaceCourseDetailActivity;
import hw.code.learningcloud.adapter.FaceCourseAdapter;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.JsonCallback;
import hw.code.learningcloud.model.Course.CategoryList;
import hw.code.learningcloud.model.Course.CourseFilterData;
import hw.code.learningcloud.model.Entity;
import hw.code.learningcloud.model.facecourse.FaceCourseData;
import hw.code.learningcloud.tools.ACache;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.BaseFragment;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.ExpandTabView.ExpandTabView;
import hw.code.learningcloud.view.ExpandTabView.ViewAddress;
import hw.code.learningcloud.view.ExpandTabView.ViewPost;
import hw.code.learningcloud.view.ExpandTabView.ViewRank;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FaceCourseFragment extends BaseFragment implements AbsListView.OnScrollListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ExpandTabView expandTabView;
    private TextView submit;
    private ViewPost viewPost;
    private ViewAddress viewAddress;
    private ViewRank viewRank;
    /**
     * Backing list shared with the adapter and changed in place, so notifyDataSetChanged sees
     * every change; click, collect and event handlers all index into it by row position.
     */
    private List<FaceCourseData> list;
    private ListView listView;
    private FaceCourseAdapter adapter;
    private Button rightimageButton;
    /**
     * Display labels for the sign-status tab, read from a resource array; ViewRank pairs them by
     * index with itemsVaule.
     */
    private String[] item;
    private String[] itemsVaule;
    private ArrayList<View> mViewArray;
    private List<CategoryList> knowledge, myknowledge;
    /**
     * myaddress is the list handed to viewAddress; it is refilled in place from each filter
     * response.
     */
    private List<String> address, myaddress;
    private LinearLayout noResultLayout;
    private ProgressDialog progressBar;
    private ACache mCache;
    /**
     * 1-based index of the most recently requested page; requests that fail or return null roll it
     * back so the same page can be requested again.
     */
    private int pageCount;
    /**
     * Current filter values, reused by every later request and by load-more; refresh resets all
     * three to empty.
     */
    private String startTime = "", endTime = "", addressName = "";
    /**
     * Default sign-status filter; it matches the first entry of itemsVaule and is restored on
     * refresh.
     */
    private String signStatus = "2";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_fragment_facecourse, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView uses progressBar, item, list and mViewArray from initVariables,
        // and initDate needs swipeRefreshLayout and viewAddress from initView.
        initVariables();
        initView();
        initDate();
    }

    public void initVariables() {
        mCache = ACache.get(getActivity());
        pageCount = 1;
        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers exactly once.
        EventBus.getDefault().register(this);
        item = getResources().getStringArray(R.array.facecourse_list_array);
        // Values sent as SignStatus, parallel to the labels in item.
        itemsVaule = new String[]{"2", "1", "0"};
        list = new ArrayList<>();
        mViewArray = new ArrayList<View>();
        myknowledge = new ArrayList<>();
        myaddress = new ArrayList<>();
        progressBar = new ProgressDialog(getActivity());
        progressBar.setMessage(getResources().getString(R.string.login_wait));
    }

    public void initView() {
        // Shown before the first load; getCourseList dismisses it on no network, on error and on
        // response.
        progressBar.show();
        // Views are looked up in the whole activity hierarchy rather than in the fragment's own
        // view, so these ids must be unique there.
        noResultLayout = (LinearLayout) getActivity().findViewById(R.id.layout_facecourse_no_result);
        expandTabView= (ExpandTabView) getActivity().findViewById(R.id.facecourse_expandtab_view);
        swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.id_facecourse_swipeLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears every filter and reloads page 1 as a replacement, then resets
                // both tab titles and selectors to the first entry and clears the date inputs so
                // the UI matches the cleared state.
                startTime = endTime = addressName = "";
                signStatus = "2";
                pageCount = 1;
                getCourseList(pageCount, startTime, endTime, addressName, signStatus, true);
                onViewRefresh(viewRank, getResources().getString(R.string.course_category));
                viewRank.InitSelectPosition(0);
                onViewRefresh(viewAddress, getResources().getString(R.string.facecourse_region));
                viewAddress.InitSelectPosition(0);
                noResultLayout.setVisibility(View.GONE);
                viewPost.clearEdit();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        // Tab order is fixed as 0 date panel, 1 address, 2 sign status; getPositon and the
        // setTitle indices rely on this order in mViewArray.
        viewPost = new ViewPost(getActivity());
        viewAddress = new ViewAddress(getActivity());
        viewRank = new ViewRank(getActivity(), item, itemsVaule, 2);
        mViewArray.add(viewPost);
        mViewArray.add(viewAddress);
        mViewArray.add(viewRank);
        ArrayList<String> mTextArray = new ArrayList<String>();
        // Placeholder titles, replaced right away by each view's own show text.
        mTextArray.add("");
        mTextArray.add("");
        mTextArray.add("");
        expandTabView.setValue(mTextArray, mViewArray);
        expandTabView.setTitle(viewPost.getShowText(), 0);
        expandTabView.setTitle(viewAddress.getShowText(), 1);
        expandTabView.setTitle(viewRank.getShowText(), 2);
        adapter = new FaceCourseAdapter(getActivity(), list);
        listView = (ListView) getActivity().findViewById(R.id.id_e_facecourse_listView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FaceCourseDetailActivity.class);
                // The row position is passed along so that a later MessageEvent carrying the same
                // position updates this row in onEventMainThread.
                intent.putExtra("ActivityId", list.get(position).getActivityId() + "");
                intent.putExtra("signStatus", list.get(position).getIsSign());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        submit = (TextView) getActivity().findViewById(R.id.header_titlebar_submittext);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dates are read only when submit is tapped; address and sign status keep
                // their current values.
                startTime = viewPost.getStartTime().getText().toString() + "";
                endTime = viewPost.getEndTime().getText().toString() + "";
                expandTabView.onPressBack();//更新筛选栏状态
                pageCount = 1;
                getCourseList(pageCount, startTime, endTime, addressName, signStatus, true);
                submit.setVisibility(View.GONE);
            }
        });
        expandTabView.setOnButtonClickListener(new ExpandTabView.OnButtonClickListener() {
            @Override
            public void onClick(int selectPosition) {
                // Submit is shown only for tab 0, because the date panel's values are applied only
                // through submit, while the other tabs apply their choice at once through their
                // select listeners.
                switch (selectPosition) {
                    case 0:
                        submit.setVisibility(View.VISIBLE);
                        submit.setText(getResources().getString(R.string.facecoursedetail_sx));
                        break;
                    default:
                        submit.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // 监听筛选显示与隐藏
        expandTabView.setOnViewHideListener(new ExpandTabView.OnViewHideListener() {
            @Override
            public void onClick(boolean isShow) {
                if (isShow) {
                    submit.setVisibility(View.GONE);
                } else {
                    submit.setVisibility(View.GONE);
                }
            }
        });
        adapter.setOnAttenClickListener(new FaceCourseAdapter.OnAttenClickListener() {
            @Override
            public void onClick(int position, boolean isChecked) {
                // Type 1 asks the server to collect and 2 to uncollect; the row is updated only
                // after a successful reply.
                if (isChecked) {
                    ColectData(list.get(position).getActivityId(), 1, isChecked, position);
                } else if (!isChecked) {
                    ColectData(list.get(position).getActivityId(), 2, isChecked, position);
                }
            }
        });
        viewAddress.setOnSelectListener(new ViewAddress.OnSelectListener() {
            @Override
            public void getValue(String value) {
                // Choosing the "all" label sends an empty address, but the tab title still shows
                // the label.
                addressName = value;
                onViewRefresh(viewAddress, addressName);
                pageCount = 1;
                if (addressName.equals(getResources().getString(R.string.facecourse_all))) {
                    addressName = "";
                    getCourseList(pageCount, startTime, endTime, addressName, signStatus, true);
                } else {
                    getCourseList(pageCount, startTime, endTime, addressName, signStatus, true);
                }
            }
        });
        viewRank.setOnSelectListener(new ViewRank.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                onViewRefresh(viewRank, showText);
                signStatus = distance;
                pageCount = 1;
                getCourseList(pageCount, startTime, endTime, addressName, signStatus, true);
            }
        });
    }

    public void initDate() {
        getFilterData();
        // The first load uses the same defaults as the field initializers: no dates or address and
        // sign status "2".
        getCourseList(pageCount, "", "", "", "2", true);
    }

    /**
     * Collapses the open panel and retitles the tab that belongs to the given view; a view not in
     * mViewArray gives -1 and no title change.
     */
    private void onViewRefresh(View view, String showText) {
        expandTabView.onPressBack();// 收缩
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    /**
     * Compares by identity, so only the exact instances added in initView are found.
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
     * isClear true replaces the list (used for page 1), false appends a further page; the spinner
     * starts here and every outcome stops it.
     */
    public void getCourseList(final int pageIndex, String startTime, String endTime, String address, String signStatus, final boolean isClear) {
        swipeRefreshLayout.setRefreshing(true);
        if (!PublicTools.isNetworkOk()) {
            swipeRefreshLayout.setRefreshing(false);
            progressBar.dismiss();
            // Rollback example: load-more sets pageCount to 3 and calls with pageIndex 3; with no
            // network pageCount returns to 2, so the next scroll asks for page 3 again; the
            // equality check skips rollback if a newer request has already changed pageCount.
            if (!isClear && pageCount == pageIndex) {
                pageCount = pageIndex - 1;
            }
        } else {
            // The host comes from preferences with a built-in default and the token travels as a
            // header; the page and all filters go as form params, and keyword is always empty.
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST, "https://api.coursehub.example") + "/api/ReportData/PostFaceCourseList")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("SignStatus", signStatus)
                    .params("pageIndex", pageIndex + "")
                    .params("starttime", startTime)
                    .params("endtime", endTime)
                    .params("address", address)
                    .params("keyword", "")
                    .execute(new JsonCallback<List<FaceCourseData>>(new TypeToken<List<FaceCourseData>>() {
                    }.getType()) {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            if (e != null) {
                                // When the error message equals this fixed code,
                                // PublicTools.dodecy() is called before the normal cleanup.
                                if ("8000101".equals(e.getMessage())) {
                                    PublicTools.dodecy();
                                }
                            }
                            progressBar.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                            // Same rollback rule as the no-network branch, so a failed load-more
                            // can be retried.
                            if (!isClear && pageCount == pageIndex) {
                                pageCount = pageIndex - 1;
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, List<FaceCourseData> faceCourseDatas, Request request, @Nullable Response response) {
                            // A non-null result is parsed; the progress dialog and refresh
                            // spinner are stopped either way.
                            if (faceCourseDatas != null) {
                                praseData(faceCourseDatas, isClear);
                            } else if (!isClear && pageCount == pageIndex) {
                                pageCount = pageIndex - 1;
                            }
                            progressBar.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    });
        }
    }

    /**
     * Copies each received item into a new FaceCourseData, passing the start and end times through
     * PublicTools.StringToDate; the no-result view is shown only when the whole list is empty, so
     * an empty later page leaves earlier rows and a hidden placeholder.
     */
    private void praseData(List<FaceCourseData> faceCourseDatas, boolean isClear) {
        if (faceCourseDatas != null) {
            if (isClear) {
                list.clear();
            }
            if (faceCourseDatas.size() > 0) {
                noResultLayout.setVisibility(View.GONE);
                for (int i = 0; i < faceCourseDatas.size(); i++) {
                    FaceCourseData data = new FaceCourseData();
                    data.setActivityId(faceCourseDatas.get(i).getActivityId() + "");
                    data.setName(faceCourseDatas.get(i).getName() + "");
                    data.setStartTime(PublicTools.StringToDate(faceCourseDatas.get(i).getStartTime()));
                    data.setEndTime(PublicTools.StringToDate(faceCourseDatas.get(i).getEndTime() + ""));
                    data.setLocationName(faceCourseDatas.get(i).getLocationName() + "");
                    data.setIsSign(faceCourseDatas.get(i).getIsSign());
                    data.setActivityId(faceCourseDatas.get(i).getActivityId() + "");
                    data.setIsCollected(faceCourseDatas.get(i).getIsCollected());
                    list.add(data);
                }
            }
            if (list.size() == 0) {
                noResultLayout.setVisibility(View.VISIBLE);
            }
            // Refreshes the adapter after a replacement even when nothing was added, so cleared
            // rows disappear.
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * sourceType is always "3"; without network only the spinner is stopped and no request is
     * made.
     */
    public void ColectData(String sourceID, int type, final boolean isChecked, final int position) {
        if (!PublicTools.isNetworkOk()) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST, "https://api.coursehub.example") + "/api/UserOperation/CollectData")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("type", type + "")
                    .params("sourceID", sourceID)
                    .params("sourceType", "3")
                    .execute(new StringCallback() {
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
                        public void onResponse(boolean isFromCache, String body, Request request, @Nullable Response response) {
                            if (body != null) {
                                Gson resultParser = new Gson();
                                // Only MsgCode 1000 counts as success; any other code leaves the
                                // row's collected flag unchanged.
                                Entity result = resultParser.fromJson(body, Entity.class);
                                if (result.getMsgCode() == 1000) {
                                    if (isChecked) {
                                        Toast.makeText(getActivity(), getResources().getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                                        // 1 marks the row collected and 0 uncollected; the adapter
                                        // refresh below redraws it.
                                        list.get(position).setIsCollected(1);
                                    } else {
                                        Toast.makeText(getActivity(), getResources().getString(R.string.collection_cancel), Toast.LENGTH_SHORT).show();
                                        list.get(position).setIsCollected(0);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Fetches filter options once, only when the network is available; a failure is not retried
     * and leaves the address options as they were.
     */
    public void getFilterData() {
        if (PublicTools.isNetworkOk()) {
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST, "https://api.coursehub.example") + "/api/ReportData/PostCategoryData")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .execute(new JsonCallback<CourseFilterData>(CourseFilterData.class) {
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
                        public void onResponse(boolean isFromCache, CourseFilterData courseFilterData, Request request, @Nullable Response response) {
                            if (courseFilterData != null) {
                                // Passes isClear false so the course list is not touched by a
                                // filter response.
                                parseData(courseFilterData, false);
                            }
                        }
                    });
        }
    }

    /**
     * Copies the server's location list into myaddress and gives it to viewAddress; a null or
     * empty location list keeps the previous options.
     */
    private void parseData(CourseFilterData results, boolean isClear) {
        if (results != null) {
            if (isClear) {
                list.clear();
            }
            if (results.getLocationList() != null && results.getLocationList().size() > 0) {
                address = results.getLocationList();
                myaddress.clear();
                for (int i = 0; i < address.size(); i++) {
                    String addressItem = address.get(i);
                    myaddress.add(addressItem);
                }
                viewAddress.setAddressList(myaddress);
            }
        }
    }


    /**
     * Loads the next page when scrolling stops with the last row visible; for example, with 20
     * rows the last visible position 19 equals count minus 1, so pageCount goes from 1 to 2 and
     * page 2 is appended with the current filters.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&view.getLastVisiblePosition() == (view.getCount() - 1)) {
            pageCount = pageCount + 1;
            getCourseList(pageCount, startTime, endTime, addressName, signStatus, false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initVariables so events stop reaching a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Marks the row at the event's position as signed (1) only when the list is non-empty and the
     * event text equals the facecourse_signed2 string; the adapter is refreshed on every event.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (list.size() != 0) {
            if (event.getEvent().equals(getResources().getString(R.string.facecourse_signed2))) {
                list.get(event.getPosition()).setIsSign(1);
            }
        }
        adapter.notifyDataSetChanged();
    }

}
