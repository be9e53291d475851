/*
 * A linear layout manager that catches index errors thrown during a layout pass. When one is
 * caught, the pass is dropped and the app keeps running.
 */
package hw.code.learningcloud.com.liuhuang.VideoAdapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that skips a layout pass instead of crashing when the adapter's list was
 * changed without a matching notify ("Inconsistency detected"); the next notify lays it out again.
 */
public class WrapeLinearLayoutManager extends LinearLayoutManager {

    public WrapeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
