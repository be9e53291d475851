/*
 * Shows a course's activities and plays its video courseware inline, while sending other
 * courseware kinds to their own screens. onCreate reads the plan id and object type from the
 * intent and asks the model for the zone or online activity list. getDataSuccess fills acts, then
 * either selects the first activity or shows ActivityListFragment. getCourseData stores the chosen
 * activity in static and instance fields and posts "GetCourseData". CourseEvent messages arrive
 * over EventBus between registration in onCreate and unregistration in onDestroy; their handler
 * switches on the ware type, plays video through PlayVideo or launches another activity, and
 * reports learning progress through update.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdfdemo.NativePDFActivity;
import com.artifex.mupdfdemo.PDFMainActivity;
import com.google.gson.Gson;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.course.RichTextActivity;
import hw.code.learningcloud.com.liuhuang.AllInfo.CourseRoot;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.AllInfo.RecordData;
import hw.code.learningcloud.com.liuhuang.Download.DownloadManager;
import hw.code.learningcloud.com.liuhuang.DownloadDataTable.orm.OrmHelper;
import hw.code.learningcloud.com.liuhuang.VideoAdapter.StopVideo;
import hw.code.learningcloud.com.liuhuang.VideoFragment.ActivityListFragment;
import hw.code.learningcloud.com.liuhuang.VideoFragment.Course_Fragment;
import hw.code.learningcloud.com.liuhuang.service.interaction.PostGetServiceData;
import hw.code.learningcloud.com.liuhuang.utils.ScreenUtils;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.constant.TransferConstant;
import hw.code.learningcloud.event.CourseEvent;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.exam.dialog.ASimpleDialog;
import hw.code.learningcloud.examination.ExamHomeActivity;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.cache.CacheManager;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.listener.OnSignUpComplate;
import hw.code.learningcloud.questionnaire.QuestionDetailActivity;
import hw.code.learningcloud.questionnaire.model.QuestionInfoData;
import hw.code.learningcloud.questionnaire.model.QuestionRootBean;
import hw.code.learningcloud.questionnaire.view.GetMainData;
import hw.code.learningcloud.questionnaire.view.IQuestionData;
import hw.code.learningcloud.questionnaire.view.IQuestionMain;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.Encryption;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.SignUpUtil;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.view.MPSWaitDialog;
import hw.code.learningcloud.zone.OJTActivity;
import hw.code.learningcloud.zone.model.IVideoMainModel;
import hw.code.learningcloud.zone.model.VideoMainModel;
import hw.code.learningcloud.zone.pojo.Activitys;
import hw.code.learningcloud.zone.presenter.IVideoMainPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程详情页面
 */
public class VideoMainActivity extends FragmentActivity implements IVideoMainPresenter,
        ActivityListFragment.OnAttenClickListener, View.OnClickListener, View.OnTouchListener {

    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so onConfigurationChanged passes it as the
     * width to make the video area fill its parent in landscape.
     */
    private static final int FULL_WIDTH = -1;
    private static final int FULL_HEIGHT = -1;
    /**
     * Overwritten with the selected activity id in getCourseData and sent as ActivityId in update
     * and as activityId to the exam screen; being static, it keeps its last value after this
     * screen closes.
     */
    public static String id = "";//用于专区传参
    /**
     * Taken from the "PlanID" intent extra in onCreate, so it is null when the extra is absent; it
     * goes into both list requests and into every update call.
     */
    public static String planId = "";//用于专区传参,在线传参
    /**
     * Created empty in onCreate; the same list object is handed to ActivityListFragment, so the
     * positions passed to onClick(int) index straight into it.
     */
    private List<Activitys> acts;
    /**
     * Read from "ObjectType" with default -1, so any value other than 1, including a missing
     * extra, takes the online branches.
     */
    private int objectType;//判断跳转的是否是专区详情（专区=1，在线=2）
    /**
     * URL of the current video courseware, set only in the video case of the CourseEvent handler
     * and nulled in onDestroy; it is also the SharedPreferences key for the saved position and the
     * value StopVideo events are matched against.
     */
    private static String mVideoUrl;
    /**
     * Both flags default to false when the intent lacks them and are forwarded unchanged to the
     * PDF, rich-text and comment screens.
     */
    private boolean isShowDiscussion;//是否显示讨论按钮
    private boolean isShowNote;//是否显示笔记按钮
    private PLVideoTextureView mVideoView;
    /**
     * Refreshed by initScreenInfo in initView and on every configuration change; portrait height
     * is always derived from screenWidth.
     */
    private int screenWidth;
    private int screenHeight;
    private MediaController mediaController;
    public static String courseName = "";//用于评论页面判断
    /**
     * Hosts the course content; the download handler reads its CourseRoot, and its arguments carry
     * ZONE_KEY.
     */
    private Course_Fragment cF;
    private boolean isShowDescription;//判断是否显示课程简介按钮
    private String Description;
    /**
     * Static handle to the PostGetServiceData singleton, fetched in onCreate.
     */
    public static PostGetServiceData postGetServiceData;
    /**
     * Set to the exam courseware's id just before the exam screen opens.
     */
    public static String activityWareCourseId = "";
    /**
     * Copied from the selected activity in getCourseData; isExpire must be true, together with
     * SignStatus 1, before the download list can open.
     */
    private boolean isDownLoad;
    private boolean isExpire;
    private CacheManager cacheManager;
    /**
     * getCourseData leaves these as "" rather than null; the OJT case falls back to them when the
     * event carries no times.
     */
    private String courseStartTime;
    private String courseEndTime;
    /**
     * loadingView is the player's buffering indicator; coverView lies over the player and blocks
     * interaction while no video courseware is selected.
     */
    private LinearLayout loadingView;
    private RelativeLayout coverView;
    private IVideoMainModel iVideoMainModel;
    /**
     * Created once on the first getDataSuccess call, so it is null until data arrives; the list
     * button checks for that before showing it.
     */
    private ActivityListFragment activityListFragment;
    private ImageButton imageButton;
    /**
     * Read from preferences in initData with default true; isShowFloatComment needs both these and
     * the intent flags before it shows a button.
     */
    private boolean canShowDiscuss;
    private boolean canShowNote;
    /**
     * Per the sign-up comments, 0 means not signed up and 1 means signed up; only 1 enables
     * downloads and the comment/note screen.
     */
    private int SignStatus;
    private OrientationEventListener mOrientationEventListener;
    Intent intentDownLoadService;

    /**
     * Wrapper around the player; reDrawVideoView resizes it, and its touch listener drives seeking
     * by drag, attached only while a video courseware is active.
     */
    private View mRootView;
    /**
     * LearnLong preferences keyed by video URL, holding the last position in seconds; update reads
     * the same store back as PlayNow.
     */
    private SharedPreferences mVideoPrefs;
    private ImageButton ib_download;
    /**
     * Wait dialog shown while the questionnaire data is being fetched.
     */
    private MPSWaitDialog mDialog;
    /**
     * Overlay that previews the target time during a horizontal drag.
     */
    private TextView showSelectTime;

    //获取数据之后通过EventBus通知课程数据已更新
    private void getCourseData(int position) {
        // position must be a valid index into acts; every field below is taken from that one
        // entry.
        id = acts.get(position).getActivityId();
        courseName = acts.get(position).getActivityName();
        courseStartTime = acts.get(position).getStartTime();
        // Null or empty times become "", so later string building and the OJT fallback never see
        // null.
        courseStartTime = TextUtils.isEmpty(courseStartTime) ? "" : courseStartTime;
        courseEndTime = acts.get(position).getEndTime();
        courseEndTime = TextUtils.isEmpty(courseEndTime) ? "" : courseEndTime;
        // These TextViews are assigned at the end of initView, so this method relies on initView
        // having run first.
        courseNameTv.setText(courseName);
        // Label reads the StartEndDate resource followed by the formatted start time, "~", and the
        // formatted end time.
        courseTimeTv.setText(getResources().getString(R.string.StartEndDate)+TimeUtils.getTimeStringNotToLoc3(courseStartTime)+"~"+TimeUtils.getTimeStringNotToLoc3(courseEndTime));
        SignStatus = acts.get(position).getSignStatus();
        isDownLoad=acts.get(position).getIsDownload();
        isExpire=acts.get(position).isExpire();
        // Posted after every field is set, so a subscriber that reads the static id or courseName
        // sees the newly selected activity.
        EventBus.getDefault().post(new MessageEvent("GetCourseData"));
    }

    @Override
    public void getDataSuccess(List<Activitys> list, boolean isUpdate) {

        // When isUpdate is true, acts is refilled in place and pushed to the existing fragment;
        // this branch needs activityListFragment from an earlier call with false.
        if (isUpdate) {
            acts.clear();
            acts.addAll(list);
            activityListFragment.setActivitysList(acts);
        } else {
            acts.addAll(list);
            activityListFragment = new ActivityListFragment(this, acts);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.content_layout);
            // The dialog is sized to the content area's measured height, which is 0 if that layout
            // has not been measured yet.
            int layoutHeight = layout.getMeasuredHeight();
            activityListFragment.setDialogHeight(layoutHeight);

            activityListFragment.setOnAttenClickListener(this);
            //第一个activity已报名且已开课时直接选中，否则弹出activity列表
            if (!acts.isEmpty() && acts.get(0).getSignStatus() == 1 && acts.get(0).isExpire()) {
                acts.get(0).setCheckd(true);
                getCourseData(0);
            } else if (activityListFragment != null) {
                activityListFragment.show(getSupportFragmentManager(), TAG);
            }
        }
    }

    @Override
    public void onClick(final int position) {
        // Four outcomes: not signed up but started leads to sign-up; signed up and started selects
        // the activity; in both cases where the activity has not started, only a toast is shown.
        if (acts.get(position).getSignStatus() == 0) {                   //0 未报名 1已报名
            if (acts.get(position).isExpire()) {                         //true 已开课, false未开课
                // Sign-up uses the activity id, the fixed type 2 and the activity's enroll type;
                // the callback acts only on result code 1000, and any other code leaves everything
                // unchanged.
                new SignUpUtil(this, acts.get(position).getActivityId(), 2, acts.get(position).getEnrollType()).setPostCompeleteListener(new OnSignUpComplate() {
                    @Override
                    public void postCompelete(int code) {
                        if (code == 1000) {
                            // The local entry is marked signed before getCourseData, so SignStatus
                            // becomes 1 at once without waiting for the refreshed list.
                            acts.get(position).setSignStatus(1);
                            getCourseData(position);
                            activityListFragment.dismiss();
                            if (objectType == 1) {
                                // The refresh repeats onCreate's zone or online choice but with
                                // isUpdate true, which routes the result to the in-place
                                // replacement branch of getDataSuccess.
                                iVideoMainModel.getZoneActivityList(planId, true);
                            } else {
                                iVideoMainModel.getOnlineActivityList(planId, true);
                            }
                            EventBus.getDefault().post(new MessageEvent("UpDateBtnText"));
                        }
                    }
                });
            } else {
                ToastUtil.show(this, getResources().getString(R.string.MsgCourseNotStart));
            }
        } else {
            if (acts.get(position).isExpire()) {                         //true 已开课, false未开课
                getCourseData(position);
                activityListFragment.dismiss();
            } else {
                ToastUtil.show(this, getResources().getString(R.string.MsgCourseNotStart));
            }
        }
    }

    /**
     * Set when the comment/note screen returns (request code 3) and consumed once by
     * handlePrepared.
     */
    private boolean isFromComment;//判断是否来自评论页面

    /**
     * Runs on every prepare; it shows the controller and buffering view, then resumes at the
     * position saved before opening the comment screen, or starts from 0 otherwise.
     */
    void handlePrepared(PLMediaPlayer plMediaPlayer, int i) {
        mediaController.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        if (isFromComment) {
            mVideoView.seekTo(mPreviousPlayPosition);
            isFromComment = false;
        } else {
            mVideoView.seekTo(0);
        }
    }

    /**
     * Index into the three speed steps, starting at 1 to match the initial "1.0X" label.
     */
    private int speed = 1;
    private TextView speedView;

    private void initView() {
        // The cancel callback is empty, so cancelling the dialog only closes it.
        mDialog = new MPSWaitDialog(this, this.getResources().getString(R.string.Loading), true, new MPSWaitDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        mVideoView = (PLVideoTextureView) findViewById(R.id.view_VideoView);
        loadingView = (LinearLayout) findViewById(R.id.video_LoadingView);
        coverView = (RelativeLayout) findViewById(R.id.video_coverlayout);
        mediaController = (MediaController) findViewById(R.id.video_media_play_controler);
        // Cover, controller and buffering indicator are attached to the player before any path is
        // set.
        mVideoView.setCoverView(coverView);
        mVideoView.setMediaController(mediaController);
        mVideoView.setBufferingIndicator(loadingView);
        //左下菜单隐藏
        mediaController.setVisibility(View.GONE);
        //缓冲时候的动画
        loadingView.setVisibility(View.GONE);
        // Passes 2 as the mediacodec option; see setOptions.
        setOptions(2);
        //VideoView 3个监听器
        mVideoView.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer plMediaPlayer, int i) {
                handlePrepared(plMediaPlayer, i);
            }
        });
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);

        // The float comment and note buttons belong to the controller; courseware is still null
        // here, so isShowFloatComment hides both.
        ib_float_comment = mediaController.getCommentBtn();
        ibFloatNote = mediaController.getNoteBtn();

        mediaController.getBackBtn().setOnClickListener(onBackBtnClick);
        mediaController.getmFullScreenBtn().setOnClickListener(onFullScreenClick);
        isShowFloatComment(courseware);

        //获取配置
        configuration = getResources().getConfiguration();
        mRootView = findViewById(R.id.screen_wrapper_layout);
        mRootView.setOnTouchListener(this);
        mVideoPrefs = LearnLong.getLearnLongSP(this);
        initScreenInfo();
        // Height is 9/16 of the width with integer division, e.g. width 1080 gives 9720 / 16 =
        // 607.
        reDrawVideoView(screenWidth, screenWidth * 9 / 16);
        findViewById(R.id.video_header_titlebar_back2).setOnClickListener(onBackBtnClick);
        findViewById(R.id.video_float_download2).setOnClickListener(onDownLoadBtnClick);
        speedView = mediaController.getSpeedView();
        speedView.setOnClickListener(onSpeedClick);
        showSelectTime = (TextView) findViewById(R.id.showSelectTime);

        // ZONE_KEY is true only for objectType 1, so the fragment learns whether this is a zone
        // course.
        cF = new Course_Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ZONE_KEY", objectType == 1);
        cF.setArguments(bundle);
        setContentFragment(cF);
        // A fixed path is loaded, started and paused at once. The cover, the disabled controller
        // and the removed touch listener then keep the player inert until the video case of the
        // CourseEvent handler undoes all three.
        mVideoView.setVideoPath("http://www.learning.example");
        mVideoView.start();
        mVideoView.pause();
        //让VideoView不可点击
        coverView.setVisibility(View.VISIBLE);
        if (mediaController != null) {
            mediaController.setEnabled(false);
        }
        mRootView.setOnTouchListener(null);
        // The controller's download button and the title bar's download button share one handler.
        ib_download = mediaController.getDownloadBtn();
        ib_download.setOnClickListener(onDownLoadBtnClick);

        courseNameTv = (TextView) findViewById(R.id.video_main_coursename);
        courseTimeTv = (TextView) findViewById(R.id.video_main_coutsetime);
    }

    private TextView courseTimeTv;
    private TextView courseNameTv;

    private View.OnClickListener onSpeedClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cycles 1 → 2 → 0 → 1: index 2 is labelled 2.0X, 0 is labelled 0.5X and 1 is labelled
            // 1.0X, each paired with the value given to setPlaySpeed.
            speed = (speed + 1) % 3;
            switch (speed) {
                case 0:
                    speedView.setText("0.5X");
                    mVideoView.setPlaySpeed(65538);
                    break;
                case 1:
                    speedView.setText("1.0X");
                    mVideoView.setPlaySpeed(65537);
                    break;
                case 2:
                    speedView.setText("2.0X");
                    mVideoView.setPlaySpeed(131073);
                    break;
            }
        }
    };
    private View.OnClickListener onDownLoadBtnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The download list opens only when the fragment already has course data, the user is
            // signed up and the activity has started; otherwise a DisableDownload toast is shown.
            CourseRoot courseRoot = (cF != null) ? cF.getCourseRoot() : null;
            if((courseRoot!=null)&&(SignStatus == 1)&&(isExpire) ) {
                Intent intent = new Intent(VideoMainActivity.this, DownListActivity.class);
                intent.putExtra("data", courseRoot.getResultData());
                startActivity(intent);
            } else {
                Toast.makeText(VideoMainActivity.this, R.string.DisableDownload, Toast.LENGTH_SHORT).show();
            }
        }
    };
    private View.OnClickListener onBackBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // In landscape this only returns to portrait; in portrait it closes the screen; any
            // other orientation value does nothing.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            }
        }
    };

    private View.OnClickListener onFullScreenClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles between portrait and sensor landscape, which allows either landscape side;
            // the video area is resized in onConfigurationChanged.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    };

    private Timer timer = new Timer();//定时器

    // 将地址中的 https 替换为 http
    private String repHttp(String url) {
        return url.replace("https", "http");
    }

    //视频加载失败，提示视频文件已损坏
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            // The broken-file toast appears only for a local file with a URL set and an error code
            // other than -2008; true is returned for every error.
            if (errorCode != -2008 && !TextUtils.isEmpty(mVideoUrl) && isLocal) {
                Toast.makeText(VideoMainActivity.this, R.string.FileBroken, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    };

    //视频播放到结束的时候
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            // A local file was decrypted for playback, so it is encrypted again once playback
            // ends.
            if (isLocal) {
                Encryption.getInstance().encryptVideo(path);
            }
            // Reports 100% with isUpdateRecordId false, so the current recordId is reused and
            // PlayNow is read from the saved position.
            update(VideoMainActivity.this, courseware, 100, false);
        }
    };
    long isFirstPlay = 0;
    private ImageButton ib_float_comment;
    private ImageButton ibFloatNote;

    private void initScreenOption(boolean isLandscape) {
        // Runs only on API 19 and above, where SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists; older
        // devices keep their system bars in both orientations.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            // Hide both the navigation bar and the status bar.
            // SYSTEM_UI_FLAG_FULLSCREEN is only available on Android 4.1 and higher, but as
            // a general rule, you should design your app to hide the status bar whenever you
            // hide the navigation bar.

            if (isLandscape) {
                // In landscape both bars are hidden in sticky immersive mode and the window is
                // made fullscreen.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                // In portrait only the sticky flag remains; FLAG_FULLSCREEN is cleared through the
                // window attributes, and FLAG_LAYOUT_NO_LIMITS is cleared as well.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~ WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }
    Configuration configuration; //屏幕状态

    private void initScreenInfo() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The stored sizes come from ScreenUtils, not from the DisplayMetrics filled above.
        screenWidth = ScreenUtils.getScreenWidth(VideoMainActivity.this);
        screenHeight = ScreenUtils.getScreenHeight(VideoMainActivity.this);
    }

    private void reDrawVideoView(int width, int height) {
        // Requires mRootView to sit inside a RelativeLayout, because its layout params are cast to
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) (mRootView.getLayoutParams());
        params.width = width;
        params.height = height;
        mRootView.setLayoutParams(params);
    }

    /**
     * x1 is the X of the finger-down point, x2 the latest move X, and progress the seek offset in
     * milliseconds derived from them.
     */
    private int x1 = 0;
    private int x2 = 0;
    private int progress = 0;

    //左右滑动调整播放进度
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each pixel of horizontal drag counts as 100 ms. A 100 px drag right gives 10000, which
        // is over 8000, so a preview appears and release seeks 10 s forward. A drag of 80 px or
        // less gives at most 8000 and is ignored. Every event is consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Only a drag past the threshold seeks on release, and the coordinates and offset
                // are reset only in that case; the preview is hidden there too.
                if (Math.abs(progress) > 8000) {
                    showSelectTime.setVisibility(View.GONE);
                    if (progress != 0) {
                        mVideoView.seekTo(mVideoView.getCurrentPosition() + progress);
                        mediaController.show();
                        x1 = 0;
                        x2 = 0;
                        progress = 0;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                x2 = (int) event.getX();
                progress = (x2 - x1) * 100;
                if (Math.abs(progress) > 8000) {
                    long currentPosition = mVideoView.getCurrentPosition();
                    showSelectTime.setVisibility(View.VISIBLE);
                    // Inside the range the preview shows the target time, and the bar is set to
                    // target × 1000 / duration, e.g. position 30000, offset 10000 and duration
                    // 200000 give 200.
                    if ((mVideoView.getCurrentPosition() + progress) >= 2 && (mVideoView.getCurrentPosition() + progress) <= mVideoView.getDuration()) {
                        showSelectTime.setText(MediaController.generateTime(mVideoView.getCurrentPosition() + progress));
                        mediaController.getmProgress().setProgress((int) ((mVideoView.getCurrentPosition() * 1000 + progress * 1000) / (mVideoView.getDuration())));
                    } else {
                        // Outside the range the preview is pinned to 00:00 below zero or to the
                        // full duration above the end.
                        if ((mVideoView.getCurrentPosition() + progress) <= 0) {
                            showSelectTime.setText("00:00");
                        }
                        if ((mVideoView.getCurrentPosition() + progress) >= mVideoView.getDuration()) {
                            showSelectTime.setText(MediaController.generateTime(mVideoView.getDuration()));
                        }
                    }
                }
                break;

        }
        return true;
    }

    @Subscribe//全局订阅者
    public void onEventMainThread(StopVideo event) {
        // Matches by URL against the current video; on a match the event's callback runs, and
        // isLocal is cleared so later pause or completion does not encrypt the path.
        if (event.getUrl().equals(mVideoUrl)) {
            if (event.getCallBack() != null) {
                event.getCallBack().callBack();
            }
            isLocal = false;
        }
    }

    /**
     * Current courseware, replaced by every CourseEvent case except the two dialog-only types;
     * null before the first event and after onDestroy.
     */
    private Courseware courseware;

    public void PlayVideo() {
        // mVideoUrl is assigned just before the only call; an empty URL returns early, leaving
        // path and isLocal as they were.
        if (mVideoUrl.isEmpty()) {
            return;
        }

        // Reset first, so a streamed URL never triggers the encrypt/decrypt steps tied to isLocal.
        isLocal = false;
        if (DownloadManager.getDownloadedstatus(courseware) == -3) {
            // A local file is used only when the download database also has a record for this
            // courseware; otherwise the file is deleted and the URL is streamed.
            if (OrmHelper.getInstance().isExise(courseware)) {//数据库中存在该条下载记录时播放本地文件
                path = DownloadManager.getPath(courseware);
                // decryptVideo is called on the same path the player then opens; savePauseTime and
                // the completion listener encrypt it again while isLocal is true.
                Encryption.getInstance().decryptVideo(path);
                isLocal = true;
            } else {
                DownloadManager.deleteFile(courseware);
                path = mVideoUrl;
            }
        } else if (DownloadManager.getDownloadedstatus(courseware) == 0 && new File(DownloadManager.getPath(courseware)).exists()) {
            if (OrmHelper.getInstance().isExise(courseware)) { //数据库中存在该条下载记录时播放本地文件

                path = DownloadManager.getPath(courseware);
                Encryption.getInstance().decryptVideo(path);
                isLocal = true;
            } else {
                DownloadManager.deleteFile(courseware);
                path = mVideoUrl;
            }
        } else {
            path = mVideoUrl;
        }
        // The path is trimmed and sent with the referer header from PublicTools.
        mVideoView.setVideoPath(path.trim(), PublicTools.getRefererHeader());
        mVideoView.start();
    }

    private boolean isLocal;
    private String path = "";

    private void initData() {
        cacheManager = CacheManager.INSTANCE;
        canShowDiscuss = PreferenceUtil.getBoolean("can_disscuss", true);
        canShowNote = PreferenceUtil.getBoolean("can_comment", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.video_activity_main);
        postGetServiceData = PostGetServiceData.getInstance(this);
        // Registered here and unregistered in onDestroy, so the CourseEvent and StopVideo handlers
        // fire only in between.
        EventBus.getDefault().register(this);
        iVideoMainModel = new VideoMainModel(this);
        acts = new ArrayList<>();
        imageButton = (ImageButton) findViewById(R.id.start_list_imgview);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((activityListFragment != null) && (!activityListFragment.isAdded())) {
                    activityListFragment.show(getSupportFragmentManager(), TAG);
                }
            }
        });
        planId = getIntent().getStringExtra("PlanID");
        objectType = getIntent().getIntExtra("ObjectType", -1);
        isShowNote = getIntent().getBooleanExtra("isShowNote", false);
        isShowDiscussion = getIntent().getBooleanExtra("isShowDiscussion", false);

        // The list request goes out before initView; its result comes back through getDataSuccess.
        if (objectType == 1) {
            iVideoMainModel.getZoneActivityList(planId, false);
        } else {
            iVideoMainModel.getOnlineActivityList(planId, false);
        }
        initData();
        // initView runs after the intent extras are read, because it passes objectType == 1 to
        // Course_Fragment as ZONE_KEY.
        initView();
    }

    private void setOptions(int codec) {
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);

        options.setInteger("mediacodec", codec);

        options.setInteger("live-streaming", 2);
        mVideoView.setAVOptions(options);
    }

    @Override
    protected void onResume() {
        // Local files may have been encrypted again by savePauseTime during onPause, so they are
        // decrypted before playback resumes.
        startTime = System.currentTimeMillis();
        if (isLocal) {
            Encryption.getInstance().decryptVideo(path);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        isCanSee = false;
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        // The position in milliseconds is kept for the comment-return seek; progress is saved only
        // when it is non-zero.
        mPreviousPlayPosition = mVideoView.getCurrentPosition();
        if (mPreviousPlayPosition != 0) {
            savePauseTime();
        }
        super.onPause();
    }

    private void savePauseTime() {
        // Acts only for video courseware (type 2) with a URL; the outgoing video's state is saved
        // before CourseEvent cases replace courseware.
        if (courseware != null && courseware.getWareType() == 2) {
            if (mVideoUrl != null) {
                long duration = courseware.getWareLenght();
                long currentPosition = mVideoView.getCurrentPosition();
                int progerss = 0;
                if (duration != 0) {
                    // The formula treats getWareLenght as seconds and the position as
                    // milliseconds, e.g. length 600 and position 150000 give 100 × 150000 / 600000
                    // = 25%; a length of 0 leaves the percentage at 0.
                    progerss = (int) ((100 * currentPosition) / (duration * 1000));
                }
                if (isLocal) {
                    Encryption.getInstance().encryptVideo(path);
                }
                // update db progress
                if (mVideoUrl != null) {
                    try {
                        // Stores the position in seconds (150 in the example) under the video URL;
                        // update then reads it back as PlayNow.
                        mVideoPrefs.edit().putLong(mVideoUrl, currentPosition / 1000).apply();
                        // The server is updated only for a percentage strictly between 0 and 100,
                        // so positions that round to 0% are stored locally only.
                        if ((progerss > 0) && (progerss < 100)) {
                            update(VideoMainActivity.this, courseware, progerss, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void isShowFloatComment(Courseware courseware) {
        // Buttons appear only for video courseware in zone mode (objectType 1). showType becomes 1
        // for discussion only, 2 for note only, 3 for both, and keeps its previous value when
        // neither is allowed.
        if (courseware != null && courseware.getWareType() == 2 && objectType == 1) {
            if (isShowDiscussion && canShowDiscuss) {
                showType = 1;
                ib_float_comment.setVisibility(View.VISIBLE);
                ib_float_comment.setOnClickListener(this);
            } else {
                ib_float_comment.setVisibility(View.GONE);
            }
            if (isShowNote && canShowNote) {
                showType = 2;
                ibFloatNote.setVisibility(View.VISIBLE);
                ibFloatNote.setOnClickListener(this);
            } else {
                ibFloatNote.setVisibility(View.GONE);
            }
            if (isShowDiscussion && isShowNote && canShowDiscuss && canShowNote) {
                showType = 3;
            }

        } else {
            ib_float_comment.setVisibility(View.GONE);
            ibFloatNote.setVisibility(View.GONE);
        }
    }

    /**
     * Sent to CommentActivity as TYPE_KEY; its value comes from isShowFloatComment.
     */
    private int showType;
    private long startTime;
    /**
     * Milliseconds, captured before opening the comment screen and on every pause.
     */
    private long mPreviousPlayPosition = 0;
    private float controlSpeed = 1.0f;
    /**
     * true while a video courseware has been selected; onPause resets it.
     */
    private boolean isCanSee = false;


    @Subscribe
    public void onEventMainThread(CourseEvent event) {
        // The float buttons are re-evaluated for the new courseware before the switch, even for
        // types that do not replace courseware.
        Courseware mCourseware = event.getCourseware();
        isShowFloatComment(mCourseware);

        if (mCourseware != null) {
            // Any type other than video, eLab (22) or SCORM (26) pauses and covers the player;
            // those three leave it as it is.
            if (mCourseware.getWareType() != 2 && mCourseware.getWareType() != 22 && mCourseware.getWareType() != 26) {
                mVideoView.pause();
                //让VideoView不可点击
                coverView.setVisibility(View.VISIBLE);
                mediaController.setEnabled(false);
                mRootView.setOnTouchListener(null);
            }
            switch (mCourseware.getWareType()) {
                case 1:  //pdf
                    // Saving first records progress for the outgoing video before courseware is
                    // replaced.
                    savePauseTime();
                    courseware = mCourseware;
                    // Downloaded PDFs open locally after being decrypted; all others open from
                    // their URL. Both use request code 1, so the returned PROGRESS is reported in
                    // onActivityResult.
                    if (DownloadManager.getDownloadedstatus(courseware) == -3) {
                        Intent intent = new Intent(VideoMainActivity.this, NativePDFActivity.class);
                        String pdfurl = DownloadManager.getPath(courseware);
                        Encryption.getInstance().decryptVideo(pdfurl);
                        intent.putExtra("pdfPath", pdfurl);
                        intent.putExtra("pdfName", courseware.getWareName());
                        intent.putExtra("ActivityCourseWareId", courseware.getActivityWareId());
                        intent.putExtra("FromDownList", false);
                        intent.putExtra("isShowDiscussion", isShowDiscussion);
                        intent.putExtra("isShowNote", isShowNote);
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(VideoMainActivity.this, PDFMainActivity.class);
                        intent.putExtra("PDFUrl", courseware.getUrl());
                        intent.putExtra("pdfName", courseware.getWareName());
                        intent.putExtra("ActivityCourseWareId", courseware.getActivityWareId());
                        intent.putExtra("isShowDiscussion", isShowDiscussion);
                        intent.putExtra("isShowNote", isShowNote);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case 2://视频
                    // Choosing the video that is already loaded returns at once, so playback
                    // continues and startTime is not reset.
                    if (this.courseware != null && this.courseware.getActivityWareId().equals(mCourseware.getActivityWareId())) {
                        return;
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    coverView.setVisibility(View.GONE);
                    mediaController.setEnabled(true);
                    // Restores the drag-to-seek listener that initView and the non-video cases
                    // removed.
                    mRootView.setOnTouchListener(this); // video view may disabled
                    isCanSee = true;
                    savePauseTime();
                    this.courseware = mCourseware;
                    // isUpdateRecordId true clears recordId, so this 0% report opens a new
                    // learning record whose id the response stores.
                    update(VideoMainActivity.this, this.courseware, 0, true);
                    mVideoUrl = mCourseware.getUrl();
                    PlayVideo();
                    break;
                case 20: // Exam 考试
                    savePauseTime();
                    courseware = mCourseware;
                    Intent exmaintent = new Intent(VideoMainActivity.this, ExamHomeActivity.class);
                    // The exam id is the courseware's object id; the activity id comes from the
                    // static id set in getCourseData.
                    exmaintent.putExtra("examid", ("" + courseware.getObjectId()));
                    exmaintent.putExtra("activityId", id);
                    activityWareCourseId = mCourseware.getActivityWareId();
                    exmaintent.putExtra("activityCoursewareId", activityWareCourseId);
                    startActivity(exmaintent);
                    break;
                case 21://问卷调查
                    savePauseTime();
                    courseware = mCourseware;
                    // With no network nothing is shown, and the early return skips the startTime
                    // reset.
                    if (!PublicTools.isNetworkOk()) {
                        return;
                    }
                    mDialog.show();
                    new GetMainData().getQuestionData(new IQuestionMain() {
                        @Override
                        public void getResultComplete(final List<QuestionInfoData> questionInfoDatas) {
                            // Only the first entry of the returned list is read. State 1 shows
                            // "not started", state 3 shows "finished", and a paper count of 0 or
                            // less closes the dialog silently.
                            if (questionInfoDatas.get(0).getValidState() == 1) {
                                ToastUtil.show(VideoMainActivity.this, R.string.SurveyNotStart);
                                mDialog.dismiss();
                            } else if (questionInfoDatas.get(0).getValidState() == 3) {
                                ToastUtil.show(VideoMainActivity.this, R.string.SurveyFinished);
                                mDialog.dismiss();
                            } else {
                                if (questionInfoDatas.get(0).getTestPaperCount() <= 0) {
                                    mDialog.dismiss();
                                    return;
                                }
                                new GetMainData().getQuestionDetailData(new IQuestionData() {
                                    @Override
                                    public void getResultComplete(String questionDetailData) {
                                        try {
                                            Gson gson = new Gson();
                                            QuestionRootBean questionRootBean = gson.fromJson(questionDetailData, QuestionRootBean.class);
                                            int code = questionRootBean.getCode();
                                            // Only response code 100000 opens the detail screen,
                                            // which receives the raw JSON; answering is enabled
                                            // only when the user has not yet joined.
                                            if (code == 100000) {
                                                Intent intent = new Intent(VideoMainActivity.this, QuestionDetailActivity.class);
                                                intent.putExtra("StartDate", questionInfoDatas.get(0).getStartDateTime());
                                                intent.putExtra("EndDate", questionInfoDatas.get(0).getEndDateTime());
                                                intent.putExtra("CompleteCount", questionInfoDatas.get(0).getCompleteCount());
                                                intent.putExtra("EnrollCount", questionInfoDatas.get(0).getEnrollCount());
                                                intent.putExtra("InfoRemark", questionInfoDatas.get(0).getInfoRemark());
                                                intent.putExtra("InfoName", questionInfoDatas.get(0).getInfoName());
                                                intent.putExtra("Json", questionDetailData);
                                                intent.putExtra("questionInfoId", "" + courseware.getObjectId());
                                                intent.putExtra("ID", courseware.getActivityWareId());
                                                intent.putExtra("isTouchEnable", !(questionInfoDatas.get(0).isJoin()));
                                                startActivity(intent);
                                            } else {
                                                ToastUtil.show(VideoMainActivity.this, R.string.MsgNetworkException);
                                            }
                                            mDialog.dismiss();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onAfter() {
                                    }

                                    @Override
                                    public void onError() {
                                        mDialog.dismiss();
                                    }
                                }, courseware.getActivityWareId(), "" + courseware.getObjectId());
                            }
                        }

                        @Override
                        public void onError() {
                            mDialog.dismiss();
                            ToastUtil.show(VideoMainActivity.this, R.string.MsgNetworkException);
                        }
                    }, courseware.getActivityWareId(), "" + courseware.getObjectId());
                    break;
                case 23:
                    savePauseTime();
                    courseware = mCourseware;
                    Intent intent = new Intent(VideoMainActivity.this, RichTextActivity.class);
                    intent.putExtra("type", 23);
                    intent.putExtra("URL", "" + mCourseware.getUrl());
                    intent.putExtra("title", mCourseware.getWareName());
                    intent.putExtra("ActivityCourseWareId", mCourseware.getActivityWareId());
                    intent.putExtra("isShowDiscussion", isShowDiscussion);
                    intent.putExtra("isShowNote", isShowNote);
                    // Rich-text pages are reported as 100% complete in a new record before the
                    // page opens.
                    update(VideoMainActivity.this, mCourseware, 100, true);
                    startActivity(intent);
                    break;
                case 24:
                    savePauseTime();
                    courseware = mCourseware;
                    Intent wordIntent = new Intent(VideoMainActivity.this, RichTextActivity.class);
                    wordIntent.putExtra("type", 24);
                    // For this type the courseware content, not its URL, travels under the "URL"
                    // key.
                    wordIntent.putExtra("URL", "" + mCourseware.getContent());
                    wordIntent.putExtra("title", mCourseware.getWareName());
                    wordIntent.putExtra("isShowDiscussion", isShowDiscussion);
                    wordIntent.putExtra("isShowNote", isShowNote);
                    wordIntent.putExtra("ActivityCourseWareId", mCourseware.getActivityWareId());
                    update(VideoMainActivity.this, mCourseware, 100, true);
                    startActivity(wordIntent);
                    break;
                case 25: //OJT
                    savePauseTime();
                    courseware = mCourseware;
                    // Times carried by the event win over the activity's times; OJT uses request
                    // code 2.
                    String sTime = !TextUtils.isEmpty(event.getStartTime()) ? event.getStartTime() : courseStartTime;
                    String eTime = !TextUtils.isEmpty(event.getEndTime()) ? event.getEndTime() : courseEndTime;
                    Intent ojtIntent = new Intent(VideoMainActivity.this, OJTActivity.class);
                    ojtIntent.putExtra("ActivityCourseWareID", mCourseware.getActivityWareId());
                    ojtIntent.putExtra("CourseWareName", mCourseware.getWareName());
                    ojtIntent.putExtra(TransferConstant.IntentTAG.StartTime, sTime);
                    ojtIntent.putExtra(TransferConstant.IntentTAG.EndTime, eTime);
                    startActivityForResult(ojtIntent, 2);
                    break;
                case 22:
                    // eLab and SCORM types only show an informational dialog and leave courseware
                    // unchanged.
                    new ASimpleDialog().getASimpleDialog(this, getResources().getString(R.string.Tip), getString(R.string.MsgeLabApp), null).show();
                    break;
                case 26:
                    new ASimpleDialog().getASimpleDialog(this, getResources().getString(R.string.Tip), getString(R.string.MsgeScromApp), null).show();
                    break;
            }
            // Runs after every handled event except the paths that return early.
            startTime = System.currentTimeMillis();

        }
    }

    //更新课件学习进度；从笔记和讨论页面返回时让视频继续播放
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is never checked, so only the request code and the presence of data decide
        // what happens.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    // PDF return: PROGRESS (default 1) is reported to the server in a new record.
                    update(VideoMainActivity.this, courseware, data.getIntExtra("PROGRESS", 1), true);
                }
                break;
            case 2:
                if (data != null) {
                    // OJT return: only the local courseware is updated, raising learnLong if
                    // higher and granting credit at 100; no request is sent.
                    int progress = data.getIntExtra("PROGRESS", 0);
                    if(courseware == null){
                        return;
                    }
                    if (progress > courseware.getLearnLong()) {
                        courseware.setLearnLong(progress);
                    }
                    if (progress == 100) {
                        courseware.setCreditGet(courseware.getCredit());
                    }
                }
                break;
            case 3:
                // Comment return: the flag makes the next prepare seek back to
                // mPreviousPlayPosition instead of 0.
                isFromComment = true;
                mVideoView.start();
                break;
        }
    }

    /**
     * Only signed-up users on a video courseware can open the comment/note screen; the position is
     * saved first, and request code 3 restores it on return.
     */
    private void goToComment(boolean isNote){
        if (courseware != null) {
            //记录当前播放位置后进入讨论或笔记页面
            if (courseware.getWareType() == 2 && SignStatus == 1) {
                mPreviousPlayPosition = mVideoView.getCurrentPosition();
                Intent intent1 = new Intent(this, CommentActivity.class);
                intent1.putExtra("WARE_KEY", courseware);
                intent1.putExtra("TYPE_KEY", showType);
                intent1.putExtra("isNote",isNote);
                startActivityForResult(intent1, 3);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity; any other view is ignored.
        if (v == ib_float_comment) {
            goToComment(false);
        }else if(v == ibFloatNote){
            goToComment(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted before the static video URL and courseware are cleared and before unregistering.
        EventBus.getDefault().post(new MessageEvent("ZoneDetailReFresh"));
        mVideoUrl = null;
        courseware = null;
        EventBus.getDefault().unregister(this);
        // The player is stopped last, after this instance has left EventBus.
        mVideoView.destroyDrawingCache();
        mVideoView.stopPlayback();
    }

    @Override
    public void onBackPressed() {
        //改写物理按键返回的逻辑
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initScreenInfo();
        // Landscape uses full width and the screen height; portrait returns to the 16:9 size. The
        // controller is hidden in both.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            reDrawVideoView(FULL_WIDTH, screenHeight);
            mediaController.hide();
            initScreenOption(true);
        } else {
            reDrawVideoView(screenWidth, screenWidth * 9 / 16);
            mediaController.hide();
            initScreenOption(false);
        }
    }

    /**
     * progress is in milliseconds: it is passed to seekTo as is and divided by 1000 in formatTime.
     * OK resumes there, Restart seeks to 0.
     */
    public Dialog aSimpleDialog(final long progress) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.Tip))
                .setMessage(String.format(getResources().getString(R.string.LastLearn), formatTime(progress)))
                .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mVideoView.seekTo(progress);
                        dialog.cancel();
                    }
                }).setNegativeButton(getResources().getString(R.string.Restart), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mVideoView.seekTo(0);
                        dialog.cancel();
                    }
                }).create();
        return alertDialog;
    }

    private String formatTime(long timeMs) {
        // For example, 3725000 ms gives 3725 s, shown as "01:02:05", while 125000 ms gives
        // "02:05"; hours are not wrapped, so 100 h shows as "100:…".
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is routed to onBackPressed and consumed; repeats
        // and all other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return false;
    }

    protected void setContentFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment that is already added is shown again rather than added twice;
        // commitAllowingStateLoss lets the commit go through after state is saved.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content_layout, fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public void update(Context context, Courseware courseware, int progress, boolean isUpdateRecordId) {
        // The value is clamped to 100 before the null check. learnLong is only raised, never
        // lowered, and reaching 100 grants the courseware's full credit.
        if (progress > 100) {
            progress = 100;
        }
        if(courseware == null){
            return;
        }
        if (progress > courseware.getLearnLong()) {
            courseware.setLearnLong(progress);
        }
        if (progress == 100) {
            courseware.setCreditGet(courseware.getCredit());
        }
        String path = "0";
        // true starts a new record with PlayNow "0"; false keeps recordId and sends the position
        // in seconds saved under the courseware URL (default 0), e.g. "150" after a pause at 150
        // s.
        if(isUpdateRecordId){
            recordId = "";
        }else {
            path = "" + LearnLong.getLearnLongSP(context).getLong(courseware.getUrl(), 0);
        }
        // The host comes from the GAPIHOST preference with a fixed fallback; the course id is read
        // from Course_Fragment's static CourseId.
        OkHttpUtils.post((PreferenceUtil.getString(CommConstant.GAPIHOST, "https://en.learning.example/mapi"))
                + "/learninghistory/RecUpdateLearningRecord")
                .params("LinkUrl", "")
                .params("ActivityCourseId", "" + Course_Fragment.CourseId)
                .params("ActivityCoursewareId", "" + courseware.getActivityWareId())
                .params("ActivityId", id)
                .params("PlanId", planId)
                .params("Radio", "" + progress)
                .params("Type", "" + courseware.getWareType())
                .params("Total", "" + courseware.getWareLenght())
                .params("PlayNow", path)
                .params("RecordId", recordId)
                .params("ClientType", "1")
                .execute(new GJsonCallback<RecordData>(RecordData.class) {
                    @Override
                    public void onResponse(boolean isFromCache, RecordData recordData, Request request, @Nullable Response response) {
                        // Any non-null response replaces recordId, so the next update with
                        // isUpdateRecordId false continues that record; a null body leaves it as
                        // it was.
                        if(recordData!=null){
                            recordId = String.valueOf(recordData.getRecordId());
                        }
                    }
                });


    }

    /**
     * Server-issued learning record id: update clears it when starting a record, and each response
     * replaces it.
     */
    private String recordId = "";
    private boolean isUpdateRecordId = true;
    /**
     * Fragment tag used whenever the activity list dialog is shown.
     */
    private final String TAG = "ActivitysList";
}
