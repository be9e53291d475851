/*
 * Adapts the banner library's ImageLoader to Glide, so banner slides load through Glide's requests
 * and caching.
 */
package hw.code.learningcloud.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

import hw.code.learningcloud.R;

/**
 * Loads banner images with Glide; path is whatever was given to the banner (a URL here).
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // dontAnimate skips Glide's fade-in, and the placeholder shows until the image arrives.
        Glide.with(context).load(path).dontAnimate().placeholder(R.drawable.pic_picload_defult).into(imageView);
    }
}
