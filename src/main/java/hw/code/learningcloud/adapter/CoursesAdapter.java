package hw.code.learningcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hw.code.learningcloud.R;
import hw.code.learningcloud.model.Course.HomeCourseData;

import java.util.List;

/**
 * Home course list: image, name, join and discussion counts, and a corner icon for the kind of
 * item (UrlType 1 zone, 2 courseware). Reads straight from the list it is given.
 */
public class CoursesAdapter extends BaseAdapter {
    private Context context;
    private List<HomeCourseData> list;

    public CoursesAdapter(Context context, List<HomeCourseData> list, int type) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_courseslistview, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.courses_name);
            holder.joinNum = (TextView) convertView.findViewById(R.id.num_find);
            holder.discussNum = (TextView) convertView.findViewById(R.id.num_d);
            holder.image = (ImageView) convertView.findViewById(R.id.courses_head_pic);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.id_courselist_type_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeCourseData data = list.get(position);
        holder.name.setText(data.getName());
        holder.joinNum.setText("" + data.getJoinNum());
        holder.discussNum.setText("" + data.getDiscussNum());
        Glide.with(context).load("" + data.getSourceImageUrl()).dontAnimate().placeholder(R.drawable.pic_picload_defult).into(holder.image);
        // Set on every bind, since a recycled row still shows the icon of its previous item.
        if (data.getUrlType() == 1) {
            holder.typeIcon.setImageResource(R.drawable.pic_zone_couner);
        } else if (data.getUrlType() == 2) {
            holder.typeIcon.setImageResource(R.drawable.pic_couse_couner);
        } else {
            holder.typeIcon.setImageDrawable(null);
        }
        return convertView;
    }

    static final class ViewHolder {
        TextView name;
        TextView joinNum;
        TextView discussNum;
        ImageView image;
        ImageView typeIcon;
    }
}
