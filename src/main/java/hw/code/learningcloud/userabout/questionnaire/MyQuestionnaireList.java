/*
 * Shows survey plans as a paged list, 20 rows per page from the server, and opens a detail screen
 * for a tapped row. initVariables registers for EventBus events and creates the row list, which
 * initView hands to the adapter, and loadData then fetches the first page. Every fetch goes
 * through getList, whose callbacks feed parseData. pageCount is the shared cursor: onChanged moves
 * it forward, onRefresh and the "MySurvIsOver" event reset it to 1, and failures move it back. The
 * same list object backs both the adapter and onItemClick, so it is changed in place and each
 * change is followed by notifyDataSetChanged.
 */
package hw.code.learningcloud.userabout.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.userabout.questionnaire.model.MyQuesPlanList;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.EmptyLayout;
import hw.code.learningcloud.view.RListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyQuestionnaireList extends AppBaseActivity implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, RListView.OnScrollStateChange {
    /**
     * Extra keys under which onItemClick puts the tapped plan's id and name on the Intent that
     * starts MyQuestionnaireDetail.
     */
    public static String PLANID = "planId";
    public static String PLANNAME = "planName";
    private EmptyLayout emptyLayout;
    private RListView listView;
    /**
     * Rows shown so far, shared by reference with the adapter, so it is cleared and appended to
     * but never replaced.
     */
    private List<MyQuesPlanList> list;
    private MyQuesListAdapter adapter;
    private SwipeRefreshLayout verticalSwipeRefreshLayout;
    /**
     * 1-based page index sent as pageindex; a value of 1 also makes onResponse replace the rows
     * rather than append to them.
     */
    private int pageCount = 1;

    @Override
    protected void initVariables() {
        // Paired with the unregister in onDestroy; without it EventBus would keep a reference to
        // the finished activity.
        EventBus.getDefault().register(this);
        list = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // On the "MySurvIsOver" event the list is reloaded from page 1, which makes onResponse
        // replace the rows instead of appending them.
        if (event.getEvent().equals("MySurvIsOver")) {
            pageCount = 1;
            getList();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_questionnaire_list);
        TextView title = findViewById(R.id.id_defulttitle_textview);
        title.setText(getResources().getString(R.string.MyEvaluation));
        findViewById(R.id.header_titlebar_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        listView = findViewById(R.id.my_queslistview);
        adapter = new MyQuesListAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollStateChange(this);

        verticalSwipeRefreshLayout = findViewById(R.id.id_mylearning_swipeLayout);
        verticalSwipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        // The spinner shows from the start and is turned off only in getList's no-network branch
        // or in onAfter.
        verticalSwipeRefreshLayout.setRefreshing(true);
        emptyLayout = findViewById(R.id.msg_emptyLayout);
        emptyLayout.bindView(listView);
        // Retry reloads the current pageCount without resetting it to 1; the failure paths have
        // already moved it back.
        emptyLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList();
            }
        });
    }

    @Override
    protected void loadData() {
        emptyLayout.showLoading(getResources().getString(R.string.Loading));
        getList();
    }

    public void getList() {
        // With no network no request is made, and the page advanced by onChanged is taken back.
        if (!PublicTools.isNetworkOk()) {
            emptyLayout.showError(getResources().getString(R.string.RequestFailed));
            verticalSwipeRefreshLayout.setOnRefreshListener(MyQuestionnaireList.this);
            verticalSwipeRefreshLayout.setRefreshing(false);
            if (pageCount > 1) {
                pageCount -= 1;
            }
            return;
        }
        // The host comes from preferences, with a built-in default; pageindex carries pageCount
        // and pagesize is fixed at 20. The anonymous TypeToken subclass keeps the
        // List<MyQuesPlanList> generic type available to Gson at runtime.
        OkHttpUtils
                .get(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://api.example/mapi") + "/PlanService/CountSurvAsPlan")
                .params("pageindex", "" + pageCount)
                .params("pagesize", "20")
                .execute(new GJsonCallback<List<MyQuesPlanList>>(new TypeToken<List<MyQuesPlanList>>() {
                }.getType()) {
                    @Override
                    public void onAfter(boolean success, @Nullable List<MyQuesPlanList> list, Call call, @Nullable Response response, @Nullable Exception e) {
                        // The refresh listener is attached only once a request has finished or been skipped, so a
                        // pull during the first load starts no second request.
                        verticalSwipeRefreshLayout.setOnRefreshListener(MyQuestionnaireList.this);
                        verticalSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(boolean success, Call call, @Nullable Response response, @Nullable Exception e) {
                        emptyLayout.showError(getResources().getString(R.string.RequestFailed));
                        // Takes back the page advanced by onChanged, so the next scroll asks for
                        // that page again. For example, a failure on page 3 leaves pageCount at 2,
                        // and the next onChanged requests 3 again. Page 1 is never lowered.
                        if (pageCount > 1) {
                            pageCount -= 1;
                        }

                    }

                    @Override
                    public void onResponse(boolean success, List<MyQuesPlanList> list, Request request, @Nullable Response response) {
                        // This list parameter shadows the field; a null body leaves the rows shown
                        // as they were.
                        if (list != null) {
                            if (pageCount == 1) {
                                parseData(list, true);
                            } else {
                                parseData(list, false);
                            }
                        }
                    }
                });
    }

    /**
     * Page 1 (isReresh true) replaces the rows, and later pages append. For example, page 1 with
     * 20 rows shows them with a Loading footer. Page 2 with 0 rows keeps those 20 and switches the
     * footer to NoMoreData. Page 1 with 0 rows clears everything and shows the NoMoreData error.
     */
    private void parseData(List<MyQuesPlanList> data, boolean isReresh) {
        if (data == null) {
            return;
        }
        if (isReresh) {
            list.clear();
        }
        if (data.size() > 0) {
            emptyLayout.showSuccess();
            listView.setFooterText(R.string.Loading);
            list.addAll(data);
        } else {
            listView.setFooterText(R.string.NoMoreData);
        }
        // Checked after the append, so an empty later page never hides rows already shown.
        if (list.size() == 0) {
            emptyLayout.showError(getResources().getString(R.string.NoMoreData));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChanged() {
        // Called through RListView's scroll-state callback to fetch the next page; getList or
        // onError lowers pageCount again if that request cannot be made or fails.
        pageCount += 1;
        getList();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts over at page 1, so parseData clears the old rows.
        pageCount = 1;
        getList();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(MyQuestionnaireList.this, MyQuestionnaireDetail.class);
        // position indexes straight into list, so the adapter's rows must stay in list order.
        intent.putExtra(PLANID, list.get(position).getPlanId());
        intent.putExtra(PLANNAME, list.get(position).getPlanName());
        startActivity(intent);
    }
}
