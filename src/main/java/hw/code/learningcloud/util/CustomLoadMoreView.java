/*
 * Supplies the footer layout and the three child view ids that the adapter library's LoadMoreView
 * switches between as the paging state changes.
 */
package hw.code.learningcloud.util;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import hw.code.learningcloud.R;

/**
 * The app's load-more footer: "loading", "failed" and "no more data" rows of view_load_more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        // Each id returned below must exist inside this layout for its state row to be shown.
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
