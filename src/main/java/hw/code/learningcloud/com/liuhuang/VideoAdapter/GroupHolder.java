/*
 * Plain holder keeping one group row's single TextView reference.
 */
package hw.code.learningcloud.com.liuhuang.VideoAdapter;

import android.widget.TextView;

class GroupHolder {
    public TextView txt;
}
