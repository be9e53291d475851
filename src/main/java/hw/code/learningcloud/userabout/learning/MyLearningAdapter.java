/*
 * Binds learning records to rows of the item_courseslistview layout, reading from the same list
 * object the caller passes in, so rows change as soon as the caller edits that list and notifies.
 * Each row's views are looked up once and cached in a ViewHolder stored as the view's tag, so
 * recycled rows only rebind values.
 */
package hw.code.learningcloud.userabout.learning;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hw.code.learningcloud.R;
import hw.code.learningcloud.model.Course.LearningRecodeData;

import java.util.List;

public class MyLearningAdapter extends BaseAdapter {
    private Context context;
    private List<LearningRecodeData> list;

    public MyLearningAdapter(Context context, List<LearningRecodeData> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_courseslistview, null);
            holder.courses_name = (TextView) convertView.findViewById(R.id.courses_name);
            holder.num_time = (TextView) convertView.findViewById(R.id.num_find);
            holder.num_d = (TextView) convertView.findViewById(R.id.num_d);
            holder.ioc = (ImageView) convertView.findViewById(R.id.courses_head_pic);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.id_courselist_type_linear);
            // The type container is made visible once, when the row is created, and is not changed
            // on rebinding.
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.typeText = (TextView) convertView.findViewById(R.id.id_courselist_type_text);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.id_courselist_type_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only StyleType 1 and 2 set an icon; any other value keeps whatever icon a recycled row
        // last showed.
        switch (list.get(position).getStyletypes()) {
            case 1:
                holder.typeIcon.setImageResource(R.drawable.pic_zone_couner);
                break;
            case 2:
                holder.typeIcon.setImageResource(R.drawable.pic_couse_couner);
                break;
        }
        // Reset to visible first because a recycled row may still be hidden from its previous
        // record.
        holder.typeText.setVisibility(View.VISIBLE);
        // learnPercent 0 or 1 hides the label; any other value, e.g. 2, shows the expired text on
        // a fixed background colour.
        if (list.get(position).getLearnPercent() == 1) {
            holder.typeText.setVisibility(View.INVISIBLE);
        } else if (list.get(position).getLearnPercent() == 0) {
            holder.typeText.setVisibility(View.INVISIBLE);
        } else {
            holder.typeText.setBackgroundColor(Color.parseColor("#A6b3b3b3"));
            holder.typeText.setText(context.getResources().getString(R.string.Expired));
        }

        // Appending an empty string turns a null URL into the text "null" instead of passing null;
        // the placeholder shows until the image loads.
        Glide.with(context).load(list.get(position).getThumbUrl() + "").dontAnimate().placeholder(R.drawable.pic_picload_defult).into(holder.ioc);
        holder.courses_name.setText(list.get(position).getName());
        // Appending an empty string makes setText take text; passing the int alone would be read
        // as a string resource ID.
        holder.num_time.setText(list.get(position).getUserCount() + "");
        holder.num_d.setText(list.get(position).getConllectionTotal() + "");
        return convertView;
    }

    public static final class ViewHolder {
        TextView courses_name;
        TextView num_time;
        TextView num_d;
        ImageView ioc;
        TextView typeText;
        ImageView typeIcon;
        LinearLayout linearLayout;
    }

    private Uri uri;
}
