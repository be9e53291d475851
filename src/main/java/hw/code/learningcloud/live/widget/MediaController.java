package hw.code.learningcloud.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import hw.code.learningcloud.R;
import hw.code.learningcloud.live.bridge.IMediaCallback;
import hw.code.learningcloud.live.model.Live;

/**
 * Controller of the live room, built on DMediaController. The title bar holds the back button and
 * the choice between the live and the slide (PPT) stream; the bottom bar holds the danmaku switch,
 * and in full screen a chat input with a send button, next to the full-screen button. Everything
 * the user does is reported to the IMediaCallback. For a live stream (not a replay) the play,
 * time and seek controls are hidden.
 */
public class MediaController extends DMediaController {
    private IMediaCallback mCallback;
    private boolean mIsLive;
    private boolean mIsReplay;
    private boolean mFullScreen;
    private final RadioButton mLiveRadio;
    private final RadioButton mPptRadio;
    private final CheckBox mDanmuSwitch;
    private final EditText mChatInput;
    private final ImageButton mSendBtn;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageButton backBtn = newButton(context, R.drawable.ic_titlebar_back);
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onBackButtonClick();
                }
            }
        });
        mTopBar.addView(backBtn, 0);

        RadioGroup lineGroup = new RadioGroup(context);
        lineGroup.setOrientation(RadioGroup.HORIZONTAL);
        mLiveRadio = new RadioButton(context);
        mLiveRadio.setId(R.id.live_radio_btn);
        mLiveRadio.setTextColor(0xFFFFFFFF);
        lineGroup.addView(mLiveRadio);
        mPptRadio = new RadioButton(context);
        mPptRadio.setId(R.id.ppt_radio_btn);
        mPptRadio.setTextColor(0xFFFFFFFF);
        lineGroup.addView(mPptRadio);
        lineGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mCallback != null && checkedId != -1) {
                    mCallback.onSwitchLiveLine(checkedId == R.id.live_radio_btn);
                }
            }
        });
        mTopBar.addView(lineGroup);

        mDanmuSwitch = new CheckBox(context);
        mDanmuSwitch.setText(R.string.Chat);
        mDanmuSwitch.setTextColor(0xFFFFFFFF);
        mDanmuSwitch.setChecked(true);
        mDanmuSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCallback != null) {
                    mCallback.onDanmuOpen(isChecked);
                }
            }
        });
        mChatInput = new EditText(context);
        mChatInput.setSingleLine(true);
        mChatInput.setTextColor(0xFFFFFFFF);
        mSendBtn = newButton(context, R.drawable.pic_qa_submit);
        mSendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mChatInput.getText().toString();
                if (!TextUtils.isEmpty(msg) && mCallback != null) {
                    mCallback.onSendMsg(msg);
                    mChatInput.setText("");
                }
            }
        });
        // Inserted before the full-screen button, which stays last.
        int index = mBottomBar.indexOfChild(mFullScreenBtn);
        mBottomBar.addView(mDanmuSwitch, index);
        mBottomBar.addView(mChatInput, index + 1, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBottomBar.addView(mSendBtn, index + 2);
        mFullScreenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onSwitchScreen(mFullScreen);
                }
            }
        });
        setFullScreen(false);
    }

    public void setIMediaCallback(IMediaCallback callback) {
        mCallback = callback;
    }

    public void setIsLive(boolean isLive) {
        mIsLive = isLive;
        updatePlaybackControls();
    }

    public void setIsReplay(boolean isReplay) {
        mIsReplay = isReplay;
        updatePlaybackControls();
    }

    private void updatePlaybackControls() {
        int visibility = mIsLive && !mIsReplay ? GONE : VISIBLE;
        mPauseButton.setVisibility(visibility);
        mCurrentTime.setVisibility(visibility);
        mProgress.setVisibility(visibility);
        mEndTime.setVisibility(visibility);
    }

    /**
     * Names the two stream choices after the live's streams, shows only the ones it offers, and
     * checks the live stream if isLiveLine, else the slides.
     */
    public void setUpRadioGroup(Live live, boolean isLiveLine) {
        mLiveRadio.setText(live.getLiveName());
        mLiveRadio.setVisibility(live.getIsShowLive() ? VISIBLE : GONE);
        mPptRadio.setText(live.getPptName());
        mPptRadio.setVisibility(live.getIsShowPpt() ? VISIBLE : GONE);
        checkLineRadio(isLiveLine);
    }

    public void checkLineRadio(boolean isLiveLine) {
        (isLiveLine ? mLiveRadio : mPptRadio).setChecked(true);
    }

    public boolean getDanmuStatus() {
        return mDanmuSwitch.isChecked();
    }

    /**
     * In full screen the danmaku switch and chat input show, and the button offers to leave full
     * screen.
     */
    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        int visibility = fullScreen ? VISIBLE : GONE;
        mDanmuSwitch.setVisibility(visibility);
        mChatInput.setVisibility(visibility);
        mSendBtn.setVisibility(visibility);
        mFullScreenBtn.setImageResource(fullScreen ? R.drawable.ic_vidcontrol_fullscreen_off : R.drawable.ic_vidcontrol_fullscreen_on);
    }

    /**
     * Sizes the chat input to a third of the window width.
     */
    public void setWindowProportion(int width, int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mChatInput.getLayoutParams();
        lp.width = width / 3;
        lp.weight = 0;
        mChatInput.setLayoutParams(lp);
    }

    @Override
    public void show(int timeout) {
        boolean wasShowing = isShowing();
        super.show(timeout);
        if (!wasShowing && isShowing() && mCallback != null) {
            mCallback.onShowStatusChange(true);
        }
    }

    @Override
    public void hide() {
        boolean wasShowing = isShowing();
        super.hide();
        if (wasShowing && mCallback != null) {
            mCallback.onShowStatusChange(false);
        }
    }
}
