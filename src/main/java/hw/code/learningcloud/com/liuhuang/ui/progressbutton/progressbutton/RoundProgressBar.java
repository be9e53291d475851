/*
 * A self-drawn round download button. Its status comes from setStatus, except that setProgress
 * switches it to completed once progress reaches 100. onDraw picks the ring style, the progress
 * arc and a one-symbol or percent label from the status. Any status outside 1, 2, 4 and 100 falls
 * to the default case and draws the idle arrow. The click listener is also stored, so a recycled
 * row can fetch it and update its target.
 */
package hw.code.learningcloud.com.liuhuang.ui.progressbutton.progressbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import hw.code.learningcloud.R;

/**
 * Round download button. It shows its status: 6 not downloaded (arrow), 1 waiting (dots),
 * 2 downloading (arc and percent), 4 paused or failed (arc and a play sign to resume), and
 * completed once the progress reaches 100 (filled circle with a tick). It keeps its click
 * listener so the list can update the listener's row on each bind.
 */
public class RoundProgressBar extends View {
    private static final int STATUS_WAITING = 1;
    private static final int STATUS_DOWNLOADING = 2;
    private static final int STATUS_PAUSED = 4;
    private static final int STATUS_IDLE = 6;
    /**
     * The same constant serves as the progress threshold in setProgress, as well as a status
     * value.
     */
    private static final int STATUS_COMPLETED = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Starts idle, so a new button shows the arrow until a status or progress value arrives.
     */
    private int mStatus = STATUS_IDLE;
    private int mProgress;
    private OnClickListener mOnClickListener;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 to 100; 100 also switches to the completed look.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        // Progress below 100 never changes the status. 100 or more forces completed, and only a
        // later setStatus can leave that state.
        if (progress >= 100) {
            mStatus = STATUS_COMPLETED;
        }
        invalidate();
    }

    public void setStatus(int status) {
        // Overrides whatever setProgress chose; calling setProgress(100) afterwards switches back
        // to completed.
        mStatus = status;
        invalidate();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Kept as well as passed on because View has no public getter for its click listener.
        mOnClickListener = l;
        super.setOnClickListener(l);
    }

    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14;
        mRect.set(stroke, stroke, size - stroke, size - stroke);
        // Draws in a square the size of the smaller side, inset by the stroke and centred. For
        // example, a 140x100 view gives size 100 and stroke of about 7.14, so the rect runs from
        // 7.14 to 92.86 and is shifted 20 to the right.
        mRect.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        // The theme colour is read on every draw, so a changed colour resource shows on the next
        // invalidate.
        int color = ContextCompat.getColor(getContext(), R.color.appThems);
        mPaint.setStrokeWidth(stroke);
        // Completed fills the whole disc in the theme colour; every other status draws a light
        // grey ring as the track.
        mPaint.setStyle(mStatus == STATUS_COMPLETED ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setColor(mStatus == STATUS_COMPLETED ? color : Color.LTGRAY);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        String text;
        switch (mStatus) {
            case STATUS_COMPLETED:
                text = "\u2713";
                break;
            case STATUS_WAITING:
                text = "\u2026";
                break;
            case STATUS_DOWNLOADING:
                text = mProgress + "%";
                break;
            case STATUS_PAUSED:
                text = "\u25B6";
                break;
            default:
                text = "\u2193";
                break;
        }
        if (mStatus == STATUS_DOWNLOADING || mStatus == STATUS_PAUSED) {
            mPaint.setColor(color);
            // Starts at -90 (the top) and sweeps clockwise. Float division keeps fractions:
            // progress 25 gives 90 degrees and 33 gives 118.8.
            canvas.drawArc(mRect, -90, mProgress * 360 / 100f, false, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mStatus == STATUS_COMPLETED ? Color.WHITE : color);
        // Labels longer than one character, such as "45%", get a quarter of the size; single
        // symbols get half.
        mPaint.setTextSize(text.length() > 1 ? size / 4 : size / 2);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of ascent plus descent centres the glyphs vertically on the middle,
        // instead of sitting them on the baseline.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }
}
