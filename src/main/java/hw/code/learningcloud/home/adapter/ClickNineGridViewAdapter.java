/*
 * Passes the image list to the NineGridView base adapter and overrides only the tap handler.
 */
package hw.code.learningcloud.home.adapter;

import android.content.Context;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import hw.code.learningcloud.examination.ViewShow;

import java.util.List;

/**
 * Post images in a nine-grid; tapping one shows its full-size image over the screen (ViewShow).
 */
public class ClickNineGridViewAdapter extends NineGridViewAdapter {

    public ClickNineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        // index is the tapped cell's position in imageInfo. Each tap creates a new ViewShow and
        // passes it that image's big URL, not the thumbnail.
        new ViewShow(context).show(imageInfo.get(index).getBigImageUrl());
    }
}
