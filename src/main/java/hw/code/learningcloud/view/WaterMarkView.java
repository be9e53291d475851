/*
 * Tiles its text across the view at a -30 degree tilt in faint black. setText stores the text,
 * taking null as empty, and redraws. onDraw lays a grid of copies over a square as wide as the
 * view's diagonal and centred on the view, so the rotation leaves no bare corner.
 */
package hw.code.learningcloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Covers its area with the given text, repeated in tilted, faint rows. It takes no touches, so
 * the content below stays usable.
 */
public class WaterMarkView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";

    public WaterMarkView(Context context) {
        this(context, null);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 40 out of 255 keeps the text faint.
        mPaint.setColor(Color.argb(40, 0, 0, 0));
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(false);
    }

    public void setText(String text) {
        // Empty text makes onDraw return without drawing.
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText.length() == 0) {
            return;
        }
        // The horizontal step is twice the text width, so each row has gaps as wide as the text.
        // Rows are six text sizes apart.
        float stepX = mPaint.measureText(mText) * 2;
        float stepY = mPaint.getTextSize() * 6;
        // Rotated about the centre, the rows must span the diagonal to fill the corners.
        float diagonal = (float) Math.hypot(getWidth(), getHeight());
        canvas.save();
        canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
        // For a 1080 x 1920 view the diagonal is about 2203. So y runs from about -141.5 to
        // 2061.5, and x from about -561.5 to 1641.5.
        for (float y = (getHeight() - diagonal) / 2; y < (getHeight() + diagonal) / 2; y += stepY) {
            for (float x = (getWidth() - diagonal) / 2; x < (getWidth() + diagonal) / 2; x += stepX) {
                canvas.drawText(mText, x, y, mPaint);
            }
        }
        canvas.restore();
    }
}
