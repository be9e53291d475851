// Stand-in for the MuPDF library's ReaderView: shows one page view of its adapter at a time. A
// horizontal fling turns the page (or, at the first/last page, tells the Fling listener), a tap
// asks for the title bar, and every page change reports whether the first (0), a middle (1) or
// the last (2) page is shown. There is no zoom: the scale is always 1.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * MuPDF's ReaderView is an AdapterView that keeps neighbouring pages laid out and zooms by pinch;
 * this stub holds only the shown page and has no pinch zoom.
 */
public class ReaderView extends FrameLayout {

    public interface pdfPageChangeListenter {
        void getCurrentPage(int status);
    }

    public interface pdfShowTitleBarListener {
        void showTitleBar();
    }

    public interface Fling {
        /** 1: flung past the last page; 2: flung back before the first page. */
        void move(int status);
    }

    private final GestureDetector gestureDetector;
    private Adapter adapter;
    private int current;
    private pdfPageChangeListenter pageChangeListener;
    private pdfShowTitleBarListener titleBarListener;
    private Fling flingListener;

    public ReaderView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (titleBarListener != null) {
                    titleBarListener.showTitleBar();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // MuPDF animates the move and, on a zoomed page, scrolls within it first; here a
                // mostly horizontal fling swaps in the next or previous page at once.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        turn(1);
                    } else {
                        turn(-1);
                    }
                }
                return true;
            }
        });
    }

    public void setPdfPageChangeListenter(pdfPageChangeListenter listener) {
        pageChangeListener = listener;
    }

    public void setPdfShowTitleBarListener(pdfShowTitleBarListener listener) {
        titleBarListener = listener;
    }

    public void setFlingListener(Fling listener) {
        flingListener = listener;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        setDisplayedViewIndex(0);
    }

    public void setDisplayedViewIndex(int index) {
        if (index < 0 || index >= adapter.getCount()) {
            return;
        }
        current = index;
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        addView(adapter.getView(index, old, this), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (pageChangeListener != null) {
            pageChangeListener.getCurrentPage(index == adapter.getCount() - 1 ? 2 : index == 0 ? 0 : 1);
        }
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    public float getmScale() {
        return 1.0f;
    }

    private void turn(int step) {
        int next = current + step;
        if (next >= 0 && next < adapter.getCount()) {
            setDisplayedViewIndex(next);
        } else if (flingListener != null) {
            flingListener.move(step > 0 ? 1 : 2);
        }
    }

    /** Like the library's view, the reader takes all the room its parent offers. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
