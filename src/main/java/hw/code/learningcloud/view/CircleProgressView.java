/*
 * Draws a ring with a proportional arc and centred text, sized to the smaller side of the view.
 * Both setProgressState methods only store text, sweep angle and colour, resolving the colour
 * resource at call time, then invalidate so that onDraw repaints from those fields.
 */
package hw.code.learningcloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Score ring: a grey circle with an arc for value / max in the given colour, and the value (or a
 * given text) in the middle.
 */
public class CircleProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private String mText = "";
    private float mSweep;
    private int mColor = Color.GRAY;

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the text on a plain ring, e.g. "--" when the score is hidden.
     */
    public void setProgressState(String text, int colorRes) {
        mText = text;
        mSweep = 0;
        mColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /**
     * Shows value as text and value / max as the arc. A max of 0 draws no arc.
     */
    public void setProgressState(float value, float max, int colorRes) {
        // Whole values drop the decimal: 85.0 shows "85", while 85.5 stays "85.5".
        mText = value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
        // Example: 45 of 60 gives 0.75 × 360 = 270 degrees; a value above max is clamped to a full
        // circle.
        mSweep = max > 0 ? Math.min(value / max, 1f) * 360 : 0;
        mColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        // The rectangle is inset by half the stroke so the stroke stays inside the square, and
        // offset then centres it. Example: a 120×100 view gives size 100, a stroke of about 8.3
        // and a shift of 10 px to the right.
        mRect.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        mRect.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(mColor);
        // -90 starts the arc at the top, and a positive sweep runs clockwise.
        canvas.drawArc(mRect, -90, mSweep, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size / 4);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of ascent plus descent from the centre places the baseline so the
        // glyphs are centred vertically.
        canvas.drawText(mText, getWidth() / 2f, getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }
}
