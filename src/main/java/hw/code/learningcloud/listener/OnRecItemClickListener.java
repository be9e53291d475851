/*
 * Callback for a tapped RecyclerView item, given its view and position.
 */
package hw.code.learningcloud.listener;

import android.view.View;

/**
 * 自定义RecyclerView的item的点击事件接口
 */
public interface OnRecItemClickListener {
    void onItemClick(View view, int position);
}
