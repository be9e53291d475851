/*
 * Draws a white rectangle around the text view's edges and then lets TextView draw the text on
 * top.
 */
package hw.code.learningcloud.com.liuhuang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class SideLineTextView extends TextView {
    /**
     * Inset for the right and bottom lines so they land on the last pixel column and row, width
     * minus one, inside the view.
     */
    private int sroke_width = 1;

    public SideLineTextView(Context context) {
        super(context);
    }

    public SideLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);

        canvas.drawLine(0, 0, getWidth() - sroke_width, 0, paint);

        canvas.drawLine(0, 0, 0, getHeight() - sroke_width, paint);

        canvas.drawLine(getWidth() - sroke_width, 0, getWidth() - sroke_width, getHeight() - sroke_width, paint);

        canvas.drawLine(0, getHeight() - sroke_width, getWidth() - sroke_width, getHeight() - sroke_width, paint);

        // Called after the border so the text is painted over it.
        super.onDraw(canvas);
    }
}
