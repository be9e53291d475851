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
import hw.code.learningcloud.model.zone.PlanListData;

import java.util.List;

/**
 * Learning plan list: image, name, learner count and comment count. Reads straight from the list
 * it is given.
 */
public class PlanListAdapter extends BaseAdapter {
    private Context context;
    private List<PlanListData> list;

    public PlanListAdapter(Context context, List<PlanListData> list, int type) {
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
            holder.userCount = (TextView) convertView.findViewById(R.id.num_find);
            holder.commentCount = (TextView) convertView.findViewById(R.id.num_d);
            holder.image = (ImageView) convertView.findViewById(R.id.courses_head_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PlanListData data = list.get(position);
        holder.name.setText(data.getName());
        holder.userCount.setText("" + data.getUserCount());
        holder.commentCount.setText("" + data.getCommentCount());
        Glide.with(context).load("" + data.getSourceImageUrl()).dontAnimate().placeholder(R.drawable.pic_picload_defult).into(holder.image);
        return convertView;
    }

    static final class ViewHolder {
        TextView name;
        TextView userCount;
        TextView commentCount;
        ImageView image;
    }
}
