/*
 * A RelativeLayout around a Vitamio VideoView and MediaController that plays a video for a given
 * key, keeps a playback position per key in the private VideoRecord SharedPreferences, and offers
 * to resume. starPlayVideo must come first: it saves the outgoing key's position, loads the new
 * key's saved position and sets the path, and onPrepared then reads the duration, seeks to that
 * position and starts only when isCanSee is set. Touches go through a GestureDetector: onDown
 * records the start position, onScroll turns a horizontal drag into a target shown in a label, and
 * ACTION_UP in onTouchEvent seeks there and resumes. Full-screen switching changes window flags
 * and the requested orientation, and uses the portrait height captured in onSizeChanged to return.
 */
package hw.code.learningcloud.com.liuhuang.learnvideo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import hw.code.learningcloud.R;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class ELearnVideoView extends RelativeLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener, MediaPlayer.OnTimedTextListener, View.OnClickListener, GestureDetector.OnGestureListener, View.OnTouchListener {
    private VideoView mVideoView;
    private MediaController mMediaController;
    private SeekBar mediacontroller_seekbar;
    private TextView tv_Video_SeekTo_Time;
    private ImageButton ib_FullOrSmall;
    private RelativeLayout tab_Video_View;
    private Context context;
    private Configuration configuration;
    private int defaultWid = 0, defaultHeight = 0;
    /**
     * Duration in milliseconds, set in onPrepared; it stays 1 until then.
     */
    private long videoLong = 1;
    /**
     * Milliseconds of video per pixel of horizontal drag, computed as duration / width / 15 in
     * whole-number division and only then widened to double.
     */
    private double playRatio;
    private GestureDetector gestureDetector;
    private ProgressDialog progressDialog;
    /**
     * Playback position when the current touch began, set in onDown; it is the base for the drag
     * target.
     */
    private long mCurrentPosition;
    /**
     * Drag target position, reset to 0 by each onDown and sought to on ACTION_UP.
     */
    private long offsetPosition;
    private boolean isFull;
    private ImageView iv_video_cover;
    private ImageView iv_Video_Back;
    private ImageView iv_Video_Menu;
    private TextView tv_Video_Title;
    private IVideoBack back;
    private Activity activity;
    private final String RecordName = "VideoRecord";
    private SharedPreferences videoRecordSP;
    /**
     * Saved position for mVideoKey; onPrepared seeks to it, and cancelling the resume dialog sets
     * it to 0.
     */
    private long videoRecordLong = 0;
    private String mVideoKey = null;
    String url = "http://video-bucket.example/sample-video.mp4";
    /**
     * When false, onPrepared seeks and shows the controls but does not start playback.
     */
    private boolean isCanSee = false;

    public ELearnVideoView(Context context) {
        this(context, null);
    }

    public ELearnVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Vitamio.isInitialized(context);
        videoRecordSP = context.getSharedPreferences(RecordName, Context.MODE_PRIVATE);
        gestureDetector = new GestureDetector(context, this);
        setOnTouchListener(this);
        configuration = context.getResources().getConfiguration();
        // initView must run before setListener, because setListener registers listeners on the
        // views initView looks up.
        initView();
        setListener();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_video_view, this, true);
        progressDialog = new ProgressDialog(context);
        mMediaController = (MediaController) findViewById(R.id.media_play_controler);
        tab_Video_View = (RelativeLayout) findViewById(R.id.tab_video_view);
        // The top bar is hidden and shown together with the media controller.
        mMediaController.setOnHiddenListener(new MediaController.OnHiddenListener() {
            @Override
            public void onHidden() {
                tab_Video_View.setVisibility(GONE);
            }
        });
        mMediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                tab_Video_View.setVisibility(VISIBLE);
            }
        });
        mVideoView = (VideoView) findViewById(R.id.ll_playVideo);
        mVideoView.setMediaController(mMediaController);
        mediacontroller_seekbar = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
        tv_Video_SeekTo_Time = (TextView) findViewById(R.id.tv_Video_SeekTo_Time);
        ib_FullOrSmall = (ImageButton) mMediaController.findViewById(R.id.mediacontroller_screen_size);
        // Hidden at init, so the screen-size branch of onClick runs only if this button is made
        // visible.
        ib_FullOrSmall.setVisibility(GONE);
        iv_video_cover = (ImageView) findViewById(R.id.iv_video_cover);
        iv_Video_Back = (ImageView) findViewById(R.id.iv_Video_Back);
        tv_Video_Title = (TextView) findViewById(R.id.tv_Video_Title);
    }
    public void setVideoTitle(String title){
        if (title!=null){
            tv_Video_Title.setText(title);
        }
    }

    public void setVideoBackListener(IVideoBack backListener) {
        back = backListener;
    }

    private void setListener() {
        ib_FullOrSmall.setOnClickListener(this);
        iv_Video_Back.setOnClickListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnBufferingUpdateListener(this);
        mVideoView.setOnSeekCompleteListener(this);
        mVideoView.setTimedTextShown(true);
        mVideoView.setTimedTextEncoding("");
        mVideoView.setOnTimedTextListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setVideoQuality(16);
        mVideoView.setMetaEncoding("UTF-8");
    }

    public void setPlayFull(boolean isFull) {
        this.isFull = isFull;
        isPlayOnFull(isFull);
    }

    public boolean getIsFull() {
        return isFull;
    }

    /**
     * Writes the position under the current key; apply() commits asynchronously.
     */
    private void save(long timeLong) {
        videoRecordSP.edit().putLong(mVideoKey, timeLong).apply();
    }

    public void starPlayVideo(String path, String mVideoKey) {
        progressDialog.show();
        // The outgoing video's position is saved under its old key before mVideoKey is replaced;
        // on the first call there is no key and nothing is saved.
        if (this.mVideoKey != null) {
            save(mVideoView.getCurrentPosition());
        }
        this.mVideoKey = mVideoKey;
        //查询最后一次播放记录
        videoRecordLong = videoRecordSP.getLong(mVideoKey, 0);

        mVideoView.stopPlayback();
        if (iv_video_cover.getVisibility() == VISIBLE) {
            iv_video_cover.setVisibility(GONE);
        }
        requestFocus();
        //设置视频路径
        mVideoView.setVideoPath(path);
        // The dialog appears only above 5000 ms; a saved 4000 ms is still sought to silently by
        // onPrepared.
        if (videoRecordLong > 5000) {
            showDialog();
        }
    }

    AlertDialog alertDialog;

    /**
     * One dialog is reused; its title, message and both buttons are set again on every call.
     */
    private void showDialog() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setCanceledOnTouchOutside(false);
        }
        alertDialog.setTitle(context.getString(R.string.logout_title));
        alertDialog.setMessage(String.format(context.getString(R.string.video_dialog_title)));

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Seeks only if already playing; before preparation, onPrepared's seek to
                // videoRecordLong does the same job.
                if (mVideoView.isPlaying()) {
                    mVideoView.seekTo(videoRecordLong);
                }
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Zeroing also counts when answered before preparation, since onPrepared then
                // seeks to 0.
                videoRecordLong = 0;
                if (mVideoView.isPlaying()) {
                    mVideoView.seekTo(videoRecordLong);
                }
            }
        });

        alertDialog.show();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Takes the first portrait height seen; a 0 height leaves it 0 so a later change can set
        // it, and leaving full screen restores this height.
        if (defaultHeight == 0 && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            defaultHeight = h;
        }
        defaultWid = w;
        // Example: 600000 ms / 1080 px = 555, / 15 = 37, so each dragged pixel moves 37 ms; with
        // the initial duration of 1, 1 / 1080 gives a ratio of 0.
        playRatio = videoLong / defaultWid / 15;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        System.out.println(mVideoView.getCurrentPosition() + "===================");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // Buffering start and end drive the same progress dialog that starPlayVideo opens.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                progressDialog.show();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                progressDialog.hide();
                break;
        }
        return false;
    }

    public void setIsCanSee(boolean isCanSee) {
        this.isCanSee = isCanSee;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        System.out.println("onPrepared");
        progressDialog.hide();
        videoLong = mVideoView.getDuration();
        if (isCanSee) {
            mVideoView.start();
        }
        // The seek runs whether or not playback was started, so a paused video still waits at the
        // saved position.
        mVideoView.seekTo(videoRecordLong);
        mMediaController.show();
        // Recomputed now that the real duration is known, using the width stored by onSizeChanged.
        playRatio = videoLong / defaultWid / 15;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Every completed seek, whether drag, resume or the one in onPrepared, writes the position
        // under the current key; the only other save happens in starPlayVideo.
        save(mVideoView.getCurrentPosition());
    }

    @Override
    public void onTimedText(String text) {

    }

    @Override
    public void onTimedTextUpdate(byte[] pixels, int width, int height) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Video_Back:
                if (back != null) {
                    back.back();
                }
                break;
            case R.id.mediacontroller_screen_size:
                // Direction follows the configuration orientation: landscape leaves full screen,
                // portrait enters it, and any other value does nothing.
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    System.out.println("大屏==》小屏");
                    isFull = false;
                    isPlayOnFull(isFull);
                } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    System.out.println("小屏==》大屏");
                    isFull = true;
                    isPlayOnFull(isFull);
                }
                break;
        }
    }

    private void isPlayOnFull(boolean isFull) {
        this.isFull = isFull;
        // Precondition: the view's context must be an Activity, or this cast throws
        // ClassCastException.
        activity = (Activity) context;
        if (isFull) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Full screen sets the fullscreen and no-limits window flags, requests sensor
            // landscape and fills the parent.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attr);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            // The non-full layout uses the height captured in onSizeChanged, which is 0 if none
            // was captured yet.
            setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, defaultHeight));
        }
        mVideoView.setVideoLayout(1, 0);
        requestLayout();
        requestFocus();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        System.out.println("onDown");
        mCurrentPosition = mVideoView.getCurrentPosition();
        offsetPosition = 0;
        // Returning true keeps the detector tracking this touch so onScroll is reported.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        System.out.println("onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        System.out.println("onSingleTapUp");

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!mVideoView.isBuffering()) {
            // Horizontal drags over 110 px take priority; vertical drags over 120 px only log a
            // direction per screen half.
            if (Math.abs(e1.getX() - e2.getX()) > 110) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                }
                mMediaController.hide();
                tv_Video_SeekTo_Time.setVisibility(VISIBLE);
                // Example: a drag of 200 px right at a ratio of 37 from 60000 ms gives 67400 ms,
                // shown as formatTime1(67) = "01:07".
                offsetPosition = (long) ((e2.getX() - e1.getX()) * playRatio) + mCurrentPosition;
                // Only the label is clamped to 0..duration; offsetPosition keeps the raw sum that
                // ACTION_UP seeks to.
                if (offsetPosition < 0) {
                    tv_Video_SeekTo_Time.setText(MyStringFormat.formatTime1(0));
                } else if (offsetPosition > videoLong) {
                    tv_Video_SeekTo_Time.setText(MyStringFormat.formatTime1(videoLong / 1000));
                } else {
                    tv_Video_SeekTo_Time.setText(MyStringFormat.formatTime1(offsetPosition / 1000));
                }
            } else if (Math.abs(e1.getY() - e2.getY()) > 120) {
                if ((e1.getX() < getWidth() / 2)) {
                    if (e1.getY() > e2.getY()) {
                        System.out.println("左上滑");
                    }
                    if (e1.getY() < e2.getY()) {
                        System.out.println("左下滑");
                    }
                }
                if ((e1.getX() > getWidth() / 2)) {
                    if (e1.getY() > e2.getY()) {
                        System.out.println("右上滑");
                    }
                    if (e1.getY() < e2.getY()) {
                        System.out.println("右下滑");
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        System.out.println("onLongPress");
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to the detector; an ACTION_UP it does not consume, as when
        // onSingleTapUp and onFling return false, goes on to onTouchEvent.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                //设置播放位置
                if (mVideoView.isValid() && !mVideoView.isPlaying() && tv_Video_SeekTo_Time.getVisibility() == VISIBLE) {
                    System.out.println(offsetPosition);
                    mVideoView.seekTo(offsetPosition);
                    tv_Video_SeekTo_Time.setVisibility(GONE);
                    mVideoView.start();
                }
                System.out.println("ACTION_UP");
                break;
            case MotionEvent.ACTION_DOWN:
                System.out.println("ACTION_DOWN");
                break;

        }
        return super.onTouchEvent(event);
    }

    public void stop() {
        // Neither stop nor pause saves the position.
        mVideoView.stopPlayback();
    }

    public void pause(){
        mVideoView.pause();
    }
}
