// Stand-in for the PLDroidPlayer PLVideoTextureView: a FrameLayout that draws no video and hands
// playback to the stand-in PLMediaPlayer (see there). The buffering indicator shows while the
// media is being prepared; the cover view is hidden when playback starts; the media controller
// is given this view as the player it drives, and a touch on the view shows or hides it.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

import java.util.Map;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    private final PLMediaPlayer player = new PLMediaPlayer();
    private View bufferingIndicator;
    private View coverView;
    private IMediaController controller;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The options are dropped here, unlike PLDroidPlayer, whose video view hands them to its
     * player.
     */
    public void setAVOptions(AVOptions options) {
    }

    /**
     * The ratio is ignored here; PLDroidPlayer's view uses it to size the rendered video.
     */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setMediaController(IMediaController controller) {
        this.controller = controller;
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    /** The stand-in never fails, so the listener is never called. */
    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
    }

    public void setVideoPath(String path) {
        setVideoPath(path, null);
    }

    public void setVideoPath(String path, Map<String, String> headers) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(VISIBLE);
        }
        player.setDataSource(path, headers, new Runnable() {
            @Override
            public void run() {
                if (bufferingIndicator != null) {
                    bufferingIndicator.setVisibility(GONE);
                }
                if (player.isPlaying() && coverView != null) {
                    coverView.setVisibility(GONE);
                }
            }
        });
    }

    /** speed packs a ratio: high 16 bits over low 16 bits (65537 = 1/1). */
    public boolean setPlaySpeed(int speed) {
        player.setPlaySpeed((float) (speed >> 16) / (speed & 0xFFFF));
        return true;
    }

    @Override
    public void start() {
        if (player.start() && coverView != null) {
            coverView.setVisibility(GONE);
        }
    }

    @Override
    public void pause() {
        player.pause();
    }

    public void stopPlayback() {
        player.release();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void seekTo(long msec) {
        player.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    /** Lets the touch go on to the views behind, as a gesture on the video may be theirs. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && controller != null) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        return false;
    }
}
