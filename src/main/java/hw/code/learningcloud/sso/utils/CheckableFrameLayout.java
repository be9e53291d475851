/*
 * A LinearLayout that keeps its own checked flag. When the flag changes, it refreshes its drawable
 * state and pushes the same value to each direct child that implements Checkable. Setting the
 * value it already holds does nothing.
 */
package hw.code.learningcloud.sso.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableFrameLayout extends LinearLayout implements Checkable {
    public CheckableFrameLayout(Context context) {
        super(context);
    }

    public CheckableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The field is public, so code that writes it directly bypasses the drawable refresh and the
     * child updates that setChecked performs.
     */
    public boolean mChecked = false;

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();

            // Toggle any Checkable children accordingly.
            int count = getChildCount();
            View child;
            for (int i = 0; i < count; i++) {
                child = getChildAt(i);
                if (child instanceof Checkable) ((Checkable) child).setChecked(checked);
            }

        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
