/*
 * Adapter that lets a nine-grid image view load each picture from its URL with Glide.
 */
package hw.code.learningcloud.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.NineGridView;

import hw.code.learningcloud.R;

/**
 * 图片加载类
 *
 */

public class NineGridImageLoader implements NineGridView.ImageLoader {

    /**
     * No bitmap cache is kept, so every lookup returns null.
     */
    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        // Animation is off, and the same default drawable shows while loading and on failure.
        Glide.with(context).load(url).dontAnimate().placeholder(R.drawable.ic_v4_huawei_news_default2).error(R.drawable.ic_v4_huawei_news_default2).into(imageView);
    }

}
