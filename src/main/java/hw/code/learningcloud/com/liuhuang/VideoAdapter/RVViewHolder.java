/*
 * Holds one row view and caches its child views by id, so repeated getView calls skip
 * findViewById. When given a listener, a click on the row reports this holder and its adapter
 * position.
 */
package hw.code.learningcloud.com.liuhuang.VideoAdapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import hw.code.learningcloud.exam.Interface.RecycleViewItemClickListener;

public class RVViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> viewSparseArray; //ViewHolder指向的item布局中，有available的View的id
    private View itemView;

    public RVViewHolder(View itemView, @Nullable final RecycleViewItemClickListener listener) {
        super(itemView);
        this.itemView = itemView;
        viewSparseArray = new SparseArray<>();
        if(listener != null)
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows later inserts or moves in
                    // the adapter.
                    listener.itemClickListener(RVViewHolder.this, getAdapterPosition());
                }
            });
    }

    public View getItemView() {
        return itemView;
    }

    public View getView(int resId) {
        View view = viewSparseArray.get(resId);
        // A missing id logs an error with a stack trace and returns null without caching, so the
        // next call searches again.
        if(view == null) {
            view = itemView.findViewById(resId);
            if(view == null) {
                Log.e("TAG", "getView: ", new Throwable("没有该View"));
            }else {
                viewSparseArray.put(resId, view);
            }
        }
        return view;
    }

    /**
     * Unchecked cast: tClass only fixes T, so a wrong class surfaces as a ClassCastException where
     * the result is used.
     */
    public <T extends View> T getView(int resId, Class<T> tClass) {
        return (T) getView(resId);
    }
}
