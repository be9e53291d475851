package hw.code.learningcloud.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import hw.code.learningcloud.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Live video view with a danmaku layer: chat messages fly from right to left across the danmaku
 * root view (the user's own in the app colour) while danmaku is initialised and switched on.
 */
public class PLVideoPlayer extends PLVideoTextureView {
    private static final long DANMAKU_DURATION = 8000;
    private final List<Animator> mDanmakus = new ArrayList<>();
    private final Random mRandom = new Random();
    private ViewGroup mDanmakuRootView;
    private boolean mDanmuReady;
    private boolean mShowDanmaku;
    private boolean mDanmakuPaused;
    private int mLiveStreaming;

    public PLVideoPlayer(Context context) {
        super(context);
    }

    public PLVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * liveStreaming is the player's "live-streaming" option, codec its first "mediacodec" choice.
     */
    public void initVideoType(int liveStreaming, int codec) {
        mLiveStreaming = liveStreaming;
        setOptions(codec);
    }

    /**
     * Player options with the given decoder choice (0 = software, used to retry after a hardware
     * decoding error).
     */
    public void setOptions(int codec) {
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", mLiveStreaming);
        options.setInteger("mediacodec", codec);
        setAVOptions(options);
    }

    public void setDanmakuRootView(ViewGroup danmakuRootView) {
        mDanmakuRootView = danmakuRootView;
    }

    public void setShowDanmaku(boolean showDanmaku) {
        mShowDanmaku = showDanmaku;
        mDanmakuRootView.setVisibility(showDanmaku && mDanmuReady ? VISIBLE : GONE);
    }

    /**
     * Makes the danmaku layer ready (entering full screen).
     */
    public void initDanmu() {
        mDanmuReady = true;
        mDanmakuPaused = false;
        mDanmakuRootView.setVisibility(mShowDanmaku ? VISIBLE : GONE);
    }

    /**
     * Clears and hides the danmaku layer (leaving full screen or closing).
     */
    public void hideDanmu() {
        mDanmuReady = false;
        clearDanmakus();
        mDanmakuRootView.setVisibility(GONE);
    }

    public void addDanmaku(String text, boolean isSelf) {
        if (!mDanmuReady || !mShowDanmaku || mDanmakuPaused || mDanmakuRootView.getWidth() == 0) {
            return;
        }
        final TextView item = new TextView(getContext());
        item.setText(text);
        item.setSingleLine(true);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(isSelf ? ContextCompat.getColor(getContext(), R.color.appThems) : Color.WHITE);
        item.setShadowLayer(2, 1, 1, Color.BLACK);
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A random row in the upper two thirds of the layer.
        lp.topMargin = mRandom.nextInt(Math.max(1, mDanmakuRootView.getHeight() * 2 / 3 - item.getMeasuredHeight()));
        mDanmakuRootView.addView(item, lp);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(item, View.TRANSLATION_X,
                mDanmakuRootView.getWidth(), -item.getMeasuredWidth());
        animator.setDuration(DANMAKU_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDanmakus.remove(animator);
                mDanmakuRootView.removeView(item);
            }
        });
        mDanmakus.add(animator);
        animator.start();
    }

    /**
     * Clears the flying danmaku (activity paused); new ones are dropped until danmaResume.
     */
    public void danmaPause() {
        mDanmakuPaused = true;
        clearDanmakus();
    }

    public void danmaResume() {
        mDanmakuPaused = false;
    }

    private void clearDanmakus() {
        // Cancelling ends each animation, whose listener removes it from the list and its view.
        for (Animator animator : new ArrayList<>(mDanmakus)) {
            animator.cancel();
        }
        mDanmakuRootView.removeAllViews();
    }
}
