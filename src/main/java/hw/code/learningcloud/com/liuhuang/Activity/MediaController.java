/*
 * Extends the shared player controller with the title-bar controls of the course player. The
 * constructor creates the back, comment, note and download buttons and the speed label, and adds
 * them to the parent's mTopBar. The getters expose these views, plus two of the parent's own
 * fields, so the owning screen can attach listeners, hide controls or change the speed text. The
 * controller itself never reacts to clicks on them.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.live.widget.DMediaController;

/**
 * The recorded-video controller of the course player: DMediaController plus, in its title bar, a
 * back button and the comment, note, download and speed controls, whose clicks the player sets.
 */
public class MediaController extends DMediaController {
    private final ImageButton mBackBtn;
    private final ImageButton mCommentBtn;
    private final ImageButton mNoteBtn;
    private final ImageButton mDownloadBtn;
    private final TextView mSpeedView;

    /**
     * Passes no attributes to the second constructor, so a controller built in code gets the same
     * title-bar views as one inflated from layout.
     */
    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackBtn = newButton(context, R.drawable.ic_titlebar_back);
        // Index 0 puts back in front of anything DMediaController already placed in mTopBar. The
        // other controls are appended after it in the order written here.
        mTopBar.addView(mBackBtn, 0);
        mCommentBtn = newButton(context, android.R.drawable.sym_action_chat);
        mTopBar.addView(mCommentBtn);
        mNoteBtn = newButton(context, R.drawable.pic_pdfbiji);
        mTopBar.addView(mNoteBtn);
        mDownloadBtn = newButton(context, android.R.drawable.stat_sys_download);
        mTopBar.addView(mDownloadBtn);
        mSpeedView = newText(context);
        // The label only shows this starting text; nothing in this class changes it, so whoever
        // handles speed clicks must update it.
        mSpeedView.setText("1.0X");
        mTopBar.addView(mSpeedView);
    }

    public ImageButton getBackBtn() {
        return mBackBtn;
    }

    public ImageButton getCommentBtn() {
        return mCommentBtn;
    }

    public ImageButton getNoteBtn() {
        return mNoteBtn;
    }

    public ImageButton getDownloadBtn() {
        return mDownloadBtn;
    }

    public TextView getSpeedView() {
        return mSpeedView;
    }

    /**
     * Exposes the parent's full-screen button and seek bar so a screen can hide the button or read
     * and set progress.
     */
    public ImageButton getmFullScreenBtn() {
        return mFullScreenBtn;
    }

    public SeekBar getmProgress() {
        return mProgress;
    }
}
