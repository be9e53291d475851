/*
 * Decides for each gesture whether the drag is horizontal. If so, it stops intercepting so the
 * child keeps the touch stream, and all other events go to SwipeRefreshLayout's own interception.
 * ACTION_DOWN records the start point and clears the flag. Once set, the flag holds for every
 * later MOVE of that gesture.
 */
package hw.code.learningcloud.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves mostly horizontal drags to its children (e.g. a banner pager).
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mHorizontalDrag;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, the rest of it is left to the children.
                if (mHorizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                // A drag counts as horizontal when its x travel passes the touch slop and exceeds
                // its y travel. With slop 16, dx 20 and dy 5 counts, while dx 20 and dy 30 stays
                // with the refresh layout.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mStartY)) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        // DOWN reaches super as well, so it records its own start of the gesture.
        return super.onInterceptTouchEvent(ev);
    }
}
