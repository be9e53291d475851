/*
 * Click callback that receives the clicked row's typed holder and its adapter position.
 */
package hw.code.learningcloud.exam.Interface;

import android.support.v7.widget.RecyclerView;

/**
 * Description 点击item的点击事件
 * <p>
 */

public interface RecycleViewItemClickListener<T extends RecyclerView.ViewHolder> {
    void itemClickListener(T holder, int position);

}
