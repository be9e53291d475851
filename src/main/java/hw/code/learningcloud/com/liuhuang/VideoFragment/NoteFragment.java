/*
 * Shows a paged list of notes for the courseware passed in the fragment arguments, and lets the
 * user open a note or create one. onViewCreated reads the arguments, wires up the list, its
 * footer, the empty-result views and pull-to-refresh, then asks getDataList for page 1.
 * getDataList posts a search request and hands each returned page to parseData, which replaces the
 * list on page 1 and appends on later pages. The scroll listener asks for the next page when the
 * list comes to rest away from the top. While a request is in flight, the scroll listener and
 * pull-to-refresh are switched off, and onAfter turns both back on.
 */
package hw.code.learningcloud.com.liuhuang.VideoFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.Activity.CreateNewNote;
import hw.code.learningcloud.com.liuhuang.Activity.NoteDetail;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.AllInfo.NoteList;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.model.HttpHeaders;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.EmailDialog;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.zone.adapter.NoteAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NoteFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView listView;                                 //笔记列表
    /**
     * Set by onScroll; 0 means the list is at the top, and then coming to rest does not load
     * another page.
     */
    private int firstVisibleItem;                              //第一个可见的item项
    private LinearLayout footLayout;                           //Foot响应的LinearLayout
    private TextView footerText;                               //显示正在加载或无更多信息
    /**
     * Page number of the latest request; starts at 1, is reset to 1 by initRefreshData and is
     * raised by one in onScrollStateChanged before each next-page request.
     */
    private int pageCount = 1;                                 //列表页码数
    /**
     * Created in initVariables before initView passes it to the adapter; parseData changes it in
     * place and then calls notifyDataSetChanged.
     */
    private List<NoteList.DataBean.DatasBean> list;            //笔记信息容器
    private NoteAdapter adapter;                               //笔记列表的adapt
    private TextView noResult;                                 //无搜索结果
    private LinearLayout noResultLayout;
    private Courseware courseware;                            //课程信息
    private RelativeLayout tv_QA_GoQuestion;                  //创建问题按钮
    private SwipeRefreshLayout swipeRefreshLayout;            //下拉刷新

    /**
     * 清空列表
     */
    private void clearList() {
        if (null != list) {
            list.clear();
        }
    }

    /**
     * 创建笔记
     */
    private void createNewNote() 
    {
        // Creating a note requires the email-activated preference; without it only the email
        // dialog is shown.
        if (!PreferenceUtil.getBoolean("email_is_activate", false)) {
            EmailDialog aemailDialog = new EmailDialog();
            aemailDialog.aSimpleDialog(getContext()).show();
        } else {
            Bundle bundle = getArguments();
            // Request code 1 is the code onActivityResult checks before reloading from page 1; the
            // fragment's own arguments, including the courseware, are passed on.
            CreateNewNote.startForResult(this,bundle,1);
        }
    }

    /**
     * Order matters: initVariables must create the list and read courseware before initView gives
     * the list to the adapter and before initData's request reads courseware.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVariables();
        initView(view);
        initData();
    }

    private void initRefreshData() 
    {
        // Resetting to 1 makes onResponse treat the reply as fresh, so parseData clears the old
        // rows instead of appending.
        pageCount = 1;
        getDataList(pageCount);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_note_, container, false);
    }

    /**
     * Merges one page into list and updates the footer and empty-result views. Example: a refresh
     * returns 0 rows while 10 are shown; the list is cleared and the footer says no more data,
     * then, because the size is 0, the footer hides and the not-found message shows.
     */
    private void parseData(List<NoteList.DataBean.DatasBean> datasBeen, boolean isFresh) {
        if (isFresh) {
            clearList();
        }
        if (datasBeen.size() > 0) {
            noResultLayout.setVisibility(View.GONE);
            // isAdded guards getResources, which needs the fragment attached, because the reply
            // can arrive after the fragment has left its activity.
            if (isAdded()) {
                footerText.setText(getResources().getString(R.string.Loading));
            }
            list.addAll(datasBeen);
        } else {
            if (isAdded()) {
                footerText.setText(getResources().getString(R.string.NoMoreData));
            }
        }
        if (0 == list.size()) {
            if (isAdded()) {
                footLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
                noResult.setText(getResources().getString(R.string.MsgNotFoundContent));
            }

        }
        adapter.notifyDataSetChanged();
        // Stops the pull-to-refresh spinner after every parsed page, including pages started by
        // scrolling.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 获取服务器端笔记信息
     *
     * @param pageIndex 分页数
     */
    public void getDataList(final int pageIndex) {
        // Without network nothing is sent and only the spinner is stopped.
        if (!PublicTools.isNetworkOk()) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Pull-to-refresh and the scroll listener stay off until onAfter, so neither can start
        // another page request while this one runs.
        swipeRefreshLayout.setEnabled(false);
        // The TypeToken captures the generic list type so the callback can deserialize the reply
        // into note beans.
        Type type = new TypeToken<List<NoteList.DataBean.DatasBean>>() {
        }.getType();
        listView.setOnScrollListener(null);

        HttpHeaders headers = new HttpHeaders();
        headers.put("x-api-userid", PreferenceUtil.getString("user_id", ""));
        headers.put("x-api-env", "prod");
        headers.put("x-api-mock", "false");
        headers.put("x-api-token", PreferenceUtil.getString("Gtoken", ""));
        headers.put("x-api-appid", "hwlearningcloud");

        // Posts to the note search endpoint under the stored API host; only SourceId, PageSize,
        // PageNumber and CurUserId carry values, and the other filters are sent empty.
        OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/note/pagebysearch")
                .headers(headers)
                .params("SourceId", courseware.getActivityWareId())
                .params("SourceType", "")
                .params("AppId", "")
                .params("CreateUserId", "")
                .params("CreateUserName", "")
                .params("StartCreateDate", "")
                .params("EndCreateDate", "")
                .params("PageSize", "10")
                .params("PageNumber", pageIndex + "")
                .params("CurUserId", PreferenceUtil.getString("user_id", ""))
                .params("SourceIds", "")
                .execute(new GJsonCallback<List<NoteList.DataBean.DatasBean>>(type) {
                    // Runs after either outcome and restores what getDataList switched off at its
                    // start.
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable List<NoteList.DataBean.DatasBean> noteLists, Call call, @Nullable Response response, @Nullable Exception e) {
                        swipeRefreshLayout.setRefreshing(false);
                        listView.setOnScrollListener(NoteFragment.this);
                        swipeRefreshLayout.setEnabled(true);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // With nothing shown, the failure goes into the empty-result view; with
                        // rows already shown, it goes into the footer so the rows stay visible.
                        if (list.size() == 0 && isAdded()) {
                            noResultLayout.setVisibility(View.VISIBLE);
                            noResult.setText(getResources().getString(R.string.RequestFailed));
                        } else {
                            if (isAdded()) {
                                footerText.setText(getResources().getString(R.string.RequestFailed));
                            }
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, List<NoteList.DataBean.DatasBean> result, Request request, @Nullable Response response) {
                        // A null result changes nothing; only page 1 replaces the list, and later
                        // pages are appended.
                        if (result != null) {
                            if (pageIndex == 1) {
                                parseData(result, true);
                            } else {
                                parseData(result, false);
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes list directly; the footer was added as not selectable, so only note
        // rows lead here.
        String ide = list.get(position).getId();
        bundle.putString("id", ide);
        NoteDetail.start(getContext(),bundle);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // When every row fits on screen there is nothing more to scroll to, so the loading footer
        // is hidden.
        if (visibleItemCount == totalItemCount) {
            footLayout.setVisibility(View.GONE);
        } else {
            footLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Each time the list comes to rest away from the top, the next page is requested; for
        // example, with pageCount at 2, stopping a fling mid-list asks for page 3. Repeats are
        // held off only while getDataList has removed this listener.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstVisibleItem != 0) {
            pageCount++;
            getDataList(pageCount);
        }
    }

    public void initData() {
        // The not-found view reads Loading until parseData or onError replaces the text.
        noResult.setText(getResources().getString(R.string.Loading));
        getDataList(pageCount);

    }

    public void initVariables() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The courseware is sent under WARE_KEY; its activity ware id becomes SourceId in
            // every request.
            courseware = (Courseware) bundle.getSerializable("WARE_KEY");
        }
        // 存储笔记信息的容器
        list = new ArrayList<NoteList.DataBean.DatasBean>();
    }


    public void initView(View view) {
        // 笔记列表
        listView = getActivity().findViewById(R.id.note_listview);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footView = inflater.inflate(R.layout.layout_note_foot, listView, false);
        // The footer is added before setAdapter; it shows the loading or no-more-data text and is
        // not selectable.
        listView.addFooterView(footView, null, false);
        // foot响应的LinearLayout
        footLayout = getActivity().findViewById(R.id.id_note_layout);
        // footer文本，显示正在加载
        footerText = getActivity().findViewById(R.id.id_note_footer_textview);
        footerText.setText("");

        adapter = new NoteAdapter(getActivity(), list, 1);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        //无结果显示
        noResultLayout = getActivity().findViewById(R.id.layout_note_no_result);
        // The empty-result view starts visible and stays visible until parseData receives a
        // non-empty page.
        noResultLayout.setVisibility(View.VISIBLE);
        noResult = getActivity().findViewById(R.id.id_note_noresult_defult);
//创建问题
        tv_QA_GoQuestion = view.findViewById(R.id.tv_QA_GoQuestion);
        tv_QA_GoQuestion.setOnClickListener(this);

        //下拉刷新布局设置
        swipeRefreshLayout = getActivity().findViewById(R.id.id_note_swipeLayout);
        //设置显示动画的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        //设置刷新监听事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initRefreshData();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the create-note request triggers a reload; any result code, including a cancel,
        // restarts the list from page 1.
        if (requestCode == 1) {
            initRefreshData();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == tv_QA_GoQuestion) {
            createNewNote();
        }
    }
}
