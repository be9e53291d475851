/*
 * Forwards each child-view click reported by a BaseQuickAdapter, with the adapter, the clicked
 * view and the item position, to MyCollectionActivity.onItemChildClicked.
 */
package hw.code.learningcloud.activity.user;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MyCollectionItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final MyCollectionActivity activity;

    public MyCollectionItemChildClickListener(MyCollectionActivity myCollectionActivity) {
        this.activity = myCollectionActivity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.activity.onItemChildClicked(baseQuickAdapter, view, i);
    }
}
