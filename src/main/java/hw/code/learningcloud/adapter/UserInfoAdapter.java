/*
 * Backs a settings-style ListView of UserItemInfoModel rows, each showing a title and a value.
 * getView reuses rows through the ViewHolder stored as the view's tag. It first resets every row
 * to a default look and then changes that look by fixed position. Position 2 turns into a
 * notification switch, whose state is read from and written to the "spnoclear" preference store.
 * Position 1 is hidden when the "is_third_login" preference is true.
 */
package hw.code.learningcloud.adapter;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.SampleApplicationLike;
import hw.code.learningcloud.model.UserItemInfoModel;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.SharePreferenceUtil;

import java.util.List;

public class UserInfoAdapter extends BaseAdapter {
    private Context context;
    private List<UserItemInfoModel> list;
    private SharePreferenceUtil util;

    public UserInfoAdapter(Context context, List<UserItemInfoModel> list) {
        this.context = context;
        this.list = list;
        // The preference store is opened on the application-wide context rather than on the
        // context passed in, so it does not depend on the hosting screen.
        util = new SharePreferenceUtil(SampleApplicationLike.getContext(), "spnoclear");
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder cached
        // in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_userinfolistview, null);
            holder.title = (TextView) convertView.findViewById(R.id.id_userinfolist_title_textView);
            holder.context = (TextView) convertView.findViewById(R.id.id_userinfolist_content_textView);
            holder.back = (ImageView) convertView.findViewById(R.id.id_userinfo_item_imageview);
            holder.aSwitch = (SwitchCompat) convertView.findViewById(R.id.id_userinfo_switch);
            holder.view = (View) convertView.findViewById(R.id.userinfo_list_bar);
            holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.id_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(this.list.get(position).getName());
        holder.context.setText(this.list.get(position).getValue());
        // A new switch listener replaces the previous one on each bind. Because it is attached
        // before setChecked runs, restoring the stored state writes that same value back to the
        // preferences.
        holder.aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                util.setIsAllowNotifiaton(isChecked);
            }
        });
        // The defaults are reset on every bind because a recycled view may still carry visibility
        // changes made for another position.
        holder.aSwitch.setVisibility(View.GONE);
        holder.back.setVisibility(View.VISIBLE);
        holder.view.setVisibility(View.GONE);
        holder.title.setVisibility(View.VISIBLE);
        holder.relativeLayout.setVisibility(View.VISIBLE);
        // Only positions 0, 1, 2, 3 and 6 change the defaults. For example, position 5 keeps its
        // title, value and arrow and has no divider, while position 2 swaps its arrow for the
        // switch and shows a divider.
        switch (position) {
            case 0:
                holder.view.setVisibility(View.GONE);
                holder.context.setText(this.list.get(position).getValue());
                break;
            case 1:
                // When the key is absent the default is false, so the row stays visible.
                if (PreferenceUtil.getBoolean("is_third_login", false)) {
                    holder.relativeLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                holder.view.setVisibility(View.VISIBLE);
                holder.back.setVisibility(View.GONE);
                holder.aSwitch.setVisibility(View.VISIBLE);
                holder.aSwitch.setChecked(util.getIsAllowNotifiaton());
                break;
            case 3:
                holder.view.setVisibility(View.VISIBLE);
                holder.back.setVisibility(View.GONE);
                break;
            case 6:
                // At position 6 only the value text remains, with no title and no arrow.
                holder.title.setVisibility(View.GONE);
                holder.back.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    public static final class ViewHolder {
        ImageView back;
        TextView context;
        SwitchCompat aSwitch;
        TextView title;
        View view;
        RelativeLayout relativeLayout;

    }
}
