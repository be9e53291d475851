/*
 * Shows one plan's questionnaires grouped by activity and course. initVariables reads the plan id
 * and name from the Intent, creates the shared list and registers for EventBus events. initView
 * builds the adapter over that list, so it must run after initVariables. loadData starts a GET
 * request, and on success the response is turned into fresh ActivityData, CourseData and ChildData
 * items. These are written into the same list and fully expanded. Pull-to-refresh, the empty
 * layout's button and a "MySurvIsOver" event all call getList again.
 */
package hw.code.learningcloud.userabout.questionnaire;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.userabout.questionnaire.model.ActivityData;
import hw.code.learningcloud.userabout.questionnaire.model.ChildData;
import hw.code.learningcloud.userabout.questionnaire.model.CourseData;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyQuestionnaireDetail extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout verticalSwipeRefreshLayout;
    private EmptyLayout emptyLayout;
    private MyQuesDetailsAdapter adapter;
    /**
     * The adapter holds this exact instance, so parseData changes it in place instead of replacing
     * it.
     */
    private List<MultiItemEntity> list;
    private String planId;
    private String planName;

    /**
     * Copies each level into new objects, recording zero-based positions i, j and k. Each
     * ChildData also receives the activity's and the course's isIntime as AIsIntime and CIsIntime,
     * so the adapter can decide its state without looking up the tree. For example, an activity
     * with courses of 3 and 0 items becomes one ActivityData with two CourseData children; only
     * the first course has children, three of them.
     */
    private List<MultiItemEntity> generateData(List<ActivityData> data) {
        List<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ActivityData activity = new ActivityData();
            activity.setActivityEndTime(data.get(i).getActivityEndTime());
            activity.setActivityStartTime(data.get(i).getActivityStartTime());
            activity.setActivityName(data.get(i).getActivityName());
            activity.setActivityId(data.get(i).getActivityId());
            activity.setIsIntime(data.get(i).getIsIntime());
            activity.setActivityPos(i);
            List<CourseData> courseLst = data.get(i).getCourseLst();
            for (int j = 0; j < courseLst.size(); j++) {
                CourseData course = new CourseData();
                course.setActivityCourseEndTime(courseLst.get(j).getActivityCourseEndTime());
                course.setActivityCourseName(courseLst.get(j).getActivityCourseName());
                course.setActivityCourseStartTime(courseLst.get(j).getActivityCourseStartTime());
                course.setActivityCourseId(courseLst.get(j).getActivityCourseId());
                course.setIsIntime(courseLst.get(j).getIsIntime());
                course.setCoursePos(j);
                List<ChildData> coursewareLst = courseLst.get(j).getCoursewareLst();
                for (int k = 0; k < coursewareLst.size(); k++) {
                    ChildData child = new ChildData();
                    child.setActivitycoursewareName(coursewareLst.get(k).getActivitycoursewareName());
                    child.setSurvStatus(coursewareLst.get(k).getSurvStatus());
                    child.setActivityCoursewareEndTime(coursewareLst.get(k).getActivityCoursewareEndTime());
                    child.setActivityCoursewareId(coursewareLst.get(k).getActivityCoursewareId());
                    child.setActivityCoursewareStartTime(coursewareLst.get(k).getActivityCoursewareStartTime());
                    child.setSurvId(coursewareLst.get(k).getSurvId());
                    child.setIsFinished(coursewareLst.get(k).getIsFinished());
                    child.setAIsIntime(data.get(i).getIsIntime());
                    child.setCIsIntime(courseLst.get(j).getIsIntime());
                    child.setChildPos(k);
                    if (coursewareLst.size() > 0) {
                        // Only the last courseware of each course gets the line flag; the others
                        // are left unset.
                        if (k == coursewareLst.size() - 1) {
                            child.setShowLineView(true);
                        }
                    }
                    course.addSubItem(child);
                }
                activity.addSubItem(course);
            }
            res.add(activity);
        }

        return res;
    }

    /**
     * An empty response shows NoMoreData and leaves list untouched. Otherwise the content is
     * replaced and the adapter is notified, and only then is expandAll called, so every activity
     * and course opens over the new items.
     */
    private void parseData(List<ActivityData> data) {
        if (data.size() == 0) {
            emptyLayout.showError(getResources().getString(R.string.NoMoreData));
        } else {
            emptyLayout.showSuccess();
            list.clear();
            list.addAll(generateData(data));
            adapter.notifyDataSetChanged();
            adapter.expandAll();
        }
    }

    public void getList() {
        // With no network, no request is sent: the error shows and the spinner stops. The refresh
        // listener is attached only here and in onAfter, so pull-to-refresh works only after a
        // first attempt ends.
        if (!PublicTools.isNetworkOk()) {
            emptyLayout.showError(getResources().getString(R.string.RequestFailed));
            verticalSwipeRefreshLayout.setOnRefreshListener(this);
            verticalSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The host is read from preferences with a built-in fallback, and the plan id is sent as
        // the PlanId parameter. The JSON is parsed into List<ActivityData> through the TypeToken.
        GetRequest getRequest = OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://api.example/mapi") + "/PlanService/GetSurvAsCoursewareInActivity");
        getRequest.params("PlanId", planId)
                .execute(new GJsonCallback<List<ActivityData>>(new TypeToken<List<ActivityData>>() {
                }.getType()) {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // The full error view appears only when nothing has loaded yet; a failed
                        // refresh keeps the old items and just shows a toast.
                        if (list.size() == 0) emptyLayout.showError(getResources().getString(R.string.RequestFailed));
                        Toast.makeText(MyQuestionnaireDetail.this, getResources().getString(R.string.MsgNetworkException), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable List<ActivityData> activityDatas, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Stops the spinner and attaches the refresh listener when the request
                        // ends.
                        verticalSwipeRefreshLayout.setOnRefreshListener(MyQuestionnaireDetail.this);
                        verticalSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, List<ActivityData> activityDatas, Request request, @Nullable Response response) {
                        // A null result is ignored, leaving the screen as it was.
                        if (activityDatas != null) {
                            parseData(activityDatas);
                        }
                    }
                });
    }

    @Override
    protected void initVariables() {
        // Paired with unregister in onDestroy; without that call, the bus would keep a reference
        // to a finished activity.
        EventBus.getDefault().register(this);
        list = new ArrayList<>();
        planId = getIntent().getStringExtra(MyQuestionnaireList.PLANID);
        planName = getIntent().getStringExtra(MyQuestionnaireList.PLANNAME);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_questionnaire);
        findViewById(R.id.header_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.id_defulttitle_textview)).setText(planName);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_questionnaire_list);

        // The adapter wraps the same list object that parseData fills later.
        adapter = new MyQuesDetailsAdapter(this, list);

        LinearLayoutManager manager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        verticalSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.qnd_swipeLayout);
        verticalSwipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        // The spinner starts on. It is turned off in onAfter, or in getList when there is no network.
        verticalSwipeRefreshLayout.setRefreshing(true);
        emptyLayout = (EmptyLayout) findViewById(R.id.qnd_emptyLayout);
        emptyLayout.bindView(mRecyclerView);
        emptyLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList();
            }
        });
    }

    @Override
    protected void loadData() {
        // The loading view is shown before the first request; getList replaces it with an error or
        // with content.
        emptyLayout.showLoading(getResources().getString(R.string.Loading));
        getList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        getList();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only this exact event name triggers a full reload of the plan; other MessageEvents are
        // ignored.
        if (event.getEvent().equals("MySurvIsOver")) {
            getList();
        }
    }
}
