/*
 * Relays the adapter's load-more request to MyCollectionActivity.onLoadMore; BaseQuickAdapter
 * calls it when the list is scrolled to its end.
 */
package hw.code.learningcloud.activity.user;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MyCollectionLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final MyCollectionActivity activity;


    public MyCollectionLoadMoreListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.onLoadMore();
    }
}
