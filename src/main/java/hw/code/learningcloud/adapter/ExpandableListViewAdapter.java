/*
 * Shows each PLanDetailList entry as a numbered row with its activity name, a plain-text short
 * description, a progress bar and a start–end time range. An image button on the row toggles the
 * description between three lines and full length. getView inflates a row or reuses one, keeping
 * its child views in a GroupHolder tag, then fills them from groupList at the given position. The
 * expand state lives in the static mState, so one state is shared by every row and every instance
 * of this adapter. update swaps the backing list without notifying, so the owner must call
 * notifyDataSetChanged for the list to redraw.
 */
package hw.code.learningcloud.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.model.zone.PLanDetailList;
import hw.code.learningcloud.tools.PublicTools;

import java.util.List;

/**
 * 可扩展的列表的Adapter。
 */
public class ExpandableListViewAdapter extends BaseAdapter {
    private Context context;
    private List<PLanDetailList> groupList;
    /**
     * Line limit used while the description is collapsed; expanding lifts it to Integer.MAX_VALUE.
     */
    private static final int VIDEO_CONTENT_DESC_MAX_LINE = 3;
    private static final int SHOW_CONTENT_NONE_STATE = 0;
    /**
     * 内容上推状态
     */
    private static final int SHRINK_UP_STATE = 1;
    /**
     * 显示内容状态
     */
    private static final int SPREAD_STATE = 2;
    /**
     * Because this is static, a toggle on one row flips the state that the next click on any row
     * reads. It starts collapsed, so the first click anywhere expands.
     */
    private static int mState = SHRINK_UP_STATE;//初始为收起状态

    /**
     * Replaces only the list reference; getCount and getView read the new list once the owner
     * triggers a redraw.
     */
    public void update(List<PLanDetailList> l) {
        groupList = l;
    }

    public ExpandableListViewAdapter(Context context, List<PLanDetailList> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    @Override
    public int getCount() {
        return groupList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            // Inflated with a null parent, so the list does not apply the layout parameters
            // declared on the row layout's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expendlist_group, null);
            holder.num = (TextView) convertView.findViewById(R.id.zone_show_num);
            holder.zoneTitle = (TextView) convertView.findViewById(R.id.zone_show_name);
            holder.desc = (TextView) convertView.findViewById(R.id.zone_desc);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.zone_detail_course_progressBar);
            holder.time = (TextView) convertView.findViewById(R.id.zone_courses_tame);
            holder.imageButton = (ImageButton) convertView.findViewById(R.id.showTextButton);
            // The holder is stored as the tag so that a recycled convertView skips the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.zoneTitle.setText(""+groupList.get(position).getActivityName());
        // Html.fromHtml parses the markup, and concatenating with "" turns the result into a plain
        // String, so only the text is kept and no styling spans.
        holder.desc.setText(""+Html.fromHtml(groupList.get(position).getShortDesc()));
        // Row numbers are 1-based, so position 0 shows "1". The "" prefix makes the value a
        // String, because setText(int) would look it up as a string resource.
        holder.num.setText(""+(position+1));
        // The cast drops any fractional part; for example, a progress of 57.9 shows as 57.
        holder.progressBar.setProgress((int)groupList.get(position).getActivityProgress());
        // Both times go through PublicTools.StringToDate and are joined by the localized
        // facecoursedetail_to separator.
        holder.time.setText(PublicTools.StringToDate(groupList.get(position).getStartTime())+context.getResources().getString(R.string.facecoursedetail_to)+PublicTools.StringToDate(groupList.get(position).getEndTime()));
        final GroupHolder holderCopy=holder;
        // A new listener is set on every bind, replacing the one left on a recycled row, so it
        // always acts on this binding's holder.
        holder.imageButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Collapses back to three lines. requestLayout makes the TextView remeasure with
                // the new limit, and the icon switches to the "show" image.
                if (mState == SPREAD_STATE) {//打开回上推
                    holder.desc.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
                    holder.desc.requestLayout();
                    holderCopy.imageButton.setImageResource(R.drawable.pic_pop_show);
                    mState = SHRINK_UP_STATE;
                } else if (mState == SHRINK_UP_STATE) {//上拉内容
                    // Expands by removing the line cap; the icon switches to the "dismiss" image.
                    holder.desc.setMaxLines(Integer.MAX_VALUE);
                    holder.desc.requestLayout();
                    holderCopy.imageButton.setImageResource(R.drawable.pic_pop_dismiss);
                    mState = SPREAD_STATE;
                }
            }
        });
        return convertView;
    }

    class GroupHolder {
        public TextView num, zoneTitle, time, desc;
        public ImageButton imageButton;
        public ProgressBar progressBar;
    }
}
