/*
 * Draws a horizontal bar whose coloured part grows with mProgress / mMax, followed by the
 * whole-number percentage and then a light grey bar for the rest. The setters only store a value
 * and invalidate. onDraw recomputes everything from mProgress, mMax and the current size. The one
 * Paint is shared, so its colour is switched before each shape.
 */
package hw.code.learningcloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import hw.code.learningcloud.R;

/**
 * Horizontal progress bar with the percentage drawn at the end of the reached part.
 */
public class NumberProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMax = 100;
    private int mProgress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A text size of 12 scaled pixels follows the user's font scale, and onMeasure takes the
        // bar's height from it.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is one line of text plus vertical padding, and resolveSize lets an exact or
        // smaller parent spec win over it.
        int height = (int) (mPaint.descent() - mPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer maths truncates: progress 37 of max 200 gives 3700 / 200 = 18, so "18%". A max
        // of 0 or below shows "0%" instead of dividing by zero.
        String text = (mMax > 0 ? mProgress * 100 / mMax : 0) + "%";
        float textWidth = mPaint.measureText(text);
        float gap = textWidth / 4;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float barHeight = 2 * getResources().getDisplayMetrics().density;
        // The reached bar ends where the text starts; the text never runs past the right edge.
        float reachedEnd = left + (right - left - textWidth - gap * 2) * (mMax > 0 ? Math.min(mProgress, mMax) / (float) mMax : 0);
        int color = ContextCompat.getColor(getContext(), R.color.appThems);
        mPaint.setColor(color);
        canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, mPaint);
        // Offsetting the baseline by minus the mean of ascent and descent centres the glyphs on
        // centerY.
        canvas.drawText(text, reachedEnd + gap, centerY - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawRect(reachedEnd + gap * 2 + textWidth, centerY - barHeight / 2, right, centerY + barHeight / 2, mPaint);
    }
}
