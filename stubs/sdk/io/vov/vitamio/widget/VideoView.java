// Stand-in for the Vitamio VideoView: a SurfaceView that draws nothing and hands playback to the
// stand-in MediaPlayer (see there). Errors, buffering percentages and timed text never occur.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {
    private final MediaPlayer player = new MediaPlayer();

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        player.setDataSource(path);
    }

    /** The app shows and hides the controller itself. */
    public void setMediaController(MediaController controller) {
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        player.setOnInfoListener(listener);
    }

    /**
     * The listener is dropped, so no error is ever reported, whereas Vitamio's VideoView calls it
     * when playback fails.
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
    }

    public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener listener) {
    }

    public void setTimedTextShown(boolean shown) {
    }

    public void setTimedTextEncoding(String encoding) {
    }

    public void setMetaEncoding(String encoding) {
    }

    public void setVideoQuality(int quality) {
    }

    public void setVideoLayout(int layout, float aspectRatio) {
    }

    /**
     * Volume, video layout, quality and the encodings set above are all ignored because nothing is
     * played or drawn here, whereas Vitamio applies them to the playing video.
     */
    public void setVolume(float leftVolume, float rightVolume) {
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stopPlayback() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Fixed at false here, even between the buffering-start and buffering-end reports the player
     * sends.
     */
    public boolean isBuffering() {
        return false;
    }

    public boolean isValid() {
        return player.isPrepared();
    }

    public void seekTo(long msec) {
        player.seekTo(msec);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }
}
