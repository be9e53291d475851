/*
 * Shows a live room's chat list and a log and online-count strip, all driven by EventBus events.
 * onViewCreated reads the current user from the "USER_BEAN" argument, builds the message list and
 * its adapter, binds the views and then registers. After that, SocketMessageEvent appends a
 * message, SocketLogEvent updates the log and count texts, and CleanChatMsgEvent empties the list.
 * The sticky LiveDescEvent shows or hides the log strip according to the live state. The list is
 * shared by reference with MessageAdapter, so every change to it is followed by a notify call.
 */
package hw.code.learningcloud.live.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.CleanChatMsgEvent;
import hw.code.learningcloud.event.LiveDescEvent;
import hw.code.learningcloud.event.SocketLogEvent;
import hw.code.learningcloud.event.SocketMessageEvent;
import hw.code.learningcloud.live.adapter.MessageAdapter;
import hw.code.learningcloud.live.model.LiveUser;
import hw.code.learningcloud.live.model.MessageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答fragment
 */
public class ChatFragment extends Fragment {

    private RecyclerView chatRecyclerView;
    private TextView logTv;
    private TextView onlineCount;
    private LinearLayout chatLogLinear;
    private View logLineView;

    /**
     * Backing list created here and handed to the adapter; it is changed only inside main-thread
     * event handlers.
     */
    private List<MessageBean> chatMsgList;
    private MessageAdapter chatMsgAdapter;
    /**
     * Current user, compared against each incoming sender id to choose between the own and
     * received view types.
     */
    private LiveUser LiveUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_chat, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initParams must run before initView, because initView attaches the adapter that
        // initParams creates.
        initParams();
        initView(view);
        // After the views exist, as the live posted before this page existed is delivered at once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so the view-touching handlers below only
        // receive events while this fragment's view exists, and a recreated view can register
        // again.
        EventBus.getDefault().unregister(this);
    }

    private void initParams() {
        Bundle bundle = getArguments();
        // The caller must pass a Serializable LiveUser under "USER_BEAN"; the adapter also
        // receives it.
        LiveUser= (LiveUser) bundle.getSerializable("USER_BEAN");

        chatMsgList = new ArrayList<>();
        chatMsgAdapter = new MessageAdapter(getActivity(), chatMsgList, LiveUser);
    }

    private void initView(View view) {
        chatRecyclerView = (RecyclerView) view.findViewById(R.id.id_message_recycler);
        logTv = (TextView) view.findViewById(R.id.id_chat_log_textview);
        chatLogLinear = (LinearLayout) view.findViewById(R.id.id_chat_log_linear);
        onlineCount = (TextView) view.findViewById(R.id.id_chat_onlinecount_textview);

        logLineView = view.findViewById(R.id.id_log_line_view);

        chatRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatRecyclerView.setAdapter(chatMsgAdapter);
    }

    private void addMessage(String username, String userid, String message) {
        // A message counts as the user's own only when the sender id equals the current user's id
        // exactly.
        Boolean isMyMsg = userid.equals(LiveUser.getUserid()) ? true : false;

        // 0: sent by the current user, 1: received
        MessageBean messageBean = new MessageBean.Builder(isMyMsg ? 0
                : 1).username(username).userid(userid).message(message).build();

        // Example: with 4 messages shown, the new one lands at index 4, notifyItemInserted(4) adds
        // just that row, and the scroll targets position 4.
        chatMsgList.add(messageBean);
        chatMsgAdapter.notifyItemInserted(chatMsgList.size() - 1);
        scrollToBottom();
    }

    /**
     * Called only right after an insert, so the target is the newly added last row.
     */
    private void scrollToBottom() {
        chatRecyclerView.smoothScrollToPosition(chatMsgAdapter.getItemCount() - 1);
    }


    /**
     * Sticky, so the latest LiveDescEvent posted before registration is delivered on register.
     * State 2 shows the log strip and its divider, states 1, 3 and 4 hide both, and any other
     * value leaves visibility as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(LiveDescEvent event) {
        switch (event.getLiveInfoModel().getLiveState()) {
            case 1:
                chatLogLinear.setVisibility(View.GONE);
                logLineView.setVisibility(View.GONE);
                break;
            case 2:
                chatLogLinear.setVisibility(View.VISIBLE);
                logLineView.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
                chatLogLinear.setVisibility(View.GONE);
                logLineView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Delivered on the main thread because addMessage touches the adapter and the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SocketMessageEvent event) {
        addMessage(event.getUserName(), event.getUserId(), event.getContent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SocketLogEvent event) {
        logTv.setText(event.getSocketLog());
        onlineCount.setText(event.getOnLineCount());
    }

    /**
     * Clears in place rather than replacing the list, because the adapter holds a reference to
     * this same list; notifyDataSetChanged is used since every position is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CleanChatMsgEvent event) {
        if (chatMsgList != null && chatMsgAdapter != null) {
            chatMsgList.clear();
            chatMsgAdapter.notifyDataSetChanged();
        }
    }

}
