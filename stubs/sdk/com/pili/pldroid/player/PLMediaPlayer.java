// Stand-in for the PLDroidPlayer PLMediaPlayer. Plays nothing: opening a path reads the media's
// duration (android.media.MediaMetadataRetriever, off the main thread; 0 = unknown, e.g. a live
// stream) and reports prepared, then keeps a playback position that moves with the clock while
// started and reports completion when it reaches a known duration. It never reports an error.
package com.pili.pldroid.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library's PLMediaPlayer, this class has no setOnErrorListener, so the OnErrorListener
 * interface it declares can never be attached to a player.
 */
public class PLMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp, int preparedTime);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private int generation;
    private boolean prepared;
    private boolean playing;
    private boolean startWhenPrepared;
    private long duration;
    private long position;
    private long playingSince;
    private float speed = 1f;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(PLMediaPlayer.this);
            }
        }
    };

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** Opens the media; onOpened runs on the main thread once it is prepared (and started if asked). */
    public void setDataSource(final String path, final Map<String, String> headers, final Runnable onOpened) {
        // In the library, setDataSource only sets the source and prepareAsync must be called next.
        // Here this one call starts preparing at once and takes a Runnable for when it is ready,
        // which the library method has no parameter for.
        release();
        final int opened = generation;
        final long openedAt = SystemClock.uptimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long length = readDuration(path, headers);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (opened != generation) {
                            return;
                        }
                        duration = length;
                        prepared = true;
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared(PLMediaPlayer.this, (int) (SystemClock.uptimeMillis() - openedAt));
                        }
                        if (startWhenPrepared) {
                            start();
                        }
                        onOpened.run();
                    }
                });
            }
        }).start();
    }

    private static long readDuration(String path, Map<String, String> headers) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.contains("://")) {
                retriever.setDataSource(path, headers != null ? headers : new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Returns false while the media is still being prepared (it starts once prepared). */
    public boolean start() {
        if (!prepared) {
            startWhenPrepared = true;
            return false;
        }
        if (!playing) {
            playing = true;
            playingSince = SystemClock.uptimeMillis();
            if (duration > 0) {
                handler.postDelayed(completion, (long) ((duration - position) / speed));
            }
        }
        return true;
    }

    public void pause() {
        startWhenPrepared = false;
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    /** Moves the position; a start asked for while preparing still happens. */
    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        if (wasPlaying) {
            pause();
        }
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (wasPlaying) {
            start();
        }
    }

    public void setPlaySpeed(float speed) {
        boolean wasPlaying = playing;
        pause();
        this.speed = speed;
        if (wasPlaying) {
            start();
        }
    }

    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + (long) ((SystemClock.uptimeMillis() - playingSince) * speed);
        return duration > 0 ? Math.min(now, duration) : now;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Forgets the media; callbacks still pending for it are dropped. */
    public void release() {
        generation++;
        handler.removeCallbacks(completion);
        prepared = false;
        playing = false;
        startWhenPrepared = false;
        duration = 0;
        position = 0;
    }
}
