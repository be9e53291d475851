/*
 * Shows each zone item's name and thumbnail, loading the image with Glide behind a default
 * placeholder and without the fade, so a recycled row switches image at once.
 */
package hw.code.learningcloud.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hw.code.learningcloud.R;
import hw.code.learningcloud.model.zone.ZoneListData;

public class ZoneListAdapter extends BaseQuickAdapter<ZoneListData, BaseViewHolder> {

    public ZoneListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZoneListData item) {
        helper.setText(R.id.zonelist_title, item.getName());
        Glide.with(mContext).load(item.getThumbUrl())
                .dontAnimate()
                .placeholder(R.drawable.pic_picload_defult)
                .into((ImageView) helper.getView(R.id.zonelist_tumble));
    }
}
