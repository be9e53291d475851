/*
 * Shows one live session: it fetches the session's details over HTTP and then, by the live state
 * (1 reserved, 2 live, 3 ended), shows a cover with an enroll button, plays the chosen stream, or
 * shows an ended cover. While the session is live, a Socket.IO connection to the chat address from
 * the same response carries chat. Incoming messages go to the pager's fragments through EventBus
 * and, in landscape, onto the video as danmaku. A main-looper Handler holds the shared timers: a
 * 500 ms reconnect message that retries playback until the network is back, and one-shot refetch
 * and end-of-live callbacks worked out from the session times. The current Live model, the
 * selected line and the error type are shared by all callbacks and decide what the cover button,
 * the refresh icon and the network checks do.
 */
package hw.code.learningcloud.live;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pili.pldroid.player.PLMediaPlayer;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.FragmentAdapter;
import hw.code.learningcloud.com.liuhuang.utils.DrawColor;
import hw.code.learningcloud.com.liuhuang.utils.ScreenUtils;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.event.AtPeopleEvent;
import hw.code.learningcloud.event.CleanChatMsgEvent;
import hw.code.learningcloud.event.LiveDescEvent;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.event.SocketLogEvent;
import hw.code.learningcloud.event.SocketMessageEvent;
import hw.code.learningcloud.exam.dialog.ASimpleDialog;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.live.bridge.IMediaCallback;
import hw.code.learningcloud.live.bridge.ISocketListener;
import hw.code.learningcloud.live.model.ChatMsg;
import hw.code.learningcloud.live.model.Live;
import hw.code.learningcloud.live.model.LiveDetailData;
import hw.code.learningcloud.live.model.LiveUser;
import hw.code.learningcloud.live.view.ChatFragment;
import hw.code.learningcloud.live.view.HistoryFragment;
import hw.code.learningcloud.live.view.LiveDescFragment;
import hw.code.learningcloud.live.widget.MediaController;
import hw.code.learningcloud.live.widget.PLVideoPlayer;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.LiveUtils;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.ToastUtil;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for one live session and the single click listener for the loading, cover and chat
 * controls, which onClick tells apart by view id.
 */
@SuppressWarnings("deprecation")
public class PLVideoTextureActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "PLVideoTextureActivity";
    /**
     * The only message the Handler handles itself; receiving it restarts playback once the network
     * is available.
     */
    private static final int MESSAGE_ID_RECONNECTING = 1;
    /**
     * errorType values decide what the cover's refresh icon does: ERROR_HTTP reruns the detail
     * fetch, ERROR_VIDEO only restarts the current path.
     */
    private static final int ERROR_HTTP = 0;
    private static final int ERROR_VIDEO = 1;

    /**
     * True until startVideo first runs. While it is true, the live state goes through
     * verifyNetIs4G so the network-type check can hold playback back; later refetches start the
     * video directly.
     */
    private boolean isFirstStartLive = true;

    /**
     * Refreshed by initScreenInfo on creation and on each orientation change; the portrait height
     * is derived from the width at 16:9.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Set from the real orientation in onConfigurationChanged and toggled by switchScreen; it
     * gates every danmaku call and makes back leave full screen instead of finishing.
     */
    private boolean isFullScreen;
    //播放资源的路径
    private String mVideoPath = null;
    /**
     * Replaced by the intent extra and on a room switch; it is sent as the fetch id and parsed
     * with Long.parseLong for the socket login, so it must be numeric there.
     */
    private String liveId = "0";
    /**
     * Last fetched live; null until the first response and again after a room switch, and most
     * handlers return early or skip work while it is null.
     */
    private Live mLiveInfoModel;

    //封面相关变量
    private View mCoverView = null;
    private ImageView mCoverBackground;
    private ImageButton mCoverBackBtn;
    private Button mCoverButton;
    private ImageButton mCoverRefreshImg;

    /**
     * Holds ERROR_HTTP or ERROR_VIDEO, set just before the cover with the refresh icon is shown.
     */
    private int errorType = 0;
    private View rootView = null;
    private View danmakuRootView = null;
    private PLVideoPlayer mVideoView;
    private View mLoadingView;
    private ImageButton mLoadingBackBtn;
    private MediaController mMediaController;

    private boolean isVideoLineLive = true; //true 直播线路 false 课件线路
    /**
     * True once the current socket's first connect event has logged in; it keeps repeated connect
     * events from sending login again, and is reset on disconnect and in initSocket.
     */
    private boolean isConnected = false;
    /**
     * Set once the user accepts the network dialog; from then on player errors retry even on
     * network type 1 instead of stopping for the dialog.
     */
    private boolean isAllow4G = false;

    //主界面Bar与聊天视图

    private TextView titleTv;

    //--------------------------------------------底部聊天视图
    private View mChatView;
    private EditText mChatEt;
    private ImageView mChatCleanImg;
    private ImageView mChatSendImg;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    /**
     * Built once in initView and shown by both verifyNetIs4G and the connectivity receiver, each
     * time only if it is not already showing.
     */
    private AlertDialog allow4GDialog;
    private ProgressDialog progressDialog;
    /**
     * Non-cancelable dialog shown during a room switch and dismissed by whichever fetch callback
     * runs.
     */
    private ProgressDialog refreshVideoProgressDialog;

    //Socket 聊天室
    private Socket mSocket;

    /**
     * Socket.IO server address from the latest response; initSocket builds the socket from it, so
     * it has to be assigned first.
     */
    private String chatPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the extra is absent, replacing the default "0".
        liveId = getIntent().getStringExtra("liveId");

        PublicTools.setWindowStatusBarColor(PLVideoTextureActivity.this, R.color.black);
        LiveUtils.initScreenOption(this, isFullScreen, false);

        // Keeps the screen from timing out while the session plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.layout_live_texture);

        // Order matters: initView finds the views that initConfig and bindEvent configure, and the
        // fetch runs last so its callback finds everything wired.
        initView();
        initConfig();
        bindEvent();

        httpGetLiveInfo();
    }

    private void initView() {

        // progressDialog covers an enroll request; refreshVideoProgressDialog cannot be cancelled,
        // so the user can't dismiss it while a room switch loads.
        progressDialog = new ProgressDialog(this);
        refreshVideoProgressDialog = new ProgressDialog(this);
        refreshVideoProgressDialog.setCancelable(false);
        refreshVideoProgressDialog.setMessage(getString(R.string.Loading));

        titleTv = (TextView) findViewById(R.id.tv_title);
        allow4GDialog = new ASimpleDialog().getASimpleDialog(this, getResources().getString(R.string.Tip), getResources().getString(R.string.MsgCarrierNetwork), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Consent is stored before starting so later player errors on this network retry
                // without asking again.
                isAllow4G = true;
                startVideo();
                dialog.dismiss();
            }
        }, null, false);

        rootView = findViewById(R.id.frame_video);
        danmakuRootView = findViewById(R.id.danmaku_root_view);
        mVideoView = (PLVideoPlayer) findViewById(R.id.VideoView);
        mLoadingView = findViewById(R.id.LoadingView);
        mLoadingView.setOnClickListener(this);
        mLoadingBackBtn = (ImageButton) findViewById(R.id.btn_loading_back);
        mCoverView = findViewById(R.id.CoverView);
        mCoverBackground = (ImageView) findViewById(R.id.drawee_cover_bg);
        mCoverBackBtn = (ImageButton) findViewById(R.id.btn_cover_back);
        mCoverButton = (Button) findViewById(R.id.btn_cover_center);
        mCoverRefreshImg = (ImageButton) findViewById(R.id.img_cover_refresh);
        mMediaController = (MediaController) findViewById(R.id.media_controller);

        mChatView = findViewById(R.id.view_chat);
        mChatEt = (EditText) findViewById(R.id.et_chat);
        mChatCleanImg = (ImageView) findViewById(R.id.img_chat_clean);
        mChatSendImg = (ImageView) findViewById(R.id.img_chat_send);

        mViewPager = (ViewPager) findViewById(R.id.live_viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.live_sliding_tabs);

    }

    /**
     * Read from preferences in initSocket; mUserId is also compared with incoming senders to mark
     * the user's own danmaku.
     */
    private String mUserId;
    private String mUserName;

    /**
     * Builds a fresh, unconnected socket for chatPath and puts the chat input in its disabled,
     * gray state; onConnect enables it again. A malformed chatPath is rethrown as an unchecked
     * RuntimeException.
     */
    private void initSocket() {

        try {
            mSocket = IO.socket(chatPath);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        mUserId = PreferenceUtil.getString("user_id", "");
        mUserName = PreferenceUtil.getString("nick_name", "");

        isConnected = false;
        mChatEt.setEnabled(false);
        mChatSendImg.setEnabled(false);
        Drawable disEnabledDrawable = mChatSendImg.getDrawable();
        // mutate gives this view its own drawable state, so tinting it does not recolor other
        // views using the same resource.
        disEnabledDrawable = disEnabledDrawable.mutate();
        mChatSendImg.setImageDrawable(DrawColor.tintDrawable(disEnabledDrawable, ContextCompat.getColor(this, R.color.grayColor)));

    }

    /**
     * Listeners are registered before connect so no early event is missed; the fetch calls this
     * only in the live state when the socket is not already connected.
     */
    private void connectSocket() {
        mSocket.on(Socket.EVENT_CONNECT, SOCKET_LISTENER.onConnect());
        mSocket.on(Socket.EVENT_DISCONNECT, SOCKET_LISTENER.onDisconnect());
        mSocket.on(Socket.EVENT_CONNECT_ERROR, SOCKET_LISTENER.onConnectError());
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, SOCKET_LISTENER.onConnectError());
        mSocket.on("message", SOCKET_LISTENER.onNewMessage());
        mSocket.on("login", SOCKET_LISTENER.onUserJoined());
        mSocket.on("logout", SOCKET_LISTENER.onUserLeft());
        mSocket.connect();
    }

    private void disConnectSocket() {

        // Null before the first response and after a room switch has cleared the socket.
        if (mSocket == null) {
            return;
        }

        mSocket.disconnect();
        mSocket.off(Socket.EVENT_CONNECT, SOCKET_LISTENER.onConnect());
        mSocket.off(Socket.EVENT_DISCONNECT, SOCKET_LISTENER.onDisconnect());
        mSocket.off(Socket.EVENT_CONNECT_ERROR, SOCKET_LISTENER.onConnectError());
        mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, SOCKET_LISTENER.onConnectError());
        mSocket.off("message", SOCKET_LISTENER.onNewMessage());
        mSocket.off("login", SOCKET_LISTENER.onUserJoined());
        mSocket.off("logout", SOCKET_LISTENER.onUserLeft());

    }

    /**
     * Shows the loading view and keeps at most one reconnect pending: any queued one is removed
     * before a new one is posted 500 ms out. Because the Handler re-posts while the network is
     * down, this polls every 500 ms until playback can restart.
     */
    private void sendReconnectMessage(boolean delay) {
        mLoadingView.setVisibility(View.VISIBLE);
        mHandler.removeMessages(MESSAGE_ID_RECONNECTING);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    private void initScreenInfo() {
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
    }

    /**
     * Prepares the player for live portrait playback: the frame gets the full width and a 16:9
     * height, so 1080 px wide gives 1080 * 9 / 16 = 607 px after integer division. The player is
     * handed the controller, cover, buffering view and danmaku container.
     */
    private void initVideo() {
        initScreenInfo();
        reDrawVideoView(screenWidth, screenWidth * 9 / 16);
        mMediaController.setIsLive(true);
        mMediaController.setIsReplay(false);
        mVideoView.initVideoType(1, 2);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setCoverView(mCoverView);
        mVideoView.setBufferingIndicator(mLoadingView);
        mVideoView.setDanmakuRootView((ViewGroup) danmakuRootView);
        mVideoView.setDisplayAspectRatio(3);
    }

    /**
     * 为底部轮播Fragment预留策划
     */
    private void initViewPager() {

        // Titles and fragments are added in the same order, and index 1 must stay the chat page
        // because onPageSelected shows the chat bar only at position 1.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.Speaker2));
        titles.add(getString(R.string.Chat));
        titles.add(getString(R.string.CommingLive));
        titles.add(getString(R.string.History));

        fragments.add(new LiveDescFragment());
        ChatFragment chatFragment = new ChatFragment();
        Bundle args2 = new Bundle();
        // The chat page receives the current user's id and nickname from preferences as a LiveUser
        // under USER_BEAN.
        LiveUser mLiveUser = new LiveUser(PreferenceUtil.getString("user_id", ""), PreferenceUtil.getString("nick_name", ""));
        args2.putSerializable("USER_BEAN", mLiveUser);
        chatFragment.setArguments(args2);
        fragments.add(chatFragment);
        // The third and fourth pages use the same fragment class and differ by the isHistory
        // argument, false here and true for the last page.
        HistoryFragment commingFragment = new HistoryFragment();
        Bundle args3 = new Bundle();
        args3.putBoolean("isHistory", false);
        args3.putBoolean("isFromRoom",false);
        commingFragment.setArguments(args3);
        fragments.add(commingFragment);
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putBoolean("isHistory", true);
        args3.putBoolean("isFromRoom",false);
        fragment.setArguments(args);
        fragments.add(fragment);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(fragmentAdapter);
        // A limit of 4 with four pages keeps every page alive while the user swipes.
        mViewPager.setOffscreenPageLimit(4);

        mTabLayout.setTabsFromPagerAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    private void initConfig() {
        // The subscription lasts until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The pages show this room's live only, not the one an earlier room left posted.
        EventBus.getDefault().removeStickyEvent(LiveDescEvent.class);

        // Connectivity changes are watched for the activity's whole life; onDestroy unregisters
        // the receiver.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadcastReceiver, filter);

        initVideo();
        initViewPager();
    }

    private void bindEvent() {

        // Controller actions (line switch, danmaku, back, send, screen) go to MEDIA_CALLBACK, and
        // player completion and errors go to the listeners below.
        mMediaController.setIMediaCallback(MEDIA_CALLBACK);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mLoadingBackBtn.setOnClickListener(this);
        mCoverView.setOnClickListener(this);
        mCoverBackBtn.setOnClickListener(this);
        mCoverButton.setOnClickListener(this);
        mCoverRefreshImg.setOnClickListener(this);

        mChatSendImg.setOnClickListener(this);
        mChatCleanImg.setOnClickListener(this);

        mChatEt.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mChatEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled, with the same empty check and cleanup as the
                // send button; returning true consumes every action the keyboard reports.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        if (TextUtils.isEmpty(mChatEt.getText().toString())) {
                            ToastUtil.show(PLVideoTextureActivity.this, R.string.MsgPleaseEnter);
                        } else {
                            sendSocketMessage(mChatEt.getText().toString());
                            mChatEt.setText("");
                            PublicTools.hideInput(PLVideoTextureActivity.this, mChatEt);
                        }
                        break;
                }
                return true;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the chat page closes the keyboard, and the input bar is visible only on
                // page 1, the chat fragment.
                if (position != 1) {
                    PublicTools.hideInput(PLVideoTextureActivity.this, mChatEt);
                }
                mChatView.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * rootView's layout params must be LinearLayout params or the cast throws; width may be a
     * pixel size or MATCH_PARENT.
     */
    private void reDrawVideoView(int width, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        rootView.setLayoutParams(layoutParams);
    }

    /**********************************************************直播间基本配置事件*/

    private void executeRefreshTask(Live mLiveInfo) {

        // Clears every pending callback and message on the shared Handler, a queued reconnect
        // included, so timers from an earlier fetch or room never stack with the new ones.
        mHandler.removeCallbacksAndMessages(null);

        // fromTo must hold begin and end joined by "~"; without a "~" the second index throws
        // ArrayIndexOutOfBoundsException.
        String fromTo = mLiveInfo.getFromTo();
        String[] beginEndTimeArr = fromTo.split("~");

        startTimeRefresh(beginEndTimeArr[0], mLiveInfo.getLeadTime());
        endTimeRefresh(beginEndTimeArr[1], mLiveInfo.getDelayTime());

    }

    /**
     * Schedules a refetch lead-time minutes before the start, plus 30 s. A start of 10:00 with
     * minute 5 refetches at 9:55:30. If that moment has passed, or the time does not parse,
     * nothing is scheduled.
     */
    private void startTimeRefresh(String beginTimeStr, int minute) {

        if (TimeUtils.getLiveDate(beginTimeStr) == null) {
            return;
        }

        long mDelayMillis = TimeUtils.getLiveDate(beginTimeStr).getTime() - minute * 1000 * 60 + 30000 - System.currentTimeMillis();

        if (mDelayMillis > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    httpGetLiveInfo();
                }
            }, mDelayMillis);
        }

    }

    /**
     * Schedules the ended cover for delay minutes after the end, plus 30 s: an end of 11:00 with
     * minute 10 fires at 11:10:30. Past or unparsable times schedule nothing.
     */
    private void endTimeRefresh(String endTimeStr, int minute) {

        if (TimeUtils.getLiveDate(endTimeStr) == null) {
            return;
        }

        long mDelayMillis = TimeUtils.getLiveDate(endTimeStr).getTime() + minute * 1000 * 60 + 30000 - System.currentTimeMillis();

        if (mDelayMillis > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The model is read when this fires; if it is null by then, the cover falls
                    // back to black.
                    showCoverView(mLiveInfoModel != null ? mLiveInfoModel.getCoverImage() : null, true, getString(R.string.LiveOver), false);
                }
            }, mDelayMillis);
        }

    }

    /**
     * Runs on the main looper so delayed work can touch views; apart from posted Runnables it
     * handles only MESSAGE_ID_RECONNECTING.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    // Still offline: another try is armed 500 ms later instead of starting a
                    // stream that cannot load.
                    if (!LiveUtils.isNetworkAvailable(PLVideoTextureActivity.this)) {
                        sendReconnectMessage(true);
                        return;
                    }
                    startVideo();
                    break;
            }
        }
    };

    /***************************************************直播间事件 - Begin************************************************************/

    private synchronized void httpGetLiveInfo() {

        // Any earlier cover is hidden first; the failure paths below show it again.
        mCoverView.setVisibility(View.GONE);

        // Loading is shown unless the live is already playing, so a refetch during playback leaves
        // the video uncovered.
        if (mLiveInfoModel == null || mLiveInfoModel.getLiveState() != 2) {
            mMediaController.setEnabled(true); //此时为不直播，需要后面播放课件
            mLoadingView.setVisibility(View.VISIBLE);
        }

        // Offline: flagging an HTTP error makes the cover's refresh icon rerun this fetch.
        if (!PublicTools.isNetworkOk()) {
            mLoadingView.setVisibility(View.GONE);
            errorType = ERROR_HTTP;
            showCoverView("", false, "", true);
            return;
        }

        // The host comes from preferences and the request is tagged with this activity.
        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/Live/GetDefaultLive").params("id", liveId + "").tag(this).execute(new GJsonCallback<LiveDetailData>(new TypeToken<LiveDetailData>() {
        }.getType()) {

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                ToastUtil.show(PLVideoTextureActivity.this, R.string.MsgNetworkException);
                mLoadingView.setVisibility(View.GONE);
                errorType = ERROR_HTTP;
                showCoverView("", false, "", true);
                if (refreshVideoProgressDialog != null) {
                    refreshVideoProgressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(boolean isFromCache, LiveDetailData liveDetailData, Request request, @Nullable Response response) {
                if (refreshVideoProgressDialog != null) {
                    refreshVideoProgressDialog.dismiss();
                }

                // A null body returns here with the loading view still visible.
                if (liveDetailData == null) {
                    return;
                }

                chatPath = liveDetailData.getChatservice();

                // Any previous socket is closed and a fresh, disabled one built before the state
                // switch, so the live case can connect it and the other states close it again.
                disConnectSocket();

                initSocket();

                mLoadingView.setVisibility(View.GONE);
                // Must run before mLiveInfoModel is replaced, because it compares the new live
                // with the previous model to decide whether to reselect the line.
                setMediaRadioGroupStatus(liveDetailData.getLive());
                setTitle(liveDetailData.getLive().getInfoName());
                // Re-arms the start and end timers from this response, discarding the old ones.
                executeRefreshTask(liveDetailData.getLive());

                // Assigned before the switch because httpAutoEnroll and later handlers read it.
                mLiveInfoModel = liveDetailData.getLive();
                switch (liveDetailData.getLive().getLiveState()) {
                    case 1: //预约中
                        disConnectSocket();
                        showCoverView(liveDetailData.getLive().getCoverImage(), true, getString(liveDetailData.getLive().getIsEnrolled() ? R.string.Enrolled : R.string.Enroll), false);
                        mMediaController.setVisibility(View.GONE);
                        break;

                    case 2: //直播中
                        // The path follows the current line: the live stream or the courseware
                        // stream.
                        mVideoPath = isVideoLineLive ? liveDetailData.getLive().getLiveRtmpPullAddress() : liveDetailData.getLive().getPptRtmpPullAddress();

                        if (isFirstStartLive) {
                            verifyNetIs4G();
                        } else {
                            startVideo();
                        }

                        // mSocket was just rebuilt by initSocket, so this is normally its first
                        // connect.
                        if (!mSocket.connected()) {
                            connectSocket();
                        }

                        // A user not yet enrolled is recorded through the access-log call, whose
                        // result is ignored.
                        if (!liveDetailData.getLive().getIsEnrolled()) {
                            httpAutoEnroll();
                        }
                        break;

                    case 3: //已结束
                        disConnectSocket();
                        showCoverView(liveDetailData.getLive().getCoverImage(), true, getString(R.string.LiveOver), false);
                        break;
                }

                // Posted sticky, so a subscriber that registers after this post still receives the
                // latest live.
                EventBus.getDefault().postSticky(new LiveDescEvent(liveDetailData.getLive()));

            }
        });
    }

    /**
     * Fire-and-forget POST of the live id; both callbacks are empty, and with no network
     * connection nothing is sent.
     */
    private void httpAutoEnroll() {

        if (!PublicTools.isNetworkConnected()) {
            return;
        }

        OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://learning.example/mapi") + "/Live/LiveAccessLog").params("LiveId", mLiveInfoModel.getId() + "").tag(this).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            }

            @Override
            public void onResponse(boolean isFromCache, String json, Request request, @Nullable Response response) {
            }
        });

    }

    /**
     * Toggles enrollment: IsEnroll is sent as the negation of the current flag, so an enrolled
     * user cancels and any other user enrolls.
     */
    private void httpEnroll() {

        if (progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }

        OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://learning.example/mapi") + "/Live/LiveEnroll").params("LiveId", mLiveInfoModel.getId() + "").params("IsEnroll", !mLiveInfoModel.getIsEnrolled() + "").tag(this).execute(new StringCallback() {

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                progressDialog.dismiss();
                ToastUtil.show(PLVideoTextureActivity.this, R.string.MsgNetworkException);
            }

            @Override
            public void onResponse(boolean isFromCache, String json, Request request, @Nullable Response response) {

                progressDialog.dismiss();

                Log.i("Response>>>>>>>>>>>", "parseNetworkResponse: " + json);
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only a Code of 100000 flips the local flag and relabels the cover
                        // button; any other code leaves both unchanged without a message, and
                        // unparsable JSON is only logged.
                        if (jsonObject.optInt("Code", 0) == 100000) {
                            boolean isEnrolled = !mLiveInfoModel.getIsEnrolled();
                            mLiveInfoModel.setIsEnrolled(isEnrolled);
                            showCoverView(mLiveInfoModel.getCoverImage(), true, getString(isEnrolled ? R.string.Enrolled : R.string.Enroll), false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show(PLVideoTextureActivity.this, R.string.MsgNetworkException);
                }
            }
        });
    }

    /**
     * Only the reserved state (1) reacts to the cover button, asking the user to confirm before
     * httpEnroll, with wording that depends on whether the user is already enrolled; the live and
     * ended states do nothing.
     */
    private void coverBtnClickEvent() {
        if (mLiveInfoModel == null) {
            return;
        }

        switch (mLiveInfoModel.getLiveState()) {
            case 1:
                if (!(mLiveInfoModel.getLiveState() == 2 && mLiveInfoModel.getIsEnrolled())) {
                    AlertDialog dialog = new ASimpleDialog().getASimpleDialog(this, getResources().getString(R.string.Tip), mLiveInfoModel.getIsEnrolled() ? getString(R.string.CancelEnroll) : getString(R.string.ConfirmEnroll), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            httpEnroll();
                        }
                    }, null, false);

                    dialog.show();
                }
                break;

            case 2:
                break;

            case 3:
                break;

        }
    }

    //设置播放器线路切换状态
    private void setMediaRadioGroupStatus(Live mLiveInfo) {

        // The line is reselected only when the new live is in state 2 and is new to this screen:
        // no previous model, a different id, or a changed state. Live video wins over courseware,
        // and if neither is shown the old choice stays. Example: a previous model in state 1 and a
        // new one in state 2 showing only courseware sets isVideoLineLive to false.
        if ((mLiveInfoModel == null || (mLiveInfoModel != null && (mLiveInfo.getLiveState() != mLiveInfoModel.getLiveState() || mLiveInfoModel.getId() != mLiveInfo.getId())))
                && mLiveInfo.getLiveState() == 2) {
            if (mLiveInfo.getIsShowLive()) {
                isVideoLineLive = true;
            } else if (mLiveInfo.getIsShowPpt()) {
                isVideoLineLive = false;
            }
        }

        // The controller's line selector is refreshed on every fetch, even when the choice is
        // kept.
        mMediaController.setUpRadioGroup(mLiveInfo, isVideoLineLive);

    }

    /**
     * The second flag shows the center button with buttonText and the fourth shows the refresh
     * icon; an empty imageUrl gives a black background, otherwise Glide loads the image.
     */
    private void showCoverView(String imageUrl, boolean isShowRefreshBtn, String buttonText, boolean isShowBtnRefresh) {
        mCoverView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(imageUrl)) {
            mCoverBackground.setBackgroundResource(R.color.black);
        } else {
            Glide.with(this).load(imageUrl).into(mCoverBackground);
        }
        mCoverButton.setVisibility(isShowRefreshBtn ? View.VISIBLE : View.GONE);
        if (isShowRefreshBtn) {
            mCoverButton.setText(buttonText);
        }
        mCoverRefreshImg.setVisibility(isShowBtnRefresh ? View.VISIBLE : View.GONE);
    }

    /**
     * 注册播放相关Event监听
     */
    private IMediaCallback MEDIA_CALLBACK = new IMediaCallback() {
        // Ignored without a model or when the requested line is already active. An available line
        // is switched and playback restarts through the 500 ms reconnect message, with the path
        // changed only in the live state; an unavailable line puts the selector back on the other
        // option.
        @Override
        public void onSwitchLiveLine(boolean isLiveLine) {

            if (mLiveInfoModel == null) {
                return;
            }

            if (isVideoLineLive == isLiveLine) {
                return;
            }

            if ((isLiveLine && mLiveInfoModel.getIsShowLive()) || (!isLiveLine && mLiveInfoModel.getIsShowPpt())) {

                isVideoLineLive = isLiveLine;

                if (mLiveInfoModel.getLiveState() == 2) {
                    mVideoPath = isLiveLine ? mLiveInfoModel.getLiveRtmpPullAddress() : mLiveInfoModel.getPptRtmpPullAddress();
                }

                // The old stream stops now; startVideo runs from the Handler after 500 ms with the
                // new path.
                mVideoView.stopPlayback();
                mLoadingView.setVisibility(View.VISIBLE);
                mHandler.removeMessages(MESSAGE_ID_RECONNECTING);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
            } else {
                mMediaController.checkLineRadio(!isLiveLine);
            }

        }

        @Override
        public void onDanmuOpen(boolean isDanmuOpen) {
            // In portrait the choice is not applied; onConfigurationChanged reads it from the
            // controller when the screen turns to landscape.
            if (isFullScreen) {
                mVideoView.setShowDanmaku(isDanmuOpen);
            }
        }

        @Override
        public void onShowStatusChange(boolean isControllerShow) {

            LiveUtils.initScreenOption(PLVideoTextureActivity.this, isFullScreen, isControllerShow);

        }

        @Override
        public void onBackButtonClick() {

            goBackEvent();

        }

        @Override
        public void onSendMsg(String msg) {
            sendSocketMessage(msg);
        }

        @Override
        public void onSwitchScreen(boolean isFullScreen) {
            switchScreen(isFullScreen);
        }

    };

    /**
     * Takes the current full-screen state and requests the opposite orientation: true asks for
     * sensor portrait, false for sensor landscape. The toggled flag is stored now, and
     * onConfigurationChanged later sets it again from the real orientation.
     */
    private void switchScreen(boolean isFullScreen) {
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        this.isFullScreen = !isFullScreen;
    }

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            // Codes -2003 and -3 are retried, -2003 after setOptions(0); every other code, -1
            // included, shows the video-error cover.
            boolean isNeedReconnect = false;
            switch (errorCode) {
                case -2003:
                    mVideoView.setOptions(0);
                    isNeedReconnect = true;
                    break;
                case -3:
                    isNeedReconnect = true;
                    break;
                case -1:
                    isNeedReconnect = false;
                    break;
                default:
                    isNeedReconnect = false;
                    break;
            }

            if (isNeedReconnect) {

                // Retries when the user already allowed the network or its type is not 1;
                // otherwise playback pauses and verifyNetIs4G shows the confirmation, whose accept
                // starts playback again.
                if (isAllow4G || PublicTools.netWork(PLVideoTextureActivity.this) != 1) {
                    sendReconnectMessage(true);
                } else {
                    mLoadingView.setVisibility(View.GONE);
                    mVideoView.pause();
                    verifyNetIs4G();
                }

            } else {
                // ERROR_VIDEO makes the refresh icon restart the current path rather than refetch;
                // in states 2 and 4 the controller is re-enabled and shown over the cover.
                errorType = ERROR_VIDEO;
                showCoverView("", false, "", true);
                if (mLiveInfoModel != null && (mLiveInfoModel.getLiveState() == 2 || mLiveInfoModel.getLiveState() == 4)) {
                    mMediaController.setEnabled(true);
                    mMediaController.show(0);
                }
            }

            return true;
        }
    };

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            // The controller is disabled first and re-enabled only for states 2 and 4, so in any
            // other state it stays disabled; the cover shown here has neither button nor refresh
            // icon.
            ToastUtil.show(PLVideoTextureActivity.this, R.string.LiveOver);
            mMediaController.setEnabled(false);
            showCoverView("", false, "", false);
            if (mLiveInfoModel != null && (mLiveInfoModel.getLiveState() == 2 || mLiveInfoModel.getLiveState() == 4)) {
                mMediaController.setEnabled(true);
                mMediaController.show(0);
            }
        }
    };

    //网络广播监听
    private BroadcastReceiver netBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Changes that arrive before the first response, or after a room switch cleared the
            // model, are ignored.
            if (mLiveInfoModel == null) {
                return;
            }

            // Only the live state reacts, pausing and asking again whenever the network type
            // becomes 1.
            if (mLiveInfoModel.getLiveState() == 2) {
                switch (PublicTools.netWork(PLVideoTextureActivity.this)) {
                    case 1:
                        mVideoView.pause();
                        if (allow4GDialog != null && !allow4GDialog.isShowing()) {
                            allow4GDialog.show();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * On network type 1 playback waits for the dialog; any other type starts at once.
     */
    private void verifyNetIs4G() {
        switch (PublicTools.netWork(PLVideoTextureActivity.this)) {
            case 1:
                mVideoView.pause();
                if (allow4GDialog != null && !allow4GDialog.isShowing()) {
                    allow4GDialog.show();
                }
                break;
            default:
                startVideo();
                break;
        }
    }

    /**
     * An empty path shows the cover flagged as an HTTP error, so refresh refetches the details;
     * otherwise the trimmed path is played and the first-start flag cleared.
     */
    private void startVideo() {
        if (TextUtils.isEmpty(mVideoPath)) {
            errorType = ERROR_HTTP;
            showCoverView("", false, "", true);
            return;
        }

        mMediaController.setEnabled(true);

        mVideoView.setVideoPath(mVideoPath.trim());
        mVideoView.start();
        isFirstStartLive = false;
    }

    //-------------------------------------------Socket.IO Event
    private ISocketListener SOCKET_LISTENER = new ISocketListener() {

        // Each callback moves onto the UI thread with runOnUiThread before touching views, and
        // each call of these factory methods builds a new listener instance.
        @Override
        public Emitter.Listener onConnect() {
            final Emitter.Listener callBack = new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "connected");
                            // Connect can fire again after a reconnect; the flag makes login and
                            // chat enabling happen once per connection.
                            if (!isConnected) {
                                // Long.parseLong throws NumberFormatException if liveId is null or
                                // not numeric.
                                loginSocket(mUserId, mUserName, Long.parseLong(liveId));
                                isConnected = true;
                                mChatSendImg.setEnabled(true);
                                Drawable enabledDrawable = mChatSendImg.getDrawable();
                                enabledDrawable = enabledDrawable.mutate();
                                mChatEt.setEnabled(true);
                                mChatSendImg.setImageDrawable(DrawColor.tintDrawable(enabledDrawable, ContextCompat.getColor(PLVideoTextureActivity.this, R.color.appThems)));
                            }
                        }
                    });
                }
            };
            return callBack;
        }

        @Override
        public Emitter.Listener onConnectError() {
            final Emitter.Listener callBack = new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // args[0] is the error passed by the client and is only logged.
                            Log.e(TAG, "Error connecting" + args[0]);
                        }
                    });

                }
            };
            return callBack;
        }

        @Override
        public Emitter.Listener onDisconnect() {
            final Emitter.Listener callBack = new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "diconnected");
                            // Clearing the flag lets the next connect log in again, and the input
                            // returns to the disabled gray state that initSocket sets.
                            isConnected = false;
                            mChatSendImg.setEnabled(false);
                            mChatEt.setEnabled(false);
                            Drawable disEnabledDrawable = mChatSendImg.getDrawable();
                            disEnabledDrawable = disEnabledDrawable.mutate();
                            mChatSendImg.setImageDrawable(DrawColor.tintDrawable(disEnabledDrawable, ContextCompat.getColor(PLVideoTextureActivity.this, R.color.grayColor)));
                        }
                    });
                }
            };
            return callBack;
        }

        @Override
        public Emitter.Listener onNewMessage() {

            final Emitter.Listener callBack = new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "message" + args[0].toString());
                            // Username and content are URL-decoded after Gson parsing. This mirrors
                            // the URL encoding of those two fields in sendSocketMessage.
                            ChatMsg msg = new Gson().fromJson(args[0].toString(), ChatMsg.class);
                            // This activity's own SocketMessageEvent subscriber also receives the
                            // post and adds the text as danmaku in full screen.
                            EventBus.getDefault().post(new SocketMessageEvent(PublicTools.getURLDecoderString(msg.getUsername()), msg.getUserid(), PublicTools.getURLDecoderString(msg.getContent())));
                        }
                    });
                }
            };

            return callBack;
        }

        @Override
        public Emitter.Listener onUserJoined() {
            final Emitter.Listener callBack = new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "onUserJoined  --> " + args[0].toString());
                            // The payload is cast to JSONObject; UserList is turned into a map
                            // whose size is the online count, left as an empty string if it fails
                            // to parse.
                            JSONObject data = (JSONObject) args[0];
                            String username = PublicTools.getURLDecoderString(data.optString("CurrentUserName"));
                            String userCount = "";
                            try {
                                userCount = "" + PublicTools.toMap(data.optString("UserList")).size();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (!TextUtils.isEmpty(username) && username.length() > 15) { //仅仅限制15个字符
                                // A 20-character name becomes its first 15 characters plus "...".
                                username = username.substring(0, 15) + "...";
                            }
                            EventBus.getDefault().post(new SocketLogEvent(getResources().getString(R.string.JoinRoom, username), userCount));
                        }
                    });
                }
            };

            return callBack;
        }

        @Override
        public Emitter.Listener onUserLeft() {

            final Emitter.Listener callBack = new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "onUserLeft  --> " + args[0].toString());
                            // Mirrors onUserJoined, with the quit-room text and the same count and
                            // 15-character rules.
                            JSONObject data = (JSONObject) args[0];
                            String username = PublicTools.getURLDecoderString(data.optString("CurrentUserName"));
                            String userCount = "";
                            try {
                                userCount = "" + PublicTools.toMap(data.optString("UserList")).size();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (!TextUtils.isEmpty(username) && username.length() > 15) { //仅仅限制15个字符
                                username = username.substring(0, 15) + "...";
                            }

                            EventBus.getDefault().post(new SocketLogEvent(getResources().getString(R.string.QuitChatRoom, username), userCount));
                        }
                    });
                }
            };

            return callBack;
        }
    };

    /**
     * Back first leaves full screen by requesting portrait; only in portrait does it finish the
     * activity.
     */
    private void goBackEvent() {
        if (isFullScreen) {
            switchScreen(true);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_loading_back:
                goBackEvent();
                break;
            case R.id.LoadingView:
                mMediaController.show(0);
                break;
            case R.id.CoverView:
                // Cover taps only bring up the controller in states 2 and 4.
                if (mLiveInfoModel != null && (mLiveInfoModel.getLiveState() == 2 || mLiveInfoModel.getLiveState() == 4)) {
                    mMediaController.show(0);
                }
                break;
            case R.id.btn_cover_back:
                goBackEvent();
                break;
            case R.id.btn_cover_center:
                coverBtnClickEvent();
                break;

            case R.id.img_cover_refresh:
                // errorType picks the retry: rerun the detail fetch after a request or empty-path
                // failure, or restart the current path after a player error.
                if (errorType == ERROR_HTTP) {
                    httpGetLiveInfo();
                } else {
                    sendReconnectMessage(true);
                }
                break;
            case R.id.img_chat_clean:
                // Clearing is broadcast as CleanChatMsgEvent rather than done here.
                EventBus.getDefault().post(new CleanChatMsgEvent());
                break;
            case R.id.img_chat_send:

                // Same rule as the keyboard send action: empty text only shows a prompt.
                if (TextUtils.isEmpty(mChatEt.getText().toString())) {
                    ToastUtil.show(this, R.string.MsgPleaseEnter);
                } else {
                    sendSocketMessage(mChatEt.getText().toString());
                    mChatEt.setText("");
                    PublicTools.hideInput(this, mChatEt);
                }

                break;

        }
    }

    // 重写 onConfigurationChanged 方法，使得横竖屏切换不销毁视频
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen size is read again because width and height swap with orientation.
        initScreenInfo();

        // The keyboard is closed on every rotation.
        PublicTools.hideInput(this, mChatEt);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            isFullScreen = true;
            LiveUtils.initScreenOption(this, isFullScreen, mMediaController.isShowing());
            // Landscape fills the width and the full screen height, builds danmaku and restores
            // its visibility from the controller's danmaku switch.
            reDrawVideoView(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
            mVideoView.initDanmu();
            mVideoView.setShowDanmaku(mMediaController.getDanmuStatus());
            mMediaController.setFullScreen(isFullScreen);
            mMediaController.hide();
            mMediaController.setWindowProportion(screenWidth, screenHeight);
        } else { //竖屏
            isFullScreen = false;
            // Portrait returns to the 16:9 frame, so 720 px wide gives 720 * 9 / 16 = 405 px high;
            // danmaku is hidden.
            reDrawVideoView(screenWidth, screenWidth * 9 / 16);
            mVideoView.hideDanmu();
            mMediaController.hide();
            mMediaController.setFullScreen(isFullScreen);
            LiveUtils.initScreenOption(this, isFullScreen, mMediaController.isShowing());
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Stops the player, then drops all Handler work so no timer or reconnect runs after
        // destruction, before cancelling requests and unregistering.
        mVideoView.hideDanmu();
        mVideoView.stopPlayback();

        mHandler.removeCallbacksAndMessages(null);

        OkHttpUtils.getInstance().cancelAllTag();

        EventBus.getDefault().unregister(this);
        unregisterReceiver(netBroadcastReceiver);

        // The socket closes after the receivers are gone, and the dialogs are dismissed last so
        // none outlives the window.
        disConnectSocket();

        if (refreshVideoProgressDialog != null) {
            refreshVideoProgressDialog.dismiss();
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (allow4GDialog != null && allow4GDialog.isShowing()) {
            allow4GDialog.dismiss();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AtPeopleEvent event) {
        // Mentions are added only during a live, with a trailing space so typing can continue.
        if (mChatEt != null && mLiveInfoModel != null && mLiveInfoModel.getLiveState() == 2) {
            mChatEt.append("@" + event.getUserName() + " ");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Only PostLiveId2Refresh is handled; its data is the new live id.
        if (event.getEvent().equals("PostLiveId2Refresh")) {
            if (mVideoView != null) {
                mVideoView.stopPlayback();
            }

            // Clearing the model makes the next fetch show loading and reselect the line as for a
            // new live; nulling the socket lets disConnectSocket skip it.
            mLiveInfoModel = null;
            disConnectSocket();
            mSocket = null;

            EventBus.getDefault().post(new CleanChatMsgEvent());
            liveId = event.getData();
            if (refreshVideoProgressDialog != null) {
                refreshVideoProgressDialog.show();
            }
            // The fetch waits 2 s, and the blocking dialog stays up until a fetch callback
            // dismisses it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    httpGetLiveInfo();
                }
            }, 2000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SocketMessageEvent event) {
        if (isFullScreen) {
            // Danmaku appear only in full screen; messages received in portrait are not kept for
            // later.
            mVideoView.addDanmaku(event.getContent(), event.getUserId().equals(mUserId));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses with the activity, and in full screen so does danmaku; onResume restarts
        // both.
        mVideoView.pause();

        if (isFullScreen) {
            mVideoView.danmaPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.start();
        if (isFullScreen) {
            mVideoView.danmaResume();
        }
    }

    @Override
    public void onBackPressed() {

        // Back goes through goBackEvent, so it leaves full screen before finishing.
        goBackEvent();

    }

    /**
     * Needs a model and a socket, both set once a fetch has succeeded. Name and text are
     * URL-encoded, the counterpart of the decoding in onNewMessage, and the user is sent with role
     * learner and type say; the send button, the keyboard action and the controller all call this.
     */
    public void sendSocketMessage(String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roomid", mLiveInfoModel.getId());
            jsonObject.put("userid", mUserId);
            jsonObject.put("username", PublicTools.getURLEncoderString(mUserName));
            jsonObject.put("content", PublicTools.getURLEncoderString(msg));
            jsonObject.put("userole", "learner");
            jsonObject.put("type", "say");
            mSocket.emit("message", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the chat room, with the live id as room id; onConnect calls this once per connection.
     */
    private void loginSocket(String userId, String userName, long liveRoomId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", userId);
            jsonObject.put("username", PublicTools.getURLEncoderString(userName));
            jsonObject.put("roomid", liveRoomId);
            mSocket.emit("login", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
