/*
 * A ListView adapter that inflates item_home_newslist rows and keeps their image and two text
 * views in a ViewHolder stored as the row's tag. It binds each row from the NewsListData at that
 * position, loading the picture through Glide with a placeholder.
 */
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
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.model.news.NewsListData;

import java.util.List;

/**
 * News list: image, title and publish time of each item, as in CircleNewsAdapter. Reads straight
 * from the list it is given.
 */
public class NewsListAdapter extends BaseAdapter {
    private List<NewsListData> list;
    private Context context;

    public NewsListAdapter(List<NewsListData> list, Context context) {
        this.list = list;
        this.context = context;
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
        // Only new rows are inflated; a recycled row reuses its holder, and every field is set
        // again below, so no content is left over from its previous item.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_newslist, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.home_newslist_pic);
            holder.title = (TextView) convertView.findViewById(R.id.home_newslist_name);
            holder.time = (TextView) convertView.findViewById(R.id.home_newslist_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsListData data = list.get(position);
        // dontAnimate shows the image with no fade, and the placeholder fills the view until the
        // load finishes.
        Glide.with(context).load("" + data.getNewsImg()).dontAnimate().placeholder(R.drawable.pic_picload_defult).into(holder.image);
        holder.title.setText("" + data.getNewsTitle());
        // The publish date is formatted by TimeUtils.getTimeStringNotToLoc4.
        holder.time.setText(TimeUtils.getTimeStringNotToLoc4(data.getPublishDate()));
        return convertView;
    }

    static final class ViewHolder {
        ImageView image;
        TextView title;
        TextView time;
    }
}
