/*
 * Pager adapter that shows one news image per page from a NewsData list and reuses page views
 * through a ViewHolder tag. Tapping a page image opens NewsActivity with that item's news id.
 * notifyDataSetChanged and getItemPosition work together: after a data change, the pager is told
 * the existing pages are gone, so it rebuilds them instead of keeping its cached pages.
 */
package hw.code.learningcloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.user.NewsActivity;
import hw.code.learningcloud.model.news.NewsData;
import hw.code.learningcloud.view.viewpager.RecyclingPagerAdapter;

import java.util.List;

/**
 * 显示新闻的Adapter
 */
public class ShowNewsAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<NewsData> views;
    private int size;
    /**
     * Counts down the pages still to be reported as removed after the latest notifyDataSetChanged.
     */
    private int mChildCount = 0;
    private boolean isInfiniteLoop;

    public ShowNewsAdapter(Context context, List<NewsData> views) {
        this.context = context;
        this.views = views;
        isInfiniteLoop = false;
    }

    /**
     * Size helper that treats a null list as size 0.
     */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_find_newsviewpager, null);
            holder = new ViewHolder();
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.news_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(views.get(position).getNewsImg())) {
            holder.imageView.setImageURI(Uri.parse(views.get(position).getNewsImg()));
        } else {
            // Sets an empty URI instead of skipping the call, replacing whatever URI the recycled
            // page had before.
            holder.imageView.setImageURI(Uri.parse(""));
        }

        // Set on every bind so that the click uses this page's position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A page whose id equals the empty string does not open NewsActivity.
                if(!views.get(position).getNewsId().equals("")){
                    Intent intent=new Intent(context, NewsActivity.class);
                    intent.putExtra("NewsId",views.get(position).getNewsId());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return views.size() != 0 ? views.size() : 0;
    }

    private int getPosition(int position) {
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public void notifyDataSetChanged() {
        // Records how many pages to invalidate before the base class starts its refresh, because
        // that refresh is what calls getItemPosition.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {

        // Each call uses up one counted page. For example, with 3 news items the next 3 calls
        // return POSITION_NONE, so those pages are recreated; after that, calls fall back to the
        // base class.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ShowNewsAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    private static class ViewHolder {
        SimpleDraweeView imageView;
    }
}
