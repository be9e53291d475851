/*
 * Makes a ListView report the full height of all its rows instead of scrolling, by replacing the
 * height spec before the normal measure pass.
 */
package hw.code.learningcloud.questionnaire.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView measured to its full content height, so it can sit inside another list's row without
 * scrolling on its own (the ListView twin of CustomExpandableListView).
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can hold, so every row is measured.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // With AT_MOST and that size, ListView sums its rows' heights and takes the total; the
        // parent's own height limit is ignored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
