/*
 * Shows a paged, filterable list of discussion questions for a plan and its activities, fetched
 * from the "/discuss/getpagelist" endpoint ten rows at a time. The list field is the one backing
 * store shared by the adapter, parseData and the item click handler: getDataList requests a page,
 * and parseData clears the list for page one and appends for later pages. Two toggle buttons open
 * bottom dialogs, and a click in either dialog changes sourceId or SortField and restarts from
 * page one. Dismissing either dialog unchecks both toggles. A sticky ZoneDateEvent fills the
 * course filter with activities. The ask button either shows the email dialog or opens
 * MyQuestionActivity for a result that reloads the list.
 */
package hw.code.learningcloud.zone.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.TextAdapter;
import hw.code.learningcloud.com.liuhuang.Activity.AboutQuestionActivity;
import hw.code.learningcloud.com.liuhuang.Activity.MyQuestionActivity;
import hw.code.learningcloud.event.ZoneDateEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.CustomLoadMoreView;
import hw.code.learningcloud.util.EmailDialog;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.zone.ZoneDetailsActivity;
import hw.code.learningcloud.zone.adapter.RMyQAListAdapter;
import hw.code.learningcloud.zone.pojo.Activitys;
import hw.code.learningcloud.zone.pojo.QuestionData;
import hw.code.learningcloud.zone.pojo.QuestionDataEntity;
import hw.code.learningcloud.zone.weight.BottomShowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//讨论区Fragment
public class DiscussionAreaFragment extends Fragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener, DialogInterface.OnDismissListener {
    /**
     * Handed to RMyQAListAdapter by reference and changed in place by parseData. onItemClick
     * indexes it with the adapter position, so the adapter and this list must always hold the same
     * rows.
     */
    private List<QuestionData> list;
    /**
     * Course filter labels: index 0 is the "All" row and index n shows activityList entry n-1,
     * which onCourseClick relies on.
     */
    private List<String> items;//课程
    private List<String> typeItem;//类型
    private RecyclerView listView;
    private LinearLayout noResultLayout;
    private TextView noResult;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RMyQAListAdapter adapter;
    private RelativeLayout goQueLayout;
    private TextAdapter.OnItemClickListener onCourseClick;
    private TextAdapter.OnItemClickListener onTypeClick;
    private TextAdapter textAdapter;
    private TextAdapter typeAdapter;
    private ToggleButton courseCate;//课程筛选按钮
    private ToggleButton typeBtn;//排序类型筛选按钮
    /**
     * Page last requested. Load-more increments it before the request, and a failed load-more
     * decrements it again, never below 1.
     */
    private int pageCount = 1;//分页页码
    private String SortField = "1";//排序字段（1:最新，2:回复）
    /**
     * Read from the static planID when this fragment object is built, and restored to that field's
     * current value when "All" is chosen.
     */
    private String sourceId = ZoneDetailsActivity.planID;//来源ID（计划或活动）
    /**
     * Holds only the activities kept by the filter in onEventMainThread, in the same order as
     * items, offset by one.
     */
    private List<Activitys> activityList;//活动列表
    private BottomShowDialog bottomShowDialog;//课程筛选底部弹窗
    private BottomShowDialog bottomShowTypeDialog;//排序类型底部弹窗

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_discussarea, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initVariables creates the lists and click listeners that initView hands
        // to the adapters, and initView binds noResult and swipeRefreshLayout, which initData
        // uses. Registration comes after both, as the plan posted before this page existed is
        // delivered at once; it is matched by the unregister in onDestroyView, so each recreated
        // view registers exactly once.
        initVariables();
        initView();
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void clearList() {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Puts the loading text into the empty-state view, which initView made visible, and fetches
     * page one.
     */
    private void initData() {
        noResult.setText(getResources().getString(R.string.Loading));
        getDataList(pageCount);

    }

    /**
     * Resets paging and reloads page one. The list is not cleared here, so the old rows stay until
     * parseData clears them when a page-one response arrives. If there is no network or the
     * request fails, they remain.
     */
    private void initRefreshData() {
        pageCount = 1;
        adapter.setNewData(list);
        getDataList(pageCount);
    }

    /**
     * typeItem order matters: position 0 is "New" (SortField "1") and position 1 is "Reply"
     * (SortField "2"), as onTypeClick assumes.
     */
    private void initVariables() {
        list = new ArrayList<>();
        items = new ArrayList<>();
        activityList = new ArrayList<>();
        typeItem = new ArrayList<>();
        typeItem.add(getResources().getString(R.string.New));
        typeItem.add(getResources().getString(R.string.Reply));

        onCourseClick = new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bottomShowDialog.cancel();
                // Position 0 is "All" and resets the source to the plan. Any other position p
                // selects activityList entry p-1, so tapping row 2 picks the second kept activity.
                if (position == 0) {
                    courseCate.setText(getResources().getString(R.string.All));
                    sourceId = ZoneDetailsActivity.planID;
                } else {
                    courseCate.setText(activityList.get(position - 1).getActivityName());
                    sourceId = activityList.get(position - 1).getActivityId();
                }
                // Changing the filter restarts paging from page one.
                initRefreshData();
            }
        };
        onTypeClick = new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bottomShowTypeDialog.cancel();
                if (position == 0) {
                    typeBtn.setText(getResources().getString(R.string.New));
                    SortField = "1";
                } else {
                    typeBtn.setText(getResources().getString(R.string.Reply));
                    SortField = "2";
                }
                initRefreshData();
            }
        };

    }

    /**
     * Views are looked up through getActivity().findViewById, so this relies on the fragment's
     * layout already being in the activity's view tree when onViewCreated runs.
     */
    private void initView() {
        listView = (RecyclerView) getActivity().findViewById(R.id.discuss_listview);
        adapter = new RMyQAListAdapter(R.layout.item_course_qa_content, list, getActivity());
        adapter.loadMoreEnd(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        listView.setAdapter(adapter);
        // Advances pageCount before fetching. getDataList and onError roll it back when that page
        // cannot be loaded.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageCount++;
                getDataList(pageCount);

            }
        }, listView);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        noResultLayout = (LinearLayout) getActivity().findViewById(R.id.layout_discuss_no_result);
        noResultLayout.setVisibility(View.VISIBLE);
        noResult = (TextView) getActivity().findViewById(R.id.id_discuss_noresult_defult);
        swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.id_discussarea_swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initRefreshData();
            }
        });
        goQueLayout = (RelativeLayout) getActivity().findViewById(R.id.id_discuss_GoQuestion);
        goQueLayout.setOnClickListener(this);

        // textAdapter is bound to items, which stays empty until the sticky ZoneDateEvent is
        // handled. typeAdapter shows the two fixed sort labels.
        textAdapter = new TextAdapter(getContext(), items, R.drawable.shap_coursetitlelist_o, R.drawable.choose_eara_item_selector);
        textAdapter.setTextSize(14);
        textAdapter.setOnItemClickListener(onCourseClick);

        typeAdapter = new TextAdapter(getContext(), typeItem, R.drawable.shap_coursetitlelist_o, R.drawable.choose_eara_item_selector);
        typeAdapter.setTextSize(14);
        typeAdapter.setOnItemClickListener(onTypeClick);

        courseCate = (ToggleButton) getActivity().findViewById(R.id.disscuss_category_course);
        courseCate.setText(getResources().getString(R.string.All));
        courseCate.setOnCheckedChangeListener(this);

        typeBtn = (ToggleButton) getActivity().findViewById(R.id.disscuss_category_type);
        typeBtn.setText(getResources().getString(R.string.New));
        typeBtn.setOnCheckedChangeListener(this);

        // Both dialogs report dismissal to onDismiss, which unchecks the toggles so that the next
        // tap checks a toggle again and reopens its dialog.
        bottomShowDialog = new BottomShowDialog(getContext(), textAdapter);
        bottomShowDialog.setOnDismissListener(this);

        bottomShowTypeDialog = new BottomShowDialog(getContext(), typeAdapter);
        bottomShowTypeDialog.setOnDismissListener(this);
    }

    /**
     * Copies each returned row into a new QuestionData. The `+ ""` concatenations turn a null head
     * image, title or update time into the text "null". For example, page 1 with 10 rows replaces
     * the list with those 10, page 2 with 4 rows makes 14, and page 3 with 0 rows calls
     * loadMoreEnd and keeps the 14.
     */
    private void parseData(List<QuestionData> entityData, boolean isNewData) {
        if (isNewData) {
            clearList();
        }
        if (entityData.size() > 0) {
            noResultLayout.setVisibility(View.GONE);
            // The response can arrive after the fragment has been detached, so adapter state is
            // only touched while it is added.
            if (isAdded()) {
                adapter.loadMoreComplete();
            }
            for (int i = 0; i < entityData.size(); i++) {
                QuestionData questionData = new QuestionData();
                questionData.setBrowseCount(entityData.get(i).getBrowseCount());
                questionData.setCreatorNickName(entityData.get(i).getCreatorNickName());
                questionData.setCreateDatetime(entityData.get(i).getCreateDatetime());
                questionData.setHeadImg(entityData.get(i).getHeadImg() + "");
                questionData.setReplyCount(entityData.get(i).getReplyCount());
                questionData.setQuestionContent(entityData.get(i).getQuestionContent());
                questionData.setQuestionTitle(entityData.get(i).getQuestionTitle() + "");
                questionData.setLastUpdateDatetime(entityData.get(i).getLastUpdateDatetime() + "");
                questionData.setSourceName(entityData.get(i).getSourceName());
                questionData.setId(entityData.get(i).getId());
                list.add(questionData);
            }
        } else {
            if (isAdded()) {
                adapter.loadMoreEnd();
            }
        }
        // Checked after appending, so it fires only when the page was empty and no earlier rows
        // are kept, for example a first page with zero rows.
        if (list.size() == 0 && isAdded()) {
            noResultLayout.setVisibility(View.VISIBLE);
            noResult.setText(getResources().getString(R.string.MsgNotFoundContent));
        }
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Disables pull-to-refresh while a request is running, and onAfter turns it back on. Without
     * network, only a load-more (page above 1) is rolled back and marked failed. A page-one
     * request just returns and leaves the list and empty-state text unchanged.
     */
    public void getDataList(final int PageIndex) {
        swipeRefreshLayout.setEnabled(false);
        if (!PublicTools.isNetworkOk()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
            if (PageIndex > 1) {
                if (pageCount > 1) pageCount--;
                adapter.loadMoreFail();
            }
            return;
        }
        // Sends the current sourceId and SortField, the requested page and a fixed page size of 10
        // as form parameters. The host is read from preferences on each call.
        OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/discuss/getpagelist")
                .params("SourceId", sourceId)
                .params("SortBy", SortField)
                .params("QuestionId", "0")
                .params("PageIndex", PageIndex + "")
                .params("PageSize", "10")
                .execute(new GJsonCallback<QuestionDataEntity>(QuestionDataEntity.class) {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable QuestionDataEntity t, Call call, @Nullable Response response, @Nullable Exception e) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(true);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // With nothing shown, the error text goes into the empty-state view.
                        // Otherwise the failed page is rolled back so the next load-more asks for
                        // it again: a failing page 3 leaves pageCount at 2, and the next scroll
                        // requests page 3.
                        if (list.size() == 0 && isAdded()) {
                            noResultLayout.setVisibility(View.VISIBLE);
                            noResult.setText(getResources().getString(R.string.RequestFailed));
                        } else {
                            if (isAdded()) {
                                if (pageCount > 1) pageCount--;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, QuestionDataEntity questionDataEntity, Request request, @Nullable Response response) {
                        // A null entity leaves the list and load-more state untouched, though
                        // onAfter still stops the spinner.
                        if (questionDataEntity != null) {
                            // Page one replaces the list and later pages append to it.
                            if (PageIndex == 1) {
                                parseData(questionDataEntity.getData(), true);
                            } else {
                                parseData(questionDataEntity.getData(), false);
                            }
                        }
                    }
                });
    }

    //列表item点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into list, since the adapter shares that list.
        // The question's fields go to AboutQuestionActivity as extras, with the id converted to a
        // String. startActivity is used here, so returning from that screen does not reload.
        Intent intent = new Intent(getActivity(), AboutQuestionActivity.class);
        intent.putExtra("QUESTION_TITLE", list.get(position).getQuestionTitle());
        intent.putExtra("QUESTION_CONTENT", list.get(position).getQuestionContent());
        intent.putExtra("ReplyCount", list.get(position).getReplyCount());
        intent.putExtra("BrowseCount", list.get(position).getBrowseCount());
        intent.putExtra("UpdateUTCDatetime", list.get(position).getLastUpdateDatetime());
        intent.putExtra("QUESTION_ID", String.valueOf(list.get(position).getId()));
        intent.putExtra("CREATE_USER", list.get(position).getCreatorNickName());
        intent.putExtra("HEADIMG", list.get(position).getHeadImg());
        intent.putExtra("SourceName", list.get(position).getSourceName());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page one for any returned request, whatever requestCode or resultCode. In this
        // class only the ask flow (request 10) starts an activity for a result.
        initRefreshData();
    }

    //监听两个筛选按钮的选中状态
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The button id selects which dialog to act on: checking a toggle shows its dialog and
        // unchecking cancels it.
        switch (compoundButton.getId()) {
            case R.id.disscuss_category_course:
                if (b) {
                    bottomShowDialog.show();
                } else {
                    bottomShowDialog.cancel();
                }
                break;
            case R.id.disscuss_category_type:
                if (b) {
                    bottomShowTypeDialog.show();
                } else {
                    bottomShowTypeDialog.cancel();
                }
                break;
        }
    }

    //内部按钮点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_discuss_GoQuestion:
                // Shows the email dialog instead of the ask screen unless the "email_is_activate"
                // preference is true. Its default is false.
                if (!PreferenceUtil.getBoolean("email_is_activate", false)) {
                    EmailDialog emailDialog = new EmailDialog();
                    emailDialog.aSimpleDialog(getContext()).show();
                } else {
                    // The ask screen is always given the plan id, not the currently filtered
                    // sourceId.
                    Intent intent = new Intent(getActivity(), MyQuestionActivity.class);
                    intent.putExtra("KEY_FROM_WHERE", "FROM_ASK_ANSWER");
                    intent.putExtra("SOURCE_ID", ZoneDetailsActivity.planID);
                    intent.putExtra("KEY_TYPE", 1);
                    intent.putExtra("ActivityIDQa", "00000000-0000-0000-0000-000000000000");
                    startActivityForResult(intent, 10);
                }
                break;
            default:
                break;
        }

    }

    //activity的通知事件
    @Subscribe(sticky = true)
    public void onEventMainThread(ZoneDateEvent outLineModel) {
        // Sticky, so it runs as soon as onViewCreated registers if an event was posted earlier,
        // and again on each later post. It rebuilds items as "All" followed by one label per kept
        // activity, and moves the selection back to row 0.
        items.clear();
        activityList.addAll(outLineModel.getZoneOutLineModel().getActivitys());
        items.add(getResources().getString(R.string.All));
        textAdapter.setSelectedPosition(0);
        //如果没有签到删掉
        for (int i = 0; i < activityList.size(); i++) {
            if (activityList.get(i).isExpire() && activityList.get(i).getSignStatus() == 1) {
            } else {
                activityList.remove(i);
                i--;
            }
        }
        // Appended in the same order, so items index n+1 always names activityList entry n.
        for (int i = 0; i < activityList.size(); i++) {
            items.add(activityList.get(i).getActivityName());
        }
        textAdapter.notifyDataSetChanged();
    }

    //底部dialog回调
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Unchecks both toggles whichever dialog closed. Each change fires onCheckedChanged, which
        // cancels the matching dialog, so toggle and dialog stay in step when a dialog is closed
        // by an item click, Back or an outside tap.
        courseCate.setChecked(false);
        typeBtn.setChecked(false);
    }
}
