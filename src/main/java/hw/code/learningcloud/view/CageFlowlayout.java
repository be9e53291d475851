/*
 * Extends the row-wrapping layout of FlowLayout2 by putting a click listener on every child as it
 * is added. A click reports the child, its current index and this layout to the single registered
 * OnTagClickListener, whose boolean result is ignored.
 */
package hw.code.learningcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flow layout of category tags; a tap on a tag reports the tag and its index to the listener.
 */
public class CageFlowlayout extends FlowLayout2 {
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, CageFlowlayout parent);
    }

    public CageFlowlayout(Context context) {
        super(context);
    }

    public CageFlowlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // The index is read at click time, so it stays right after tags are added or removed.
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, indexOfChild(v), CageFlowlayout.this);
                }
            }
        });
    }
}
