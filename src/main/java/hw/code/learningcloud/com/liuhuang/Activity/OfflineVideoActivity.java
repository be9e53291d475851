/*
 * Plays a downloaded courseware file from local storage. onCreate reads the Courseware from the
 * "cs" extra and turns it into a path. It then attaches the controller, loading view and cover
 * view to the PL video view and hides every title-bar control except back. Finally it decrypts the
 * file and starts playback. The same path is passed to every encrypt and decrypt call. The file is
 * encrypted again on completion and in onPause, and decrypted again in onResume, so it is plain
 * only while this screen is in front.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.Download.DownloadManager;
import hw.code.learningcloud.util.Encryption;

/**
 * Plays a downloaded video courseware from disk. The file is decrypted while the screen is in
 * front and encrypted again when it is paused or playback completes.
 */
public class OfflineVideoActivity extends FragmentActivity {
    private PLVideoTextureView mVideoView;
    private MediaController mediaController;
    /**
     * Set once in onCreate and read by the completion listener and the lifecycle methods.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.video_activity_main);
        // The "cs" extra must hold a Courseware; a missing extra gives null, which is passed on to
        // DownloadManager.getPath.
        Courseware courseware = (Courseware) getIntent().getSerializableExtra("cs");
        path = DownloadManager.getPath(courseware);
        mVideoView = (PLVideoTextureView) findViewById(R.id.view_VideoView);
        mediaController = (MediaController) findViewById(R.id.video_media_play_controler);
        mVideoView.setCoverView((RelativeLayout) findViewById(R.id.video_coverlayout));
        mVideoView.setMediaController(mediaController);
        mVideoView.setBufferingIndicator((LinearLayout) findViewById(R.id.video_LoadingView));
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 2);
        mVideoView.setAVOptions(options);
        mVideoView.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer plMediaPlayer) {
                // Playback has finished reading the file, so it is encrypted right away instead of
                // waiting for onPause.
                Encryption.getInstance().encryptVideo(path);
            }
        });
        mVideoView.setOnErrorListener(new PLMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
                // Code -2008 is silenced; every other error shows the FileBroken toast. Returning
                // true marks the error as handled by this listener.
                if (errorCode != -2008) {
                    Toast.makeText(OfflineVideoActivity.this, R.string.FileBroken, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        mediaController.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() leads through onPause, which pauses the player and encrypts the file.
                finish();
            }
        });
        // Only playback, seeking and back are offered here: the other controls belong to the
        // online course screen.
        mediaController.getCommentBtn().setVisibility(View.GONE);
        mediaController.getNoteBtn().setVisibility(View.GONE);
        mediaController.getDownloadBtn().setVisibility(View.GONE);
        mediaController.getSpeedView().setVisibility(View.GONE);
        mediaController.getmFullScreenBtn().setVisibility(View.GONE);
        // Decryption must come before setVideoPath and start so that the player opens the plain
        // file. onResume runs right after onCreate, so decryptVideo is called here and again there
        // on each launch.
        Encryption.getInstance().decryptVideo(path);
        mVideoView.setVideoPath(path);
        mVideoView.start();
    }

    @Override
    protected void onResume() {
        // Undoes the encryption applied in onPause when the screen returns to the front. It runs
        // before super.
        Encryption.getInstance().decryptVideo(path);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pausing first stops the player reading the file before it is encrypted.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        Encryption.getInstance().encryptVideo(path);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after super. The file was already encrypted in onPause, which always
        // runs before onDestroy.
        mVideoView.stopPlayback();
    }
}
