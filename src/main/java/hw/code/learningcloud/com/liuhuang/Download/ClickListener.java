/*
 * Click handler base holding group and child positions that change() resets on each bind, so one
 * listener kept on a recycled view acts on the row now shown.
 */
package hw.code.learningcloud.com.liuhuang.Download;

import android.view.View;

/**
 * @Description 自定义点击事件基类，就是图标下载
 */
public abstract class ClickListener implements View.OnClickListener {
    protected int childPosition;
    protected int groupPosition;

    public void change(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }
}
