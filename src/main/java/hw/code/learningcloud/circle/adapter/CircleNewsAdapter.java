/*
 * Fills a news row with an image loaded by Glide, a title, and a publish time formatted by
 * TimeUtils; the item list is given at construction and may be null.
 */
package hw.code.learningcloud.circle.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.model.news.NewsListData;

import java.util.List;

public class CircleNewsAdapter extends BaseQuickAdapter<NewsListData, BaseViewHolder> {

    public CircleNewsAdapter(int layoutResId, @Nullable List<NewsListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListData item) {

        // The placeholder shows until the image arrives, and dontAnimate stops the fade-in over a
        // recycled row. Concatenating with "" always passes a String, so a null value becomes the
        // text null.
        Glide.with(mContext).load("" + item.getNewsImg())
                .dontAnimate()
                .placeholder(R.drawable.pic_picload_defult)
                .into((ImageView) helper.getView(R.id.home_newslist_pic));
        helper.setText(R.id.home_newslist_name, "" + item.getNewsTitle());
        helper.setText(R.id.home_newslist_time, TimeUtils.getTimeStringNotToLoc4(item.getPublishDate()));
    }
}
