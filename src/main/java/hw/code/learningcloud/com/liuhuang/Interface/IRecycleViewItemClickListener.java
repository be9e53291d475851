/*
 * Callback reporting a clicked view together with its item position.
 */
package hw.code.learningcloud.com.liuhuang.Interface;

import android.view.View;

public interface IRecycleViewItemClickListener {
    void recycleViewItemClickListener(View view, int postion);

}
