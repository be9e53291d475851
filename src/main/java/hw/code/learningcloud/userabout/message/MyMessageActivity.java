/*
 * Shows the user's messages as a paged list fetched by GET, with pull-to-refresh, a load-more step
 * when the list comes to rest on its footer, and an EmptyLayout for the loading, failed and empty
 * states. Responses go through parseData into one list shared with MyMsgAdapter. pageIndex,
 * hasMore and firstVisibleItem are shared between the scroll callbacks and the request callbacks.
 * The refresh layout's enabled state also marks a request in flight: getMessageList disables it
 * before requesting, onAfter enables it again, and the scroll handler loads more only while it is
 * enabled. The static updateMessagee marks one message read and then posts a MessageEvent.
 */
package hw.code.learningcloud.userabout.message;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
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

public class MyMessageActivity extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView msgList;
    private MyMsgAdapter adapter;
    private ArrayList<MessageDataModel> list;
    private LinearLayout footLayout;
    private TextView footerText;

    /**
     * 1-based page last requested; a failed later page moves it back.
     */
    private int pageIndex = 1;
    /**
     * Latest first visible position reported by onScroll, read when scrolling stops.
     */
    private int firstVisibleItem;
    /**
     * Set false by an empty page and true by a page with rows; load-more only runs while it is
     * true.
     */
    private boolean hasMore = true;

    private ImageButton backBtn;
    private TextView titleText;

    private EmptyLayout emptyLayout;

    /**
     * Merges one page the same way as the learning list: null is ignored, a refresh clears first,
     * and rows are appended. An empty page also clears hasMore. When the list is empty afterwards,
     * the footer is hidden and the empty layout shows the no-more-data text, e.g. for a first page
     * with zero messages.
     */
    private void parseData(List<MessageDataModel> myList, boolean isRefresh) {
        if (myList == null) return;
        if (isRefresh) list.clear();
        if (myList.size() > 0) {
            emptyLayout.showSuccess();
            footerText.setText(getResources().getString(R.string.Loading));
            list.addAll(myList);
            hasMore = true;
        } else {
            footerText.setText(getResources().getString(R.string.NoMoreData));
            hasMore = false;
        }
        if (list.size() == 0) {
            footLayout.setVisibility(View.GONE);
            emptyLayout.showError(getResources().getString(R.string.NoMoreData));
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Static, so it runs without an activity instance; offline it returns without sending a
     * request.
     */
    public static void updateMessagee(String id) {
        if (!PublicTools.isNetworkOk()) return;
        String url = PreferenceUtil.getString(CommConstant.GAPIHOST, "");
        GetRequest request = OkHttpUtils.get(url + "/Message/UpdReadState")
                .params("messDetailId", id);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                // Posted once the server has the message as read, so the count fetched next is lower.
                EventBus.getDefault().post(new MessageEvent("UpdateMsg"));
            }
        });

    }

    public void getMessageList(final int pageIndex) {
        // Disabled before the network check so no refresh or load-more starts while this call is
        // running; onAfter enables it again.
        swipeRefreshLayout.setEnabled(false);
        if (!PublicTools.isNetworkOk()) {
            emptyLayout.showError(getResources().getString(R.string.RequestFailed));
            return;
        }
        String url = PreferenceUtil.getString(CommConstant.GAPIHOST, "");
        GetRequest request = OkHttpUtils.get(url + "/Message/GetMyMessage")
                .params("pageIndex", pageIndex + "")
                .params("pageSize", "10")
                .params("IsAllCarrier", "false");
        // The TypeToken carries the List<MessageDataModel> type, which a plain class object cannot
        // express because of erasure.
        request.execute(new GJsonCallback<List<MessageDataModel>>(new TypeToken<List<MessageDataModel>>() {
        }.getType()) {
            @Override
            public void onAfter(boolean isFromCache, @Nullable List<MessageDataModel> messageDataModels, Call call, @Nullable Response response, @Nullable Exception e) {
                swipeRefreshLayout.setEnabled(true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                swipeRefreshLayout.setRefreshing(false);
                // The parameter shadows the field, so the field is named through
                // MyMessageActivity.this; e.g. a failed page 4 sets it back to 3.
                if (pageIndex > 1) MyMessageActivity.this.pageIndex = pageIndex - 1;
                // With rows already shown only the toast appears; the error view replaces the list
                // only when nothing is loaded.
                if (list.size() == 0) emptyLayout.showError(getResources().getString(R.string.RequestFailed));
                Toast.makeText(MyMessageActivity.this, getResources().getString(R.string.MsgNetworkException), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(boolean isFromCache, List<MessageDataModel> messageDataModels, Request request, @Nullable Response response) {
                // The refresh indicator is stopped here and in onError. A null body then leaves
                // the list unchanged.
                swipeRefreshLayout.setRefreshing(false);
                if (messageDataModels == null) return;
                // Page 1 replaces the list, so a pull-to-refresh drops the old rows.
                if (pageIndex == 1) {
                    parseData(messageDataModels, true);
                } else {
                    parseData(messageDataModels, false);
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
        setContentView(R.layout.layout_mymessage);

        adapter = new MyMsgAdapter(this, list);
        msgList = (ListView) findViewById(R.id.msg_recyclerView);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflater.inflate(R.layout.layout_listfoot, msgList, false);
        // Added before setAdapter, which older Android versions require, and passed false so the
        // footer cannot be selected or clicked.
        msgList.addFooterView(footer, null, false);
        footLayout = (LinearLayout) findViewById(R.id.id_listfoot_layout);
        footerText = (TextView) findViewById(R.id.id_foottext_textview);
        msgList.setAdapter(adapter);
        msgList.setOnScrollListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_msg_swipeLayout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(MyMessageActivity.this, R.color.appThems));
        swipeRefreshLayout.setOnRefreshListener(this);

        backBtn = (ImageButton) findViewById(R.id.header_titlebar_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleText = (TextView) findViewById(R.id.id_defulttitle_textview);
        titleText.setText(getResources().getString(R.string.MyMessage));

        emptyLayout = (EmptyLayout) findViewById(R.id.msg_emptyLayout);
        emptyLayout.bindView(msgList);
        emptyLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests whatever pageIndex holds at the time of the tap, which is 1 on a failed
                // first load.
                getMessageList(pageIndex);
            }
        });
    }

    @Override
    protected void loadData() {
        // Runs before the request is issued, so on the offline path the error shown inside
        // getMessageList replaces it.
        emptyLayout.showLoading(getResources().getString(R.string.Loading));
        // pageIndex is still 1 here, so the first response replaces the list.
        getMessageList(pageIndex);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 lets parseData recompute hasMore from the first page.
        pageIndex = 1;
        getMessageList(pageIndex);
    }


    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        //记录首个可见项；列表项全部可见时隐藏底部栏
        firstVisibleItem = first;
        if (visible == total) {
            footLayout.setVisibility(View.GONE);
        } else {
            footLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Load-more needs the list at rest with its last position visible. The footer counts as a
     * position, so with 10 rows plus the footer getCount is 11 and position 10 must show.
     * firstVisibleItem != 0 keeps a list that still shows its first row from loading.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        /* scrollState有三种状态，分别是
         * SCROLL_STATE_FLING（手指用力滑动屏幕）；
         * SCROLL_STATE_IDLE（视图处于静止状态）或
         * SCROLL_STATE_TOUCH_SCROLL（手指正在触摸屏幕）
         * */
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Runs on return to idle when the footer is reached, no request is in flight and more
            // rows remain. pageIndex is advanced before the request
            // and moved back if it fails.
            if (firstVisibleItem != 0 && view.getLastVisiblePosition() == view.getCount() - 1
                    && hasMore && swipeRefreshLayout.isEnabled()) {
                pageIndex += 1;
                getMessageList(pageIndex);
            }
        }
    }
}
