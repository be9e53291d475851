package hw.code.learningcloud.view;

import android.content.Context;

import hw.code.learningcloud.com.liuhuang.VideoAdapter.WrapeLinearLayoutManager;

/**
 * Vertical linear layout manager (callers may change the orientation) that survives list changes
 * made during layout; see WrapeLinearLayoutManager.
 */
public class MyLayoutManager extends WrapeLinearLayoutManager {

    public MyLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
