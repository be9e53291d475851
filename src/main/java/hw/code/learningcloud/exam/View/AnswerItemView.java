/*
 * TextView that paints its text first, then a rounded border and a right-angled triangle filled
 * into the bottom-right corner. The constructor reads the colours and the triangle ratio from
 * styled attributes before init creates the paint. onMeasure stores the view size in fields, and
 * drawBorder builds its rectangle and triangle from those fields, so drawing depends on measuring
 * having run first. The triangle is blended in an offscreen layer, so the border stays visible
 * across it.
 */
package hw.code.learningcloud.exam.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import hw.code.learningcloud.R;

public class AnswerItemView extends TextView {
    private int borderColor = Color.GRAY;
    private int triangleColor = Color.BLACK;
    /**
     * Fraction of each side left uncovered by the triangle's legs; getAttrs keeps it within (0,
     * 1].
     */
    private float radio = 0.2f;
    private Paint borderPaint;
    private Paint trianglePaint;
    private Paint mPaint;
    private int width;
    private int height;

    public AnswerItemView(Context context) {
        this(context, null);
    }

    public AnswerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 绘制边框
     *
     * @param canvas
     */
    private void drawBorder(Canvas canvas) {

        // The separate layer means the blend below sees only the border, not the text super.onDraw
        // already painted; restoreToCount composites the layer back onto the canvas.
        int layerId = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        //绘制边框
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(borderColor);
        RectF rectF = new RectF(0, 0, width, height);
        // The stroke is centred on the view's edges, so with stroke width 5 roughly half of it
        // falls outside the view and is clipped.
        canvas.drawRoundRect(rectF, 30, 30, mPaint);
        //设置绘制形状的重叠模式
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        //绘制三角形坐标
        Path path = new Path();

        //绘制三角形，默认右下角（90°）

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(triangleColor);
        path.moveTo(width, height);//右下角
        // Worked example: width 200, height 100, radio 0.2 gives vertices (200,100), (200,20) and
        // (40,100). A larger radio gives a smaller triangle, and radio 1 collapses it to a point.
        path.lineTo(width, height * radio);//向上直线的终点
        path.lineTo(width * radio, height);//向左直线的终点
        path.close();
        canvas.drawPath(path, mPaint);

        mPaint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }

    private void drawTriangle(Canvas canvas) {
    }

    private void getAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnswerItemView);
        //1.获取个数
        int count = typedArray.getIndexCount();
        // getIndexCount lists only the attributes actually set, so any attribute that is left out
        // keeps its field default.
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                // The case values are positions in the R.styleable.AnswerItemView array, so the
                // order of the attribute declaration decides which value each case reads.
                case 0:
                    borderColor = typedArray.getColor(index, Color.GRAY);
                    break;
                case 1:
                    triangleColor = typedArray.getColor(index, Color.BLACK);
                    break;
                case 2:
                    radio = typedArray.getFloat(index, 0.2f);
                    // Out-of-range values fall back to 0.2; for example, 1.5 or 0 both become 0.2.
                    if (radio <= 0.0f || radio > 1) {
                        radio = 0.2f;
                    }
                    break;
            }
        }
        //3.回收资源
        typedArray.recycle();
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        borderPaint = new Paint();
        trianglePaint = new Paint();
        mPaint = new Paint();
        // This single paint is reused for both the 5-pixel stroke and the triangle fill;
        // drawBorder switches its style and colour before each use.
        mPaint.setStrokeWidth(5);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    /**
     * Serves both width and height. EXACTLY and AT_MOST both take the offered size, so
     * wrap_content fills the available space, and UNSPECIFIED yields 100 px. The text content
     * never affects the size.
     */
    private int measureWid(int mode, int size) {
        int width = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                width = size;
                break;
            case MeasureSpec.AT_MOST:
                width = size;
                break;
            case MeasureSpec.UNSPECIFIED:
                width = 100;
                break;
        }
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBorder(canvas);
        drawTriangle(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        width = measureWid(wMode, wSize);
        height = measureWid(hMode, hSize);

        // The width and height fields set here are the same ones drawBorder reads.
        setMeasuredDimension(width, height);
    }
}
