/*
 * Builds a centred vertical stack of spinner, message and retry button in code and switches it
 * between states. The three show methods funnel into showState, which sets which children are
 * visible, shows this layout and hides the bound content; showSuccess reverses only those last two
 * steps. bindView must come before the show calls for the content to be toggled; without it, only
 * this layout changes.
 */
package hw.code.learningcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import hw.code.learningcloud.R;

/**
 * Stands in for a content view while it loads, fails or is empty: a spinner, a message and, on
 * error, a retry button. showSuccess hides it and shows the bound content again.
 */
public class EmptyLayout extends LinearLayout {
    private View mContentView;
    private final ProgressBar mProgressBar;
    private final TextView mMessageView;
    private final ImageButton mRetryButton;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMessageView = new TextView(context);
        mMessageView.setGravity(Gravity.CENTER);
        addView(mMessageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRetryButton = new ImageButton(context);
        mRetryButton.setImageResource(R.drawable.pic_retry);
        // A colour of 0 is fully transparent, so only the button's icon is drawn.
        mRetryButton.setBackgroundColor(0);
        addView(mRetryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The button starts hidden and appears only through showError.
        mRetryButton.setVisibility(GONE);
    }

    /**
     * The view hidden while this layout shows a state.
     */
    public void bindView(View contentView) {
        mContentView = contentView;
    }

    /**
     * Called by the retry button of the error state.
     */
    public void setOnButtonClick(OnClickListener listener) {
        mRetryButton.setOnClickListener(listener);
    }

    public void showLoading(String message) {
        showState(true, message, false);
    }

    public void showError(String message) {
        showState(false, message, true);
    }

    public void showEmpty(String message) {
        showState(false, message, false);
    }

    /**
     * The children keep their last state; the next show call resets all three.
     */
    public void showSuccess() {
        setVisibility(GONE);
        if (mContentView != null) {
            mContentView.setVisibility(VISIBLE);
        }
    }

    /**
     * loading and retry select the state: spinner only for loading, button only for error, neither
     * for empty.
     */
    private void showState(boolean loading, String message, boolean retry) {
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mMessageView.setText(message);
        mRetryButton.setVisibility(retry ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        if (mContentView != null) {
            mContentView.setVisibility(GONE);
        }
    }
}
