/*
 * Plain holder whose package-private fields cache references to one course-list row's text, image,
 * progress and layout views. It has no behavior of its own, so whatever fills it decides which
 * view each field points to.
 */
package hw.code.learningcloud.com.liuhuang.VideoAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hw.code.learningcloud.com.liuhuang.ui.progressbutton.progressbutton.RoundProgressBar;

class ItemHolder {
    TextView tv_CourseList_RclItem_Content_Title;
    TextView tv_CourseList_RclItem_Content_Text;
    TextView tv_CourseList_RclItem_Content_Time;
    RoundProgressBar progressBar;
    ImageView iv_CourseList_RclItem_Icon;
    ImageView iv_CourseList_RclItem_Cicle;
    ImageView iv_CourseList_RclItem_Content_Lock;
    ImageView iv_Hide_Button_;
    View v_CourseList_RclItem_Line;
    TextView tv_Hide_Text_;
    RelativeLayout ll_Hide_ButtonLayout;
    RelativeLayout CourseList_Item_;
}
