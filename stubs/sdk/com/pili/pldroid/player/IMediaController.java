// Stand-in for the PLDroidPlayer IMediaController: what a controller view implements so the video
// view can hand it the player it drives and the view it sits over.
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {

    /** The player as the controller sees it (PLVideoTextureView implements it). */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();
    }

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    void setAnchorView(View view);
}
