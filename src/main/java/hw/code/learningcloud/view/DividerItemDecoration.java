/*
 * Reserves a gap after every item of a RecyclerView and paints a divider drawable into it. The
 * constructors fix orientation, drawable and gap size. getItemOffsets reserves mSize pixels below
 * or to the right of each child, and onDraw, which runs before the items are drawn, fills that
 * same gap for each attached child.
 */
package hw.code.learningcloud.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider after each item of a linear list: below it for a vertical list, to its right for a
 * horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final Drawable mDivider;
    private final int mSize;

    /**
     * Uses the theme's list divider.
     */
    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
        // The gap matches the drawable's natural size along the list's direction: its height for a
        // vertical list, its width otherwise.
        mSize = orientation == LinearLayoutManager.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
    }

    /**
     * A divider of size px in colour 0xRRGGBB (callers give no alpha, so it is made opaque).
     */
    public DividerItemDecoration(int orientation, int size, int color) {
        mOrientation = orientation;
        mSize = size;
        // Example: 0xE5E5E5 becomes 0xFFE5E5E5; any alpha bits already in color are forced to
        // opaque.
        mDivider = new ColorDrawable(0xFF000000 | color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the gap, the last one included; any orientation other than VERTICAL
            // is treated as horizontal.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + lp.bottomMargin;
                // The divider starts below the child's bottom margin and spans the parent's width
                // inside its padding.
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize);
            } else {
                int left = child.getRight() + lp.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
