/*
 * Draws the image through a matrix that is the product of a fit-to-view base matrix and a user
 * zoom matrix. Every touch goes to a ScaleGestureDetector and a GestureDetector. Their callbacks
 * change only the zoom matrix, and applyMatrix then recombines the two matrices. The base matrix
 * is recomputed when the image or the view size changes, and a new image also clears the zoom.
 */
package hw.code.learningcloud.examination;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Full-screen image view: the image is fitted to the view, pinch zooms it (1x to 4x), a drag
 * moves a zoomed image, a double tap restores the fit and a single tap is reported to the
 * OnClickListener. Images are loaded into it like into any ImageView (ViewShow uses Glide).
 */
public class ZoomableDraweeView extends ImageView {
    /**
     * Upper zoom bound relative to the fitted size; the lower bound is 1, which is the fit itself.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mZoomMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Scratch buffer for Matrix.getValues, reused so no array is allocated on every scale step.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick();
    }

    public ZoomableDraweeView(Context context) {
        super(context);
        // The MATRIX scale type makes ImageView draw with the matrix given to setImageMatrix
        // instead of fitting the image itself.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getZoomScale();
                // Clamps the new scale. For example, at 3.5x a factor of 1.2 gives 4.2, which is
                // clamped to 4, so the step applied is 4/3.5.
                float target = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                // Scaling by target/current about the pinch focus keeps the point under the
                // fingers fixed on screen.
                mZoomMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Clearing the zoom leaves only the base matrix, which is the fitted image.
                mZoomMatrix.reset();
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only a zoomed image pans; at 1x drags are ignored. The distances are how far the
                // finger moved since the last event, so negating them moves the image with the
                // finger.
                if (getZoomScale() > 1f) {
                    mZoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    /**
     * This overload takes the nested OnClickListener, not View.OnClickListener. Because
     * onTouchEvent never calls super, single taps reach only this listener.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts unzoomed. The matrices are null while the ImageView constructor runs.
        if (mZoomMatrix != null) {
            mZoomMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refits the image through the base matrix but keeps the current zoom
        // matrix.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always consumes the event, so both detectors keep receiving every event of a gesture.
        return true;
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // Returns early until the image has a size and the view is laid out; whichever of
        // setImageDrawable or onSizeChanged comes later fits the image.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER keeps the aspect ratio and centres the image. For example, a 200x100 image in a
        // 400x400 view is scaled by 2 to 400x200 and moved 100 down.
        mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies the zoom after the base, so the pinch focus and drag distances act in
        // view coordinates.
        mDrawMatrix.postConcat(mZoomMatrix);
        setImageMatrix(mDrawMatrix);
    }

    private float getZoomScale() {
        mZoomMatrix.getValues(mValues);
        // Reads only the X scale; the zoom matrix only gets uniform scales and translations, so
        // the X and Y scales stay equal.
        return mValues[Matrix.MSCALE_X];
    }
}
