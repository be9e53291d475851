/*
 * Feeds a ListView with Activitys entries. Each row shows the name, a start~end date line, an
 * optional HTML description, a lock or unlock sign icon and a collapsible detail area. Expansion
 * and highlight state live in the Activitys objects themselves: tapping the arrow flips the item's
 * expend flag and calls notifyDataSetChanged, so getView redraws the row open or closed. A tap on
 * the name is passed by position to an optional OnAttenClickListener. The list is the caller's
 * own, so changes made to it appear only after notifyDataSetChanged.
 */
package hw.code.learningcloud.com.liuhuang.VideoAdapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.tools.TextTagHandler;
import hw.code.learningcloud.zone.pojo.Activitys;

import java.util.List;

public class ActivitysListAdapter extends BaseAdapter {
    private Context context;
    private List<Activitys> group_list;

    /**
     * This listener is optional; while it is null, taps on a name do nothing.
     */
    private OnAttenClickListener onAttenClickListener;

    public ActivitysListAdapter(Context context,
                           List<Activitys> group_list) {
        super();
        this.context=context;
        this.group_list=group_list;
    }
    private void doOnAttenClickListener(int posiiton) {
        if (onAttenClickListener != null) {
            onAttenClickListener.onClick(posiiton);
        }
    }

    @Override
    public int getCount() {
        return group_list.size();
    }

    @Override
    public Object getItem(int position) {
        return group_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // 首先判断是否有缓存View
        if (convertView == null) {
            viewHolder =new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activitylist, null);
            viewHolder.courses_name = (TextView) convertView.findViewById(R.id.activity_name);
            viewHolder.course_time = (TextView) convertView.findViewById(R.id.activity_list_time);
            viewHolder.course_desc = (TextView) convertView.findViewById(R.id.activity_list_desc);
            viewHolder.arrow = (ImageButton) convertView.findViewById(R.id.activity_arrow);
            viewHolder.signState = (ImageButton) convertView.findViewById(R.id.activity_sign_img);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.activity_desc_layout);
            // The holder is stored in the view's tag, so a recycled row reuses its looked-up
            // children instead of calling findViewById again.
            convertView.setTag(viewHolder);
        } else {
            // 从缓存中获取
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.courses_name.setText(group_list.get(position).getActivityName());
        // A null or empty description hides the text view; the else branch must set VISIBLE again
        // because a recycled row may have been hidden for an earlier item.
        if (TextUtils.isEmpty(group_list.get(position).getDescription())) {
            viewHolder.course_desc.setVisibility(View.GONE);
        } else {
            viewHolder.course_desc.setVisibility(View.VISIBLE);
            viewHolder.course_desc.setText(Html.fromHtml(group_list.get(position).getDescription(), null, new TextTagHandler()));
        }
        viewHolder.course_time.setText(context.getResources().getString(R.string.StartEndDate) + TimeUtils.getTimeStringNotToLoc3(PublicTools.getEmptyString(group_list.get(position).getStartTime())) + "~" + TimeUtils.getTimeStringNotToLoc3(PublicTools.getEmptyString(group_list.get(position).getEndTime())));
        // A sign status of 0 shows the locked picture, and any other value shows the unlocked one.
        if (group_list.get(position).getSignStatus() == 0) {
            viewHolder.signState.setImageResource(R.drawable.pic_activitylist_locked);
        } else {
            viewHolder.signState.setImageResource(R.drawable.pic_activitylist_unlock);
        }

        // Listeners are reassigned on every bind, so a recycled view reports the current final
        // position rather than the one it was created for.
        viewHolder.courses_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnAttenClickListener(position);
            }
        });
        // Both colours are set explicitly so that a recycled row does not keep the highlight of an
        // earlier checked item.
        if(group_list.get(position).isCheckd()) {
            viewHolder.courses_name.setTextColor(ContextCompat.getColor(context,R.color.appThems));
        }else{
            viewHolder.courses_name.setTextColor(ContextCompat.getColor(context,R.color.text_corlor_black));
        }


        // 箭头设置点击事件
        viewHolder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping a collapsed row sets expend to true, notifyDataSetChanged
                // rebinds the list, and the block below shows the detail layout with the up arrow.
                if (group_list.get(position).isExpend()) {
                    group_list.get(position).setExpend(false);
                } else {
                    group_list.get(position).setExpend(true);
                }
                ActivitysListAdapter.this.notifyDataSetChanged();
            }
        });

        if (!group_list.get(position).isExpend()) {
            viewHolder.linearLayout.setVisibility(View.GONE);
            viewHolder.arrow.setImageResource(R.drawable.pic_defult_down);
        } else {
            viewHolder.linearLayout.setVisibility(View.VISIBLE);
            viewHolder.arrow.setImageResource(R.drawable.pic_cheng_up);
        }
        return convertView;
    }

    /**
     * Holds the row's child views; its fields are package-visible and are filled only in getView.
     */
    public static final class ViewHolder {
        TextView courses_name;//课程名称
        TextView course_time;
        TextView course_desc;
        ImageButton arrow;// 展开图标
        LinearLayout linearLayout;
        ImageButton signState;
    }

    public void setOnAttenClickListener(OnAttenClickListener onAttenClickListener) {
        this.onAttenClickListener = onAttenClickListener;
    }

    /**
     * Receives the position of the row whose name was tapped.
     */
    public interface OnAttenClickListener {
        void onClick(int group_position);
    }
}
