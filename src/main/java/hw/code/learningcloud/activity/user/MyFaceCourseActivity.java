/*
 * Shows the user's face-to-face course enrolments in a pull-to-refresh list that loads the next
 * page when scrolled to the bottom, and lets each row toggle a collected flag on the server.
 * initVariables creates the shared list and page counter. initView wires the adapter and the
 * refresh, scroll and click handlers to that same list, and loadData requests the first page.
 * getCourseList posts a page index and passes nonempty results to praseData, which appends the
 * rows, or replaces them on refresh, and redraws. ColectData sends the toggle and, on success,
 * updates only the matching row's flag.
 */
package hw.code.learningcloud.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.course.FaceCourseDetailActivity;
import hw.code.learningcloud.adapter.MyFaceCourseAdapter;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.JsonCallback;
import hw.code.learningcloud.model.Entity;
import hw.code.learningcloud.model.facecourse.MyFaceCourseData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的面授
 */
public class MyFaceCourseActivity extends AppBaseActivity implements AbsListView.OnScrollListener {

    private ImageView backView;
    private TextView titleText;
    private MyFaceCourseAdapter adapter;
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing store shared with the adapter; it is assigned once and afterwards only changed in
     * place (clear, add, set), so the adapter always sees the current rows.
     */
    private List<MyFaceCourseData> list;
    /**
     * Last page index requested; starts at 1, goes back to 1 on refresh and is incremented by each
     * bottom-of-list scroll.
     */
    private int pageCount;
    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {
        list = new ArrayList<>();
        pageCount = 1;

        // The dialog is shown only for the first load in loadData; every response, error or
        // offline path dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.login_wait));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_myfacecourse);
        backView = (ImageView) findViewById(R.id.header_titlebar_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText = (TextView) findViewById(R.id.id_defulttitle_textview);
        titleText.setText(getResources().getString(R.string.userabout_facecourse));

        // The adapter wraps the same list instance, so initVariables must already have created it,
        // and later changes show through notifyDataSetChanged.
        adapter = new MyFaceCourseAdapter(MyFaceCourseActivity.this, list);
        listView = (ListView) findViewById(R.id.id_my_facecourse_listView);
        listView.setAdapter(adapter);
        adapter.setOnAttenClickListener(new MyFaceCourseAdapter.OnAttenClickListener() {
            @Override
            public void onClick(int position, boolean isChecked) {
                // Checked maps to request type 1 and unchecked to type 2; the row's own flag
                // changes only after the server confirms.
                if (isChecked) {
                    ColectData(list.get(position).getId(), 1, isChecked, position);
                } else {
                    ColectData(list.get(position).getId(), 2, isChecked, position);
                }
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_myfacecourse_swipeLayout);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and passes isClear true, so the returned page
                // replaces the rows already shown instead of following them.
                pageCount = 1;
                getCourseList(pageCount, true);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);

        listView.setOnScrollListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyFaceCourseActivity.this, FaceCourseDetailActivity.class);
                // The id is sent as a string extra, together with the row index.
                intent.putExtra("ActivityId", "" + list.get(position).getId());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        progressDialog.show();
        // Requests the first page without clearing; the list is still empty here, and pageCount
        // already holds 1 from initVariables.
        getCourseList(1, false);
    }


    /**
     * 获取已报名的线下课程
     *
     * @param pageIndex 页码
     * @param isClear   是否要清空list
     */
    public void getCourseList(int pageIndex, final boolean isClear) {
        // Offline, no request is made, but the dialog and refresh spinner are still cleared so the
        // screen does not stay busy.
        if (PublicTools.isNetworkOk()) {

            // The host comes from preferences with a built-in fallback, and the stored token goes
            // in the Status-Token header; JsonCallback parses the body into a list using the
            // TypeToken type.
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.learningcloud.example") + "/api/Course/MyFaceActivity")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("pageIndex", "" + pageIndex)
                    .execute(new JsonCallback<List<MyFaceCourseData>>(new TypeToken<List<MyFaceCourseData>>() {
                    }.getType()) {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            progressDialog.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                            // A failure whose message equals this code triggers
                            // PublicTools.dodecy(); any other error only stops the progress
                            // indicators.
                            if (e != null && "8000101".equals(e.getMessage())) {
                                PublicTools.dodecy();
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, List<MyFaceCourseData> myFaceCourseDatas, Request request, @Nullable Response response) {

                            progressDialog.dismiss();
                            // A null or empty page is ignored, so a refresh that returns nothing
                            // leaves the old rows on screen.
                            if (myFaceCourseDatas != null && myFaceCourseDatas.size() > 0) {
                                praseData(myFaceCourseDatas, isClear);
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });

        } else {
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Copies each server item into a fresh MyFaceCourseData, clearing first when asked, then
     * redraws once. Id, name and address go through string concatenation, so a null field shows as
     * the text "null". The start time gets a trailing dash so that start and end read as a range.
     */
    private void praseData(List<MyFaceCourseData> faceCourseDatas, boolean isClear) {

        if (isClear) {
            list.clear();
        }

        for (int i = 0; i < faceCourseDatas.size(); i++) {
            MyFaceCourseData data = new MyFaceCourseData();
            data.setId("" + faceCourseDatas.get(i).getId());
            data.setName("" + faceCourseDatas.get(i).getName());
            data.setStartTime(PublicTools.StringToDate(faceCourseDatas.get(i).getStartTime()) + "-");
            data.setEndTime(PublicTools.StringToDate("" + faceCourseDatas.get(i).getEndTime()));
            data.setAddress("" + faceCourseDatas.get(i).getAddress());
            data.setIsCollected(faceCourseDatas.get(i).getIsCollected());
            list.add(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is the idle state, so the check runs only once scrolling stops. If the last visible
        // row is the last item, e.g. index 9 of 10 rows, pageCount goes from 1 to 2 and that page
        // is appended with isClear false.
        if (scrollState == 0) {

            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                pageCount++;
                getCourseList(pageCount, false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }


    /**
     * 线下课程
     * 收藏接口
     */
    public void ColectData(String sourceID, int type, final boolean isChecked, final int position) {

        // Posts the collect toggle for a face course with sourceType "3"; type 1 collects and type
        // 2 cancels. Offline, nothing is sent.
        if (PublicTools.isNetworkOk()) {
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.learningcloud.example") + "/api/UserOperation/CollectData")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("type", "" + type)
                    .params("sourceID", sourceID)
                    .params("sourceType", "3")
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            if (e != null && "8000101".equals(e.getMessage())) {
                                PublicTools.dodecy();
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String json, Request request, @Nullable Response response) {
                            if (json != null) {
                                Entity result = new Gson().fromJson(json, Entity.class);
                                // Only msgCode 1000 counts as success. It shows a toast matching
                                // the direction and sets the new flag on the row at position
                                // before redrawing; any other code changes nothing locally.
                                if (result.getMsgCode() == 1000) {
                                    if (isChecked) {
                                        Toast.makeText(MyFaceCourseActivity.this, getResources().getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                                        list.get(position).setIsCollected(true);
                                    } else {
                                        Toast.makeText(MyFaceCourseActivity.this, getResources().getString(R.string.collection_cancel), Toast.LENGTH_SHORT).show();
                                        list.get(position).setIsCollected(false);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
        }

    }


}
