// Stand-in for the Vitamio MediaController: a FrameLayout (its controls are the child views given
// in the layout) that show() makes visible for three seconds and hide() hides, telling the
// shown/hidden listeners.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {
    private static final int SHOW_TIMEOUT = 3000;

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    private OnShownListener onShownListener;
    private OnHiddenListener onHiddenListener;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnShownListener(OnShownListener listener) {
        onShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        onHiddenListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
        if (onShownListener != null) {
            onShownListener.onShown();
        }
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_TIMEOUT);
    }

    public void hide() {
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
        if (onHiddenListener != null) {
            onHiddenListener.onHidden();
        }
    }
}
