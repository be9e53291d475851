/*
 * Animates a twelve-spoke spinner: a Runnable that reposts itself bumps mStep, and each redraw
 * gives every spoke an alpha based on its distance from mStep. start only posts the first tick,
 * and the tick keeps reposting itself. On detach the callbacks are removed and mRunning is
 * cleared, so a later start can begin again.
 */
package hw.code.learningcloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinning activity indicator: twelve spokes whose brightness turns one step every 80 ms once
 * start is called.
 */
public class UIActivityIndicatorView extends View {
    private static final int SPOKES = 12;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStep;
    private boolean mRunning;

    /**
     * Reposts itself after each step, so it keeps running on the view's UI thread until
     * removeCallbacks.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mStep = (mStep + 1) % SPOKES;
            invalidate();
            postDelayed(this, 80);
        }
    };

    public UIActivityIndicatorView(Context context) {
        super(context);
    }

    public UIActivityIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // The guard keeps a second start from posting a second loop, which would double the speed.
        if (!mRunning) {
            mRunning = true;
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        mRunning = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setStrokeWidth(size / 12);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < SPOKES; i++) {
            // The spoke at mStep is the brightest; the ones behind it fade out.
            int alpha = 255 - ((mStep - i + SPOKES) % SPOKES) * 200 / SPOKES;
            mPaint.setColor(Color.argb(alpha, 128, 128, 128));
            canvas.save();
            canvas.rotate(i * 360f / SPOKES, cx, cy);
            // Each spoke runs from a quarter of size out to a twelfth short of half. The round cap
            // adds half the stroke (size / 24), which still keeps it inside the square.
            canvas.drawLine(cx, cy - size / 4, cx, cy - size / 2 + size / 12, mPaint);
            canvas.restore();
        }
    }
}
