/*
 * Plays course videos inside a fragment-hosting screen and routes other courseware to PDF or exam
 * screens, driven by Courseware objects received over EventBus. A type-2 event sets the static
 * video URL and calls PlayVideo, which picks a downloaded local file or the remote URL; Vitamio
 * callbacks then handle buffering, resume-from-saved-position and seek completion. Playback
 * progress is stored in seconds per URL in the prefs from LearnLong and reported through
 * UpdateCourseWareDetail on completion, pause and switching videos. onCreate must run initData,
 * initView and setListener in that order, because the listeners are attached to views and the
 * popup that initView creates. The static id, planId, courseName, courseware and mVideoUrl are
 * shared across instances until onDestroy clears the last two.
 */
package hw.code.learningcloud.com.liuhuang.learnvideo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdfdemo.NativePDFActivity;
import com.artifex.mupdfdemo.PDFMainActivity;
import com.google.gson.Gson;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.AllInfo.CommontInfo;
import hw.code.learningcloud.com.liuhuang.AllInfo.CourseRoot;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.VideoFragment.Course_Fragment;
import hw.code.learningcloud.com.liuhuang.VideoFragment.Total_Fragment;
import hw.code.learningcloud.com.liuhuang.service.interaction.DownLoadConfig;
import hw.code.learningcloud.com.liuhuang.service.interaction.PostGetServiceData;
import hw.code.learningcloud.com.liuhuang.service.interaction.UpdateCourseWareDetail;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.exam.Main2Activity;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.cache.CacheEntity;
import hw.code.learningcloud.http.okhttputils.cache.CacheManager;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.model.Entity;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.CenterLayout;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.Timer;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoMainActivity extends FragmentActivity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener, View.OnTouchListener, MediaPlayer.OnErrorListener {

    /**
     * Root view whose system UI visibility is toggled between full-screen and normal modes.
     */
    private View mRootView;
    private MediaController mMediaController;
    protected VideoView mVideoView;
    private LinearLayout mBufferLayout;
    private LinearLayout mMediaTopLayout;
    protected ImageButton VRBtn;
    protected ImageView leaningCount;
    protected ImageButton mZoomSwitchBtn;
    protected View mPlayBtn;

    /**
     * Container around the video; disabled until a video opens, touch target for horizontal seek
     * gestures, and resized together with the video view.
     */
    private RelativeLayout mMediaScreenWrapper;
    private ImageView mBackBtn;
    private SeekBar mMediaSeekBar;
    protected TextView mVideoTitle;
    private TextView mImageCover;
    private TextView mLoadPercent;
    private TextView mloadRate;
    private TextView playSpeed;
    private OrientationEventListener mOrientationEventListener;

    private SharedPreferences mVideoPrefs;
    /**
     * Static, so it outlives the activity instance; holds the last item received by
     * onEventMainThread and is reset to null in onDestroy.
     */
    private static Courseware courseware;
    public static PostGetServiceData postGetServiceData = PostGetServiceData.getInstence();
    private CacheManager cacheManager;

    /**
     * Sentinel for setPlayScreenSize meaning use the display's width in pixels; FULL_HEIGHT below
     * has the same value and means display height.
     */
    private final int FULL_WIDTH = -1;
    private final int FULL_HEIGHT = -1;
    /**
     * Portrait player height in pixels, computed in initView from 220dp.
     */
    private int mDefaultSmallHeight;
    /**
     * Position captured in onPause only if the video was playing, then sought to in onResume;
     * stays at 0 until then.
     */
    private Long mPreviousPlayPosition = 0l;
    long isFirstPlay = 0;
    /**
     * Filled from intent extras only when the "HF" extra is present; otherwise the value left by
     * an earlier instance stays in place.
     */
    public static String id = "";
    public static String planId = "";
    public static String courseName = "";

    /**
     * Also the key under which the saved position is stored in mVideoPrefs, so local and remote
     * playback of the same item share one saved position.
     */
    private static String mVideoUrl;
    Timer timer = new Timer();

    /**
     * Set when a video item starts, passed to UpdateCourseWareDetail with each progress report.
     */
    private long startTime;
    TextView showSlelctTime;
    private View popu_item;
    private CheckBox checkBox;
    /**
     * x1 is the touch-down X, x2 the latest move X; progress is the resulting seek offset in
     * milliseconds.
     */
    int x1 = 0;
    int x2 = 0;
    int progress = 0;
    /**
     * Player handed over in onPrepared; the speed buttons call it, so they depend on a video
     * having been prepared.
     */
    MediaPlayer mediaPlayer;

    TextView sp05;
    TextView sp10;
    TextView sp12;
    TextView sp15;
    TextView sp17;

    private float controlSpeed = 1.0f;
    /**
     * True while a video item is active and the screen is in the foreground; it gates the resume
     * dialog and the automatic start after a seek.
     */
    private boolean isCanSee = false;
    private String path = "";
    /**
     * Records whether the current path is the downloaded file, so onError can pick the matching
     * message.
     */
    private boolean isLocal = false;
    Configuration configuration;

    Intent intentDownLoadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The "HF" extra only acts as a marker; when it is absent the static ids keep their
        // previous values.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_main);
        Vitamio.isInitialized(this); // 初始化播放器
        EventBus.getDefault().register(this); //事件注册
        if (getIntent().getStringExtra("HF") != null) {
            id = getIntent().getStringExtra("coursesID");
            planId = getIntent().getStringExtra("PlanID");
            courseName = getIntent().getStringExtra("CourseName");
        }
        // Order matters: initView creates the views, the popup and the speed items that
        // setListener wires up.
        initData();
        initView();
        setListener();

    }


    /**
     * 播放视频
     */

    public void PlayVideo() {
        // mVideoUrl must already be set, as onEventMainThread does, because isEmpty is called on
        // it directly.
        if (!mVideoUrl.isEmpty()) {
            // Stops any earlier stream before the new path is set, and shows the buffering overlay
            // until onPrepared or buffering-end hides it.
            mVideoView.stopPlayback();
            mBufferLayout.setVisibility(View.VISIBLE);
            playSpeed.setText("" + controlSpeed);
            isLocal = false;
            // A stored value of 100 for this URL in DownLoadConfig selects the downloaded copy,
            // named after the ware with an .mp4 suffix under CommontInfo.ExternalDirPath.
            if (DownLoadConfig.getDownLoadConfig(this).getInt(mVideoUrl, 0) == 100) {
                path = CommontInfo.ExternalDirPath + courseware.getWareName() + ".mp4";
                isLocal = true;
            } else {
                path = mVideoUrl;
            }
            OpenPlayVideo(path);
        }
    }

    /***
     * 收藏显示
     * @param isCollected
     */
    public void setIsCollected(boolean isCollected) {
        System.out.println("isCollected" + isCollected);
        // A change of checked state fires the checkbox listener set in initView, which in turn
        // sends a collect or cancel request.
        checkBox.setChecked(isCollected);

    }

    public void OpenPlayVideo(String url) {
        System.out.println("播放的Url" + url);
        // Preparation runs asynchronously; onPrepared then decides where playback resumes.
        mVideoView.setVideoPath(url);
        mVideoView.requestFocus();
        // Re-enables the zoom button and the gesture container that initView disabled, and hides
        // the placeholder cover.
        mZoomSwitchBtn.setEnabled(true);
        mMediaScreenWrapper.setEnabled(true);
        mImageCover.setVisibility(View.GONE);
        mMediaController.show();
    }

    // 横向滑动快进/快退
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // KeyEvent's ACTION_DOWN, ACTION_UP and ACTION_MULTIPLE have the values 0, 1 and 2, the
        // same as MotionEvent's down, up and move, so these cases match touch down, lift and drag.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                x1 = (int) event.getX();
                break;
            case KeyEvent.ACTION_UP:
                // The seek only applies when the drag was more than 80 pixels (80 × 100 ms);
                // shorter drags leave the stored values to be recomputed by the next move.
                if (Math.abs(progress) > 8000) {
                    showSlelctTime.setVisibility(View.GONE);
                    if (progress != 0) {
                        mVideoView.seekTo((long) (mVideoView.getCurrentPosition() + progress));
                        mMediaController.show();
                        x1 = 0;
                        x2 = 0;
                        progress = 0;
                    }
                }
                break;
            case KeyEvent.ACTION_MULTIPLE:
                x2 = (int) event.getX();
                // Each pixel of horizontal drag is worth 100 ms; for example, dragging 150 px to
                // the right gives 15000, a 15-second jump forward.
                progress = ((x2 - x1) * 100);
                if (Math.abs(progress) > 8000) {
                    // Playback pauses while a qualifying drag previews its target; the preview
                    // label shows the target time.
                    mVideoView.pause();
                    mVideoView.getCurrentPosition();
                    showSlelctTime.setVisibility(View.VISIBLE);
                    if (mVideoView.getCurrentPosition() + progress >= 2 && mVideoView.getCurrentPosition() + progress <= mVideoView.getDuration()) {
                        showSlelctTime.setText(formatTime(mVideoView.getCurrentPosition() + progress));
                        // Scales the target to thousandths of the duration; for example, position
                        // 60000, progress 15000 and duration 300000 give 75000 × 1000 / 300000 =
                        // 250.
                        mMediaSeekBar.setProgress((int) ((mVideoView.getCurrentPosition() * 1000 + progress * 1000) / mVideoView.getDuration()));
                    } else {
                        // Targets outside the clip clamp the preview label to 00:00 or to the full
                        // duration, and the seek bar is left unchanged.
                        if (mVideoView.getCurrentPosition() + progress <= 0) {
                            showSlelctTime.setText("00:00");
                        }
                        if (mVideoView.getCurrentPosition() + progress >= mVideoView.getDuration()) {
                            showSlelctTime.setText(formatTime(mVideoView.getDuration()));
                        }
                    }
                }
                break;
        }
        // Consuming every event keeps the later move and up events coming to this listener.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Saves the end position and reports learning progress once playback finishes.
        savePauseTime();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                System.out.println("缓冲开始");
                // Buffering start shows the overlay and clears the rate and percent texts left
                // from the previous buffering run.
                mBufferLayout.setVisibility(View.VISIBLE);
                mloadRate.setText(null);
                mLoadPercent.setText(null);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                System.out.println("缓冲结束");
                // Buffering end also enables the zoom and play buttons that initView disabled.
                mBufferLayout.setVisibility(View.GONE);
                mZoomSwitchBtn.setEnabled(true);
                mPlayBtn.setEnabled(true);
                break;
            case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                // extra carries the download rate, shown in kb/s.
                mloadRate.setText(extra + "kb/s" + " ");
                break;
            default:
                break;
        }
        return true;
    }

    /***
     * onPrepared监听
     *
     * @param mp
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Kept for PlaySpeedListener, which changes the playback speed on this player.
        mediaPlayer = mp;
        mMediaScreenWrapper.setFocusableInTouchMode(true);
        mBufferLayout.setVisibility(View.GONE);
        mVideoView.pause();
        // Saved positions are whole seconds; for example, a saved 95 becomes 95000 ms.
        long pausePosition = mVideoPrefs.getLong(mVideoUrl, 0);
        pausePosition = pausePosition * 1000;
        System.out.println("历史的进度=" + pausePosition);
        // A saved position of 4 seconds or more offers to resume through the dialog, but only
        // while isCanSee is true; anything shorter restarts from 0, whose seek completion then
        // starts playback.
        if (pausePosition > 3000) {
            if (isCanSee) {
                aSimpleDialog(pausePosition).show();
            }
        } else {
            mVideoView.seekTo(0);
        }
    }

    private void setListener() {
        // All click, info, buffering, prepare, completion, seek and error callbacks come back to
        // this activity.
        playSpeed.setOnClickListener(this);
        mZoomSwitchBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnBufferingUpdateListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnSeekCompleteListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mMediaScreenWrapper.setOnTouchListener(this);
        mMediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                mMediaTopLayout.setVisibility(View.VISIBLE);

            }
        });
        // The hidden listener also dismisses the speed popup and hides the seek preview label
        // whenever the controller hides.
        mMediaController.setOnHiddenListener(new MediaController.OnHiddenListener() {
            @Override
            public void onHidden() {
                mMediaTopLayout.setVisibility(View.GONE);
                popupWindow.dismiss();
                showSlelctTime.setVisibility(View.GONE);

            }
        });
        sp05.setOnClickListener(this);
        sp10.setOnClickListener(this);
        sp12.setOnClickListener(this);
        sp15.setOnClickListener(this);
        sp17.setOnClickListener(this);


    }

    private void initView() {
        configuration = getResources().getConfiguration();
        mRootView = findViewById(R.id.root_view);
        mVideoPrefs = LearnLong.getLearnLongSP(this);
        // Converts 220dp to pixels; on a density-2 screen this is 440.
        mDefaultSmallHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, getResources().getDisplayMetrics());
        mMediaScreenWrapper = (RelativeLayout) findViewById(R.id.screen_wrapper_layout);
        mMediaTopLayout = (LinearLayout) findViewById(R.id.mediacontroller_top_layout);
        mBackBtn = (ImageView) findViewById(R.id.video_back_btn);
        mVideoTitle = (TextView) findViewById(R.id.video_title_text);
        mVideoTitle.setText(courseName);
        mImageCover = (TextView) findViewById(R.id.img_cover);
        mMediaSeekBar = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
        mZoomSwitchBtn = (ImageButton) findViewById(R.id.mediacontroller_screen_size);
        mPlayBtn = (View) findViewById(R.id.mediacontroller_play_pause);
        playSpeed = (TextView) findViewById(R.id.playSpeed);
        mMediaController = (MediaController) findViewById(R.id.media_play_controler);
        mMediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                mMediaTopLayout.setVisibility(View.VISIBLE);
            }
        });
        mMediaController.setOnHiddenListener(new MediaController.OnHiddenListener() {
            @Override
            public void onHidden() {
                mMediaTopLayout.setVisibility(View.GONE);
            }
        });
        // 默认封面
        mImageCover.setVisibility(View.VISIBLE);
        mMediaScreenWrapper.setEnabled(false);
        // 默认隐藏播放、放大缩小控制按钮
        mMediaController.setVisibility(View.GONE);
        mZoomSwitchBtn.setEnabled(false);
        mPlayBtn.setEnabled(false);
        mVideoView = (VideoView) findViewById(R.id.surface_view);
        mVideoView.setMediaController(mMediaController);
        mVideoView.requestFocus();
        mVideoView.pause();
        mBufferLayout = (LinearLayout) findViewById(R.id.mediacontroller_buffer_layout);
        mloadRate = (TextView) findViewById(R.id.vid_load_rate);
        mLoadPercent = (TextView) findViewById(R.id.vid_load_percent);
        showSlelctTime = (TextView) findViewById(R.id.showSelectTime);
        // The speed popup and its five speed items are built once here and reused by showTopWindow
        // and PlaySpeedListener.
        popu_item = getLayoutInflater().inflate(R.layout.popu_item, null);//加载布局文件
        popupWindow = new PopupWindow(popu_item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//自己设置的布局文件
        sp05 = (TextView) popu_item.findViewById(R.id.sp05);
        sp10 = (TextView) popu_item.findViewById(R.id.sp10);
        sp12 = (TextView) popu_item.findViewById(R.id.sp12);
        sp15 = (TextView) popu_item.findViewById(R.id.sp15);
        sp17 = (TextView) popu_item.findViewById(R.id.sp17);
        // Touching the seek bar pauses playback; returning false lets the seek bar still handle
        // the drag itself.
        mMediaSeekBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mVideoView.pause();
                return false;
            }
        });
        // Adds the content fragment below the player into content_layout.
        Total_Fragment cF = new Total_Fragment();
        setContentFragment(cF);
        mVideoView.pause();
        checkBox = (CheckBox) findViewById(R.id.id_title_cot_video_checkbox);
        // Checking sends type 1 (collect) and unchecking sends type 2 (cancel) for the current
        // course id.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ColectData(id, 1, isChecked);
                } else {
                    ColectData(id, 2, isChecked);
                }
            }
        });
    }

    private void initData() {
        // Cache holding course JSON by course id; upDateCache edits it after a collect request
        // succeeds.
        cacheManager = CacheManager.INSTANCE;

    }

    /**
     * position is in milliseconds. Only builds the dialog; the caller shows it. Either button
     * seeks, and the resulting onSeekComplete starts playback when isCanSee is true.
     */
    public Dialog aSimpleDialog(final long position) {
        Dialog alertDialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.logout_title))
                .setIcon(R.drawable.examtime_icon)
                .setMessage(String.format(getResources().getString(R.string.video_dialog_context), formatTime(position))).
                        setPositiveButton(getResources().getString(R.string.video_dialog_continue), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.out.println("跳转到==》" + position);
                                mVideoView.seekTo(position);
                                dialog.cancel();
                            }
                        }).
                        setNegativeButton(getResources().getString(R.string.replay), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mVideoView.seekTo(0);
                                dialog.cancel();
                            }
                        })
                .create();
        return alertDialog;
    }

    private void savePauseTime() {
        // Reads the position before the pause at the end, so the stored value is where playback
        // actually was.
        long position = mVideoView.getCurrentPosition();
        System.out.println("保存进度=" + position + "==" + mVideoUrl);
        if (mVideoUrl != null) {
            try {
                // Stored in whole seconds, truncated; for example, 95800 ms becomes 95.
                mVideoPrefs.edit().putLong(mVideoUrl, position / 1000).apply();
                // Progress percentage from position and duration; for example, 90000 × 100 /
                // 300000 = 30. A zero duration or a null courseware throws here; the exception is
                // printed and the final pause still runs.
                courseware.setLearnLong(mVideoView.getCurrentPosition() * 100 / (mVideoView.getDuration()));
                UpdateCourseWareDetail.getInstance(this).update(id, planId, Course_Fragment.CourseId, courseware, startTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when mVideoUrl is null, so the player always ends up paused.
        mVideoView.pause();
    }

    /**
     * Takes milliseconds and drops the hours field when it is zero; for example, 3725000 gives
     * "01:02:05" and 125000 gives "02:05".
     */
    private String formatTime(long time) {
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds).toString() :
                String.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * 更改屏幕模式 - 全屏。
     */
    @SuppressLint("NewApi")
    private void switchToFullScreenMode() {
        // Hides the status bar, forces sensor-driven landscape and sizes the player to the whole
        // display.
        mRootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setPlayScreenSize(FULL_WIDTH, FULL_HEIGHT);
        mZoomSwitchBtn.setImageResource(R.drawable.ic_vidcontrol_fullscreen_on);

    }

    /**
     * 更改屏幕模式 - 非全屏
     */
    @SuppressLint("NewApi")
    private void switchToSmallScreenMode() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // Clears only the full-screen bit and keeps the other window flags.
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mRootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Returns to portrait at full width and the 220dp default height, and hides the speed
        // button.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setPlayScreenSize(FULL_WIDTH, mDefaultSmallHeight);
        mZoomSwitchBtn.setImageResource(R.drawable.ic_vidcontrol_fullscreen_off);
        playSpeed.setVisibility(View.GONE);
    }

    /**
     * 设置播放器窗口大小。
     *
     * @param width
     * @param height
     */
    private void setPlayScreenSize(int width, int height) {

        // Display size in pixels, used to resolve the FULL_WIDTH and FULL_HEIGHT sentinels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) mMediaScreenWrapper.getLayoutParams();
        // The video view sits in a Vitamio CenterLayout, so its parameters are cast to that
        // layout's type.
        CenterLayout.LayoutParams videoParams = (CenterLayout.LayoutParams) mVideoView.getLayoutParams();


        int measuredWidth = width;
        if (measuredWidth == FULL_WIDTH) {
            measuredWidth = dm.widthPixels;
        }
        // The wrapper and the video get the same size so the video fills its container.
        headerParams.width = measuredWidth;
        videoParams.width = measuredWidth;

        int measuredHeight = height;
        if (measuredHeight == FULL_HEIGHT) {
            measuredHeight = dm.heightPixels;
        }

        headerParams.height = measuredHeight;
        videoParams.height = measuredHeight;

        mMediaScreenWrapper.setLayoutParams(headerParams);
        mMediaScreenWrapper.requestLayout();
        mVideoView.setLayoutParams(videoParams);
        mVideoView.requestFocus();
        mVideoView.requestLayout();
    }


    /**
     * Shows the fragment if it is already attached, otherwise adds it; commitAllowingStateLoss
     * lets the commit go through even after state has been saved.
     */
    protected void setContentFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.content_layout, fragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Buffering percent from the player, shown in the buffering overlay.
        mLoadPercent.setText(percent + "%");
    }

    @Override
    public void onClick(View v) {
        // The zoom button toggles the screen mode, and the speed label opens the speed popup above
        // it.
        if (v == mZoomSwitchBtn) {

            mZoomSwitchBtnClick();
        } else if (v == playSpeed) {
            showTopWindow(v, popu_item, popupWindow);
        } else {
            // In landscape the back icon returns to the small player; in portrait it closes the
            // screen.
            if (v == mBackBtn) {
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    switchToSmallScreenMode();
                    playSpeed.setVisibility(View.GONE);
                } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                }
            }
            // Every other click, the back icon included, goes through here; ids that are not speed
            // items only dismiss the popup.
            PlaySpeedListener(v);
        }
    }

    /***
     * 播放速度控制
     */
    public void PlaySpeedListener(View view) {
        // The popup is dismissed first, so any click on a speed item closes it.
        popupWindow.dismiss();
        switch (view.getId()) {
            case R.id.sp17:
                // Speeds apply to the player stored in onPrepared; controlSpeed and the speed
                // label are left unchanged.
                mediaPlayer.setPlaybackSpeed(1.7f);
                break;
            case R.id.sp15:
                mediaPlayer.setPlaybackSpeed(1.5f);
                break;
            case R.id.sp12:
                mediaPlayer.setPlaybackSpeed(1.2f);
                break;
            case R.id.sp10:
                mediaPlayer.setPlaybackSpeed(1.0f);
                break;
            case R.id.sp05:
                mediaPlayer.setPlaybackSpeed(0.5f);
                break;
        }
    }

    /***
     * 出现的位置
     */
    PopupWindow popupWindow;

    public PopupWindow showTopWindow(View v, View popu_item, PopupWindow popupWindow) {
        // Touches outside dismiss the popup, and with focus disabled the key events keep reaching
        // the activity.
        popupWindow.setOutsideTouchable(true); // 点击Window外部是否使Window消失
        popupWindow.setFocusable(false);
        int[] location = new int[2];
        v.getLocationOnScreen(location); // 获取在整个屏幕内的绝对坐标
        // Measuring with zero specs (unspecified) lets the content take its natural size before it
        // is shown.
        popu_item.measure(0, 0); // 计算view的宽高
        int popupWidth = popu_item.getMeasuredWidth();
        int popupHeight = popu_item.getMeasuredHeight();
        // Centres the popup horizontally over the anchor with its bottom at the anchor's top; for
        // example, anchor at (600, 900), 80 px wide, with a 200×300 popup gives (540, 600).
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, (location[0] + v.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight);
        return popupWindow;
    }

    /***
     * 全屏切换
     */
    public void mZoomSwitchBtnClick() {
        //横竖屏切换
        System.out.println("ZoomSwitch" + getRequestedOrientation());
        // The choice follows the stored configuration's orientation; the speed button is shown
        // only in full screen.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchToSmallScreenMode();
            playSpeed.setVisibility(View.GONE);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            switchToFullScreenMode();
            playSpeed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; held-key repeats and other keys return false
        // unconsumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {// 返回
            playSpeed.setVisibility(View.GONE);
            popupWindow.dismiss();
            // Hands over to onBackPressed, which leaves full screen in landscape before finishing.
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to the small player instead of leaving the screen.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchToSmallScreenMode();
        } else {
            // Mutes the player before the activity closes.
            mVideoView.setVolume(0, 0);
            super.onBackPressed();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        System.out.println("onSeekComplete===结束");
        // Playback restarts after a seek only while a video item is active and the screen is in
        // the foreground, so the seeks in onResume and the dialog buttons follow this rule too.
        if (isCanSee) {
            mVideoView.start();
        }
        showSlelctTime.setVisibility(View.GONE);
    }

    /**
     * 根据课件类型打开文档、播放视频或进入考试
     */
    @Subscribe
    public void onEventMainThread(final Courseware event) {
        if (event != null) {
            // Ware type 1 opens a PDF, 2 plays a video and 20 opens an exam; other types are
            // ignored.
            switch (event.getWareType()) {
                case 1:
                    courseware = event;
                    // A download state of 100 for the URL opens the local .pdf file; otherwise the
                    // remote URL goes to PDFMainActivity.
                    if (DownLoadConfig.getDownLoadConfig(this).getInt(event.getUrl(), 0) == 100) {
                        Intent intent = new Intent(this, NativePDFActivity.class);
                        intent.putExtra("pdfPath", CommontInfo.ExternalDirPath + courseware.getWareName() + ".pdf");
                        intent.putExtra("pdfName", courseware.getWareName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, PDFMainActivity.class);
                        intent.putExtra("PDFUrl", courseware.getUrl());
                        intent.putExtra("pdfName", courseware.getWareName());
                        startActivity(intent);
                    }
                    break;
                case 2://视频
                    isCanSee = true;
                    // Progress for the previous video is saved and reported before the fields
                    // switch to the new item.
                    if (mVideoUrl != null && courseware != null) {
                        System.out.println("保存了上一个" + mVideoUrl);
                        savePauseTime();
                    }
                    // Marks the start of this video's viewing session for the later progress
                    // report.
                    startTime = System.currentTimeMillis();
                    courseware = event;
                    String url = event.getUrl();
                    System.out.println("onEventMainThread");
                    mVideoUrl = url;
                    PlayVideo();
                    break;
                case 20:
                    courseware = event;
                    Intent intent = new Intent(this, Main2Activity.class);
                    // The exam screen gets the ware's object id, plus the course and plan ids
                    // shared through the static fields.
                    intent.putExtra("examid", "" + courseware.getObjectId());
                    intent.putExtra("ID", id);
                    intent.putExtra("PLAN_ID", planId);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }


    /*****
     * 个人数据收集
     * 1收藏
     * 2取消
     */
    public void ColectData(String sourceID, int type, final boolean isChecked) {
        // Without a network, no request is sent and the checkbox keeps its new state.
        if (PublicTools.isNetworkOk()) {
            // Form post with the session token header; type 1 collects and 2 cancels, and
            // sourceType is fixed at "2".
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.videolearn.example") + "/api/UserOperation/CollectData")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("type", type + "")
                    .params("sourceID", sourceID)
                    .params("sourceType", "2")
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Entity entity = new Gson().fromJson(s, Entity.class);
                            // Only msgCode 1000 is taken as success; the toast and the cache
                            // update happen only then.
                            if (entity.getMsgCode() == 1000) {
                                if (isChecked) {
                                    Toast.makeText(VideoMainActivity.this, getResources().getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                                    upDateCache(isChecked);
                                } else {
                                    Toast.makeText(VideoMainActivity.this, getResources().getString(R.string.collection_cancel), Toast.LENGTH_SHORT).show();
                                    upDateCache(isChecked);
                                }
                            }
                        }
                    });
        }

    }


    /**
     * Keeps the cached course JSON in line with the server by setting its collected flag.
     */
    private void upDateCache(boolean isColl) {
        //更新缓存
        CacheEntity<Object> cacheEntity = cacheManager.get(id);
        // A missing cache entry for the course id leaves nothing to update.
        if (cacheEntity != null) {
            String s = (String) cacheEntity.getData();
            // Parses the cached string, sets the flag, serialises it again and replaces the entry
            // under the same id.
            CourseRoot courseRoot = new Gson().fromJson(s, CourseRoot.class);
            courseRoot.getResultData().setIsCollected(isColl);
            s = new Gson().toJson(courseRoot);
            cacheEntity.setData(s);
            cacheManager.replace(id, cacheEntity);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returns to the position captured in onPause, or 0 on the first resume; playback restarts
        // only if isCanSee is true by then.
        mVideoView.seekTo(mPreviousPlayPosition);
    }

    @Override
    protected void onPause() {
        // Cleared first so that no seek completion restarts playback while the screen is in the
        // background.
        isCanSee = false;
        mMediaController.setVisibility(View.GONE);
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPreviousPlayPosition = mVideoView.getCurrentPosition();
        }
        // Saves and reports progress on each pause, even when the video was not playing.
        savePauseTime();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells other subscribers to refresh their detail data once this screen is gone.
        EventBus.getDefault().post(new MessageEvent("ZoneDetailReFresh"));
        // The static URL and courseware are cleared so the next instance does not save progress
        // for a stale item.
        mVideoUrl = null;
        courseware = null;
        EventBus.getDefault().unregister(this);
        mVideoView.destroyDrawingCache();
        mVideoView.stopPlayback();
        System.out.println("onDestroy=================>");

    }

    //播放错误的处理
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Picks the local-file or the stream error message based on the path PlayVideo chose;
        // returning true reports the error as handled.
        if (isLocal) {
            Toast.makeText(this, R.string.fileErro, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.videoErro, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
