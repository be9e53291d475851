/*
 * Shows the user's learning records as a paged list: each page is fetched by POST, merged into one
 * list through parseData, and drawn by MyLearningAdapter, which shares that list. The pageCount
 * field holds the page last asked for. loadData starts at page 1, onChanged moves it forward, and
 * refresh and the display switch reset it to 1. The network callbacks move it back when a later
 * page fails or comes back empty. The switch also flips the StyleType sent with each request, and
 * tapping a row opens ZoneDetailsActivity with that record's fields.
 */
package hw.code.learningcloud.userabout.learning;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hw.code.learningcloud.R;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.model.Course.LearningRecode;
import hw.code.learningcloud.model.Course.LearningRecodeData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.RListView;
import hw.code.learningcloud.zone.ZoneDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MyLearningActivity extends AppBaseActivity implements RListView.OnScrollStateChange, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    private RListView listView;
    private SwitchCompat switchCompat;//显示方式

    /**
     * 1-based index of the last page requested; page 1 replaces the list, and any higher page
     * appends to it.
     */
    private int pageCount = 1;
    private int type = 1;//StyleType 请求参数：默认1，开关打开时为0

    private SwipeRefreshLayout verticalSwipeRefreshLayout;

    private TextView title;
    private ImageButton backBtn;

    private MyLearningAdapter adapter;
    /**
     * Created in initVariables and handed to the adapter in initView, so it must exist first. It
     * is only changed in place, which keeps the adapter's reference valid.
     */
    private List<LearningRecodeData> list;

    private LinearLayout noResultLayout;

    /**
     * Merges one page into the list: a null page is ignored entirely, a refresh clears old rows
     * first, and an empty page only switches the footer to the no-more-data text. The empty view
     * is shown only when the list ends up empty. For example, a refresh that returns zero rows
     * clears the list and shows it, while an empty page 3 keeps the earlier rows on screen.
     */
    private void parseData(List<LearningRecodeData> myList, boolean isRefresh) {
        if (myList == null) return;
        if (isRefresh) list.clear();
        if (myList.size() > 0) {
            noResultLayout.setVisibility(View.GONE);
            listView.setFooterText(R.string.Loading);
            list.addAll(myList);
        } else {
            listView.setFooterText(R.string.NoMoreData);
        }
        if (list.size() == 0) {
            noResultLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Requests one page of 10 rows at a 1-based index with the current StyleType. Returns without
     * a callback when the network check fails, after stopping the refresh indicator and attaching
     * the refresh listener so the user can retry.
     */
    public void getCourseList(final int pageIndex) {

        if (!PublicTools.isNetworkOk()) {
            verticalSwipeRefreshLayout.setOnRefreshListener(this);
            verticalSwipeRefreshLayout.setRefreshing(false);
            // Undoes the step onChanged took; e.g. a scroll that moved pageCount from 2 to 3 while
            // offline puts it back to 2, and page 1 needs no undo.
            if (pageIndex > 1) {
                pageCount = pageIndex - 1;
            }
            return;
        }
        String url = PreferenceUtil.getString(CommConstant.GAPIHOST, "https://api.example/mapi");
        PostRequest request = OkHttpUtils.post(url + "/learninghistory/mylearninghistory")
                .params("PageIndex", pageIndex + "")
                .params("StyleType", type + "")
                .params("PageSize", "10");
        request.execute(new GJsonCallback<LearningRecode>(LearningRecode.class) {
            @Override
            public void onAfter(boolean isFromCache, @Nullable LearningRecode learningRecode, Call call, @Nullable Response response, @Nullable Exception e) {
                // The refresh listener is attached only once a request has finished or the network
                // check has failed, so pull-to-refresh cannot start before the first load
                // completes. Setting it again
                // later has no further effect.
                verticalSwipeRefreshLayout.setOnRefreshListener(MyLearningActivity.this);
                verticalSwipeRefreshLayout.setRefreshing(false);
                // The record here may be null, so this one check covers a request that brought no
                // record as well as a page with no rows. For example, an empty page 3 sets
                // pageCount to 2, and the next scroll asks for page 3 again.
                if (pageIndex > 1 && (learningRecode == null || learningRecode.getRows() == null || learningRecode.getRows().isEmpty())) {
                    pageCount = pageIndex - 1;
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Only reports the failure; the page rollback and the refresh indicator are
                // handled in onAfter.
                Toast.makeText(MyLearningActivity.this, getResources().getString(R.string.MsgNetworkException), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(boolean isFromCache, LearningRecode learningRecode, Request request, @Nullable Response response) {
                if (learningRecode != null && learningRecode.getRows() != null) {
                    // Page 1 replaces the list, which is how a refresh or a StyleType switch drops
                    // the rows of the previous request.
                    if (pageIndex == 1) {
                        parseData(learningRecode.getRows(), true);
                    } else {
                        parseData(learningRecode.getRows(), false);
                    }
                }
            }
        });
    }


    @Override
    protected void initVariables() {
        list = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_mylearning);
        listView = (RListView) findViewById(R.id.mylearning_listview);
        switchCompat = (SwitchCompat) findViewById(R.id.id_mylearning_switch);
        switchCompat.setOnCheckedChangeListener(this);


        verticalSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_mylearning_swipeLayout);
        verticalSwipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        // The indicator runs from the first load, and onAfter or the offline branch of
        // getCourseList stops it.
        verticalSwipeRefreshLayout.setRefreshing(true);

        title = (TextView) findViewById(R.id.id_defulttitle_textview);
        title.setText(getResources().getString(R.string.MyLearning));
        backBtn = (ImageButton) findViewById(R.id.header_titlebar_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new MyLearningAdapter(this, list);
        listView.setAdapter(adapter);
        // Through this callback the list view calls onChanged to load the next page.
        listView.setOnScrollStateChange(this);

        listView.setOnItemClickListener(this);

        noResultLayout = (LinearLayout) findViewById(R.id.layout_no_result);
    }

    @Override
    protected void loadData() {
        getCourseList(pageCount);
    }

    @Override
    public void onChanged() {
        //加载下一页
        pageCount++;
        // pageCount is advanced before the request and moved back if the request fails, is skipped
        // or brings no rows.
        getCourseList(pageCount);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Checked sends StyleType 0 and unchecked sends 1. The request restarts at page 1 so the
        // new results replace the list.
        type = checked ? 0 : 1;
        pageCount = 1;
        getCourseList(pageCount);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(MyLearningActivity.this, ZoneDetailsActivity.class);
        intent.putExtra("Id", list.get(position).getObjectId());
        intent.putExtra("ImageURL", list.get(position).getThumbUrl());
        intent.putExtra("ObjectType", list.get(position).getStyletypes());
        int learnPercent = list.get(position).getLearnPercent();
        // isPlanExpire is false only for learnPercent 1 or 2; any other value, e.g. 0, sends true.
        intent.putExtra("isPlanExpire", (learnPercent == 1 || learnPercent == 2) ? false : true);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the response clear and refill the list.
        pageCount = 1;
        getCourseList(pageCount);
    }
}
