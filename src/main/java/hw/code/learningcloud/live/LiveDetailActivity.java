/*
 * Shows one live session's detail screen. It reads a live id and an isHistory flag from the
 * launching intent, fetches the session from the API, and then either plays a recorded stream in a
 * PLVideoTextureView or shows a cover image with an enroll button. The server reply drives
 * everything after that: getLiveDetailInfo stores the Live in liveInfo, and the enroll, access-log
 * and stream-switch code all read it later, so those actions depend on the reply having arrived.
 * Orientation changes requested by the full-screen and back controls come back through
 * onConfigurationChanged, which resizes the video frame and toggles immersive mode. Playback
 * errors feed a main-thread Handler that replays the current mVideoPath after 500 ms, polling
 * until the network is available.
 */
package hw.code.learningcloud.live;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.FragmentAdapter;
import hw.code.learningcloud.com.liuhuang.utils.ScreenUtils;
import hw.code.learningcloud.exam.dialog.ASimpleDialog;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.live.model.Live;
import hw.code.learningcloud.live.model.LiveDetailData;
import hw.code.learningcloud.live.view.VideoDescFragment;
import hw.code.learningcloud.live.widget.DMediaController;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.LiveUtils;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the touch listener for the video frame, where a horizontal drag seeks, and as the
 * checked-change listener for the live/PPT radio group. Both callbacks therefore run on this
 * instance and share its fields.
 */
public class LiveDetailActivity extends AppCompatActivity implements View.OnTouchListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Address currently loaded into the player. It is set from the server reply or by
     * changeVideoFlow, and the reconnect handler reuses it, trimming it before replaying.
     */
    private String mVideoPath = null;
    private PLVideoTextureView mVideoView;
    private View mLoadingView;
    private ImageView mCoverView = null;
    private View rootView = null;
    private boolean mIsActivityPaused = true;
    private LinearLayout liveDetailLinear;
    /**
     * Passed unchanged as the "live-streaming" player option each time setOptions builds a new
     * AVOptions.
     */
    private int mIsLiveStreaming = 2;
    private ImageButton mFullScreenBtn;
    private ImageButton backBtn;
    private int screenWidth;
    private int screenHeight;
    private DMediaController mMediaController;
    /**
     * Horizontal touch coordinates at ACTION_DOWN (x1) and at the latest ACTION_MOVE (x2). Their
     * difference times 100 becomes progress, an offset added to the player's current position.
     */
    int x1 = 0;
    int x2 = 0;
    int progress = 0;
    private TextView showSelectTime;
    private ProgressBar mProgress;
    /**
     * Only message type mHandler acts on; sendReconnectMessage posts it.
     */
    private final static int MESSAGE_ID_RECONNECTING = 0x01;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private RadioGroup mRadioGroup;
    private FragmentAdapter mFragmentAdapteradapter;
    private RadioButton liveRadioBtn;
    private TextView liveName;
    private TextView fLiveName;
    private RadioButton pptRadioBtn;
    private RelativeLayout trailerRelativeLayout;
    private Live liveInfo;
    private Button enrollBtn;
    private ImageButton enrollBack;
    private String liveID;
    /**
     * Read from the intent extra "isHistory", which is false when absent. Only a true value lets
     * the reply lead to playback; otherwise the enroll view is shown.
     */
    private Boolean isHistory;
    /**
     * Chooses which address plays: true selects the live recording and false the PPT recording.
     * getLiveDetailInfo clears it when the live recording is hidden or has no address.
     */
    private boolean isVideoLineLive = true;
    private ImageView wallPaper;
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {

        }
    };

    /**
     * Tapping the cover toggles the media controller. The cover is attached to the video view
     * through setCoverView in initView.
     */
    private View.OnClickListener OnCoverViewClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
        }
    };

    /**
     * Only requests the opposite orientation. The resize and the immersive-mode switch happen in
     * onConfigurationChanged once the rotation takes effect. Orientations other than landscape or
     * portrait are ignored.
     */
    private View.OnClickListener onFullScreenClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    };
    /**
     * In landscape a tap only rotates to portrait, so leaving the screen from full screen takes a
     * second tap once in portrait.
     */
    private View.OnClickListener OnBackBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //在横屏状态要返回，除弹窗以外其他情况都先竖排
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            }
        }
    };
    /**
     * The dialog text depends on the current enrollment state: a cancel prompt when enrolled and a
     * confirm prompt otherwise. The positive button runs httpEnroll, which sends the opposite
     * state. liveInfo is read when the button is tapped, so the detail reply must already have
     * arrived.
     */
    private View.OnClickListener OnEnrollClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            new ASimpleDialog().getASimpleDialog(LiveDetailActivity.this, getResources().getString(R.string.Tip), liveInfo.getIsEnrolled()?getString(R.string.CancelEnroll):getString(R.string.ConfirmEnroll), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    httpEnroll();
                }
            }, null, false).show();
        }
    };

    /**
     * Back arrow of the enroll/trailer view. It closes the screen directly, without the
     * orientation step the player's back button takes.
     */
    private View.OnClickListener OnEnrollBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * Order matters here. The intent extras are read before initData, so getLiveDetailInfo sends
     * the right id. initView must run before initData because reDrawVideoView uses rootView.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicTools.setWindowStatusBarColor(this, R.color.black);
        // Starts in the non-immersive portrait layout, before the content view is set.
        initScreenOption(false);
        // Keeps the display awake for as long as this window is shown, not just while video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.layout_livedetail);
        isHistory = this.getIntent().getBooleanExtra("isHistory", false);
        liveID = this.getIntent().getStringExtra("LiveID");
        initView();
        initData();
    }

    /**
     * 设置屏幕
     */
    private void initScreenInfo() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Also called from onConfigurationChanged, so the frame is sized from values read at the
        // time of each rotation.
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
    }

    /**
     * 配置屏幕
     */
    private void initScreenOption(boolean isLandSpace) {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API 19, so older devices skip all of this
        // and keep their current window flags.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            // Full screen hides both the navigation and status bars in sticky immersive mode, so
            // an edge swipe shows them only temporarily. FLAG_FULLSCREEN is also set on the
            // window.
            if (isLandSpace) {// 全屏
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {// 非全屏
                // Portrait keeps only the sticky flag. It clears FLAG_FULLSCREEN by editing the
                // window attributes directly and also clears FLAG_LAYOUT_NO_LIMITS, so the status
                // bar returns and content lays out below it.
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            }
        }
    }

    /**
     * Looks up views and wires listeners only. No data has arrived yet, so nothing here reads
     * liveInfo.
     */
    private void initView() {
        rootView = findViewById(R.id.livedetail_frame_video);
        rootView.setOnTouchListener(this);
        liveDetailLinear = (LinearLayout) findViewById(R.id.id_livedatail_linear);
        mVideoView = (PLVideoTextureView) findViewById(R.id.livedetail_VideoView);
        mLoadingView = (View) findViewById(R.id.livedetail_LoadingView);
        // The loading view doubles as the player's buffering indicator and is shown at once,
        // before any path is set.
        mVideoView.setBufferingIndicator(mLoadingView);
        mLoadingView.setVisibility(View.VISIBLE);
        mCoverView = (ImageView) findViewById(R.id.livedetail_CoverView);
        mVideoView.setCoverView(mCoverView);
        mViewPager = (ViewPager) findViewById(R.id.livedetail_viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.livedetail_sliding_tabs);
        mMediaController = (DMediaController) findViewById(R.id.livedetail_media_play_controler);
        mCoverView.setOnClickListener(OnCoverViewClick);
        showSelectTime = (TextView) findViewById(R.id.showSelectTime);
        // Seek bar inside the media controller layout; onTouch moves it while a drag previews a
        // seek.
        mProgress = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
        mFullScreenBtn = (ImageButton) findViewById(R.id.mediacontroller_screen_size);
        mFullScreenBtn.setOnClickListener(onFullScreenClick);
        backBtn = (ImageButton) findViewById(R.id.header_titlebar_back);
        backBtn.setOnClickListener(OnBackBtnClick);
        mRadioGroup = (RadioGroup) findViewById(R.id.livedetail_switch);
        mRadioGroup.setOnCheckedChangeListener(this);
        liveRadioBtn = (RadioButton) findViewById(R.id.live_radio_btn);
        pptRadioBtn = (RadioButton) findViewById(R.id.ppt_radio_btn);
        liveName = (TextView) findViewById(R.id.livedetail_name);
        fLiveName = (TextView) findViewById(R.id.mediacontroller_title_text);
        trailerRelativeLayout = (RelativeLayout) findViewById(R.id.livedetail_trailer);
        enrollBtn = (Button) findViewById(R.id.enroll_button);
        enrollBtn.setOnClickListener(OnEnrollClick);
        enrollBack = (ImageButton)findViewById(R.id.enroll_back);
        enrollBack.setOnClickListener(OnEnrollBackClick);
        wallPaper = (ImageView) findViewById(R.id.livedetail_wallpaper);
    }

    private void initData() {
        initScreenInfo();
        // The portrait frame is full width at 16:9. For example, a width of 1080 gives 1080*9/16 =
        // 607 with integer division.
        reDrawVideoView(screenWidth, screenWidth * 9 / 16);
        getLiveDetailInfo();
    }

    private void getLiveDetailInfo() {
        // With no network the request is skipped silently and nothing retries it.
        if (!PublicTools.isNetworkOk()) return;
        // The host comes from preferences under GAPIHOST, falling back to the built-in default,
        // and the live id is sent as the "id" parameter.
        String urlAPI = PreferenceUtil.getString(CommConstant.GAPIHOST, "https://en.learning.example/mapi") + "/Live/GetDefaultLive";
        OkHttpUtils.get(urlAPI).params("id", liveID + "").execute(new GJsonCallback<LiveDetailData>(LiveDetailData.class) {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {

            }

            @Override
            public void onResponse(boolean isFromCache, LiveDetailData liveDetailData, Request request, @Nullable Response response) {
                // A null reply leaves the screen unchanged. liveInfo is assigned first because
                // every later branch reads it, and so does onCheckedChanged, which the setChecked
                // calls below can trigger.
                if (liveDetailData != null) {
                    liveInfo = liveDetailData.getLive();
                    setPPTOrLiveName(liveDetailData.getLive().getInfoName());
                    // When isHistory is false, the else branch shows the cover/trailer view with
                    // an enroll button labelled by the enrolled state.
                    if (isHistory) {
                        // State 3 hides the switch, player and controller, shows the trailer with
                        // the cover, and disables enroll under the over label. Execution then
                        // continues into the name check below.
                        if (liveInfo.getLiveState() == 3) {
                            mRadioGroup.setVisibility(View.GONE);
                            mVideoView.setVisibility(View.GONE);
                            mMediaController.setVisibility(View.GONE);
                            trailerRelativeLayout.setVisibility(View.VISIBLE);
                            Glide.with(LiveDetailActivity.this).load("" + liveDetailData.getLive().getCoverImage()).placeholder(R.drawable.ic_v4_huawei_news_default2).into(wallPaper);
                            enrollBtn.setText(getResources().getString(R.string.LiveOver));
                            enrollBtn.setClickable(false);
                        }
                        // Without a live name there is nothing to play. The trailer is shown,
                        // enroll is hidden, and the method returns before initViewPager, so no
                        // detail tab is built in this case.
                        if (TextUtils.isEmpty(liveInfo.getLiveName())) {
                            mVideoView.setVisibility(View.GONE);
                            mMediaController.setVisibility(View.GONE);
                            trailerRelativeLayout.setVisibility(View.VISIBLE);
                            Glide.with(LiveDetailActivity.this).load("" + liveDetailData.getLive().getCoverImage()).placeholder(R.drawable.ic_v4_huawei_news_default2).into(wallPaper);
                            enrollBtn.setVisibility(View.GONE);
                            return;
                        } else {
                            // Access is logged through httpAutoEnroll for every state other than
                            // 3.
                            if (liveInfo.getLiveState() != 3) {
                                httpAutoEnroll();
                            }
                            liveRadioBtn.setText(liveDetailData.getLive().getLiveName());
                            pptRadioBtn.setText(liveDetailData.getLive().getPptName());
                            // Stream selection prefers the live recording. If it is hidden or its
                            // address is empty, the PPT button is checked and the live button
                            // hidden. Otherwise, if the PPT recording is hidden or empty, the PPT
                            // button is hidden and live is checked. When both are usable, neither
                            // button is checked here and isVideoLineLive keeps its default of
                            // true.
                            if (!liveDetailData.getLive().getIsShowLive() || TextUtils.isEmpty(liveDetailData.getLive().getLiveVideoTapeAddress())) {
                                isVideoLineLive = false;
                                liveRadioBtn.setVisibility(View.GONE);
                                // If this changes the checked state, the group's listener calls
                                // onCheckedChanged, which may already load the PPT address through
                                // changeVideoFlow before the path is set again below.
                                pptRadioBtn.setChecked(true);
                            } else {
                                if (!liveDetailData.getLive().getIsShowPpt() || TextUtils.isEmpty(liveDetailData.getLive().getPptVideoTapeAddress())) {
                                    isVideoLineLive = true;
                                    pptRadioBtn.setVisibility(View.GONE);
                                    liveRadioBtn.setChecked(true);
                                }
                            }
                            Glide.with(LiveDetailActivity.this).load("" + liveDetailData.getLive().getCoverImage()).placeholder(R.drawable.ic_v4_huawei_news_default2).into(mCoverView);
                            mVideoPath = isVideoLineLive ? liveDetailData.getLive().getLiveVideoTapeAddress() : liveDetailData.getLive().getPptVideoTapeAddress();
                            // First load uses codec type 2; the error listener may later rebuild
                            // the options with 0. Options and listeners are attached before
                            // setVideoPath and start.
                            setOptions(2);
                            mVideoView.setMediaController(mMediaController);
                            mVideoView.setOnCompletionListener(mOnCompletionListener);
                            mVideoView.setOnErrorListener(mOnErrorListener);
                            // An empty chosen address leaves the player idle; a non-empty one is
                            // trimmed and sent with the referer header.
                            if (!TextUtils.isEmpty(mVideoPath)) {
                                mVideoView.setVideoPath(mVideoPath.trim(), PublicTools.getRefererHeader());
                                mVideoView.start();
                            }
                        }
                    } else {
                        mVideoView.setVisibility(View.GONE);
                        mMediaController.setVisibility(View.GONE);
                        trailerRelativeLayout.setVisibility(View.VISIBLE);
                        Glide.with(LiveDetailActivity.this).load("" + liveDetailData.getLive().getCoverImage()).placeholder(R.drawable.ic_v4_huawei_news_default2).into(wallPaper);
                        // The label reflects the enrolled state; tapping the button opens the
                        // enroll dialog.
                        enrollBtn.setText(liveDetailData.getLive().getIsEnrolled()?R.string.Enrolled:R.string.Enroll);
                    }
                    // Reached on every non-null reply except the empty-name path, which returns
                    // above.
                    initViewPager(liveDetailData.getLive());
                }
            }
        });
    }

    /**
     * Logs an access for this live to LiveAccessLog. The reply is only written to the log, and a
     * failure shows a network toast.
     */
    private void httpAutoEnroll() {
        mLoadingView.setVisibility(View.VISIBLE);
        if (!PublicTools.isNetworkOk()) return;
        String urlAPI = PreferenceUtil.getString(CommConstant.GAPIHOST, "https://en.learning.example/mapi") + "/Live/LiveAccessLog";
        OkHttpUtils.post(urlAPI).params("LiveId", liveInfo.getId() + "").tag(this).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                ToastUtil.show(LiveDetailActivity.this, R.string.MsgNetworkException);
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("Response", "parseNetworkResponse: " + s);
            }
        });
    }

    /**
     * Sends IsEnroll as the negation of the current state, so one call both enrolls and cancels;
     * for example, isEnrolled true sends "false". Only a reply whose JSON Code equals 100000 flips
     * liveInfo and the button label. An empty body shows a network toast, unparsable JSON prints a
     * stack trace, and both leave the local state unchanged.
     */
    private void httpEnroll() {
        String urlAPI = PreferenceUtil.getString(CommConstant.GAPIHOST, "https://en.learning.example/mapi") + "/Live/LiveEnroll";
        OkHttpUtils.post(urlAPI).params("LiveId", liveInfo.getId() + "")
                .params("IsEnroll", !liveInfo.getIsEnrolled() + "").tag(this).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {

            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("Response>>>>>>>>>>>", "parseNetworkResponse: " + s);
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.show(LiveDetailActivity.this, R.string.MsgNetworkException);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // A missing Code reads as 0, which never equals 100000.
                        int code = jsonObject.optInt("Code",0);
                        if (code == 100000) {
                            boolean isEnroll = !liveInfo.getIsEnrolled();
                            liveInfo.setIsEnrolled(isEnroll);
                            enrollBtn.setVisibility(View.VISIBLE);
                            enrollBtn.setText(isEnroll?R.string.Enrolled:R.string.Enroll);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Stops the current stream before loading the new address. Storing the address in mVideoPath
     * makes later reconnects replay the newly chosen stream rather than the old one.
     */
    private void changeVideoFlow(String url) {
        mVideoView.stopPlayback();
        mVideoPath = url;
        mVideoView.setVideoPath(url, PublicTools.getRefererHeader());
        mVideoView.start();
    }

    /**
     * rootView must sit in a LinearLayout, since its layout params are cast to
     * LinearLayout.LayoutParams. The width may be MATCH_PARENT, as in the landscape case.
     */
    private void reDrawVideoView(int width, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rootView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending reconnect messages stops the handler from restarting the player after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player pauses and restarts with the activity; mIsActivityPaused only records which
        // of the two happened last.
        mVideoView.pause();
        mIsActivityPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityPaused = false;
        mVideoView.start();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every event is consumed by returning true. A drag farther than 80 pixels (|progress| >
        // 8000) previews the target time, and lifting the finger then seeks by progress and shows
        // the controller. Shorter drags neither seek nor reset the stored values; the next
        // ACTION_DOWN and ACTION_MOVE overwrite them.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = (int) motionEvent.getX();
                break;
            case MotionEvent.ACTION_UP:
                // For example, a press at x 100 released after moving to x 190 gives progress
                // (190-100)*100 = 9000, so the player seeks 9000 past its current position.
                if (Math.abs(progress) > 8000) {
                    showSelectTime.setVisibility(View.GONE);
                    if (progress != 0) {
                        mVideoView.seekTo(mVideoView.getCurrentPosition() + progress);
                        mMediaController.show();
                    }
                    x1 = 0;
                    x2 = 0;
                    progress = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                x2 = (int) motionEvent.getX();
                progress = (x2 - x1) * 100;
                if (Math.abs(progress) > 8000) {
                    long currentSP = mVideoView.getCurrentPosition();
                    showSelectTime.setVisibility(View.VISIBLE);
                    // When the target is below 2 or beyond the duration, the seek bar is left
                    // alone. The label shows 00:00 for targets at or below 0, or the duration for
                    // targets at or past the end.
                    if (mVideoView.getCurrentPosition() + progress < 2 || mVideoView.getCurrentPosition() + progress > mVideoView.getDuration()) {
                        if (mVideoView.getCurrentPosition() + progress <= 0) {
                            showSelectTime.setText("00:00");
                        }
                        if (mVideoView.getCurrentPosition() + progress >= mVideoView.getDuration()) {
                            showSelectTime.setText(DMediaController.generateTime(mVideoView.getDuration()));
                        }
                    } else {
                        showSelectTime.setText(DMediaController
                                .generateTime(mVideoView.getCurrentPosition() + progress));
                        // The seek bar takes the target as a fraction of the duration scaled by
                        // 1000. For example, position 30000 with progress 9000 over a duration of
                        // 120000 gives (30000000+9000000)/120000 = 325.
                        mProgress.setProgress((int) ((currentSP * 1000 + progress * 1000) / mVideoView.getDuration()));
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back and menu in landscape request portrait, and the event is consumed. Default
        // back handling therefore does not run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            //在横屏状态要返回，除弹窗以外其他情况都先竖排
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }


        // Other keys, and back or menu in portrait, take the default path, so back in portrait
        // leaves the screen.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Landscape makes the frame match the parent's width at screenHeight tall and enters immersive
     * mode; portrait restores the 16:9 frame and leaves it. The controller is hidden in both
     * cases, and screen sizes are re-read first so the new dimensions are used.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initScreenInfo();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            reDrawVideoView(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
            mMediaController.hide();
            initScreenOption(true);
        } else {
            reDrawVideoView(screenWidth, screenWidth * 9 / 16);
            mMediaController.hide();
            initScreenOption(false);
        }
    }

    //初始化ViewPage和TabLayout
    private void initViewPager(Live live) {
        // Builds a single Detail tab holding a VideoDescFragment. The Live is passed under
        // "LiveInfoModel" with putSerializable, so Live must be Serializable. Titles and fragments
        // are matched by list position when handed to FragmentAdapter.
        List<Fragment> fragments = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.Detail));
        VideoDescFragment videoDescFragment = new VideoDescFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("LiveInfoModel", live);
        videoDescFragment.setArguments(bundle);
        fragments.add(videoDescFragment);
        mFragmentAdapteradapter = new FragmentAdapter(getSupportFragmentManager(), fragments, stringList);
        mViewPager.setAdapter(mFragmentAdapteradapter);
        mTabLayout.setTabsFromPagerAdapter(mFragmentAdapteradapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection in step with swipes.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * RadioButton单选回调
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Both cases check the show flags before switching streams. A PPT choice that is not
        // allowed re-checks the live button instead of switching.
        switch (i) {
            case R.id.ppt_radio_btn:
                if (!liveInfo.getIsShowPpt()) {
                    liveRadioBtn.setChecked(true);
                    return;
                }
                // Switching also replaces mVideoPath, so reconnects follow the chosen stream.
                changeVideoFlow(liveInfo.getPptVideoTapeAddress());
                break;
            case R.id.live_radio_btn:
                if (!liveInfo.getIsShowLive()) {
                    liveRadioBtn.setChecked(false);
                    return;
                }
                changeVideoFlow(liveInfo.getLiveVideoTapeAddress());
                break;
            default:
                break;
        }
    }


    /**
     * Returns true for every code. Only -2003 and -3 schedule a reconnect, -1 just shows the cover
     * again, and any other code is ignored.
     */
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            boolean isNeedReconnect = false;
            switch (errorCode) {
                case -2003:
                    // fall back to software decoding before reconnecting
                    setOptions(0);
                    isNeedReconnect = true;
                    break;
                case -3:
                    isNeedReconnect = true;
                    break;
                case -1:
                    mCoverView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            if (isNeedReconnect) {
                sendReconnectMessage();
            }
            return true;
        }
    };

    /**
     * A fresh AVOptions is built on each call, so every value is set again. codecType 2 is used on
     * the first load and 0 after error -2003.
     */
    private void setOptions(int codecType) {
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", mIsLiveStreaming);
        options.setInteger("mediacodec", codecType);
        mVideoView.setAVOptions(options);
    }

    /**
     * Bound to the main looper, so reconnect work touches the views on the UI thread. While the
     * network is down it re-posts through sendReconnectMessage, polling every 500 ms with a
     * loading toast each time until the network returns; onDestroy ends the loop.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case MESSAGE_ID_RECONNECTING:
                    if (!LiveUtils.isNetworkAvailable(LiveDetailActivity.this)) {
                        sendReconnectMessage();
                        return;
                    }
                    // Replays the stored path with the referer header, the same way the first load
                    // did.
                    mVideoView.setVideoPath(mVideoPath.trim(), PublicTools.getRefererHeader());
                    mVideoView.start();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Clearing all pending messages first keeps at most one reconnect queued, so a burst of errors
     * leads to a single retry 500 ms after the last one.
     */
    private void sendReconnectMessage() {
        ToastUtil.show(this, R.string.Loading);
        mLoadingView.setVisibility(View.VISIBLE);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    /**
     * Puts the same name on the page title and on the media controller's title text.
     */
    private void setPPTOrLiveName(String name) {
        liveName.setText(name);
        fLiveName.setText(name);
    }
}
