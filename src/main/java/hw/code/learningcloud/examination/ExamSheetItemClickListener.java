/*
 * Adapts BaseQuickAdapter item clicks to the ExamSheetFragment given as owner, passing the
 * adapter, the clicked view and its position unchanged to onSheetItemClick; the owner is cast on
 * every click.
 */
package hw.code.learningcloud.examination;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ExamSheetItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public ExamSheetItemClickListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        handleItemClick(adapter, view, position);
    }

    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        ((ExamSheetFragment) owner).onSheetItemClick(adapter, view, position);
    }

    private final Object owner;
}
