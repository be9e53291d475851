/*
 * convert binds one LearningRecodeData to a row inflated from the layout passed in, so that layout
 * must contain every view id used here. Rows are recycled, so every view is set on every bind.
 */
package hw.code.learningcloud.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hw.code.learningcloud.R;
import hw.code.learningcloud.model.Course.LearningRecodeData;

import java.util.List;

/**
 * Learning history rows: cover, name, learner and favourite counts, a corner icon for zone (1) or
 * course (2), and an "Expired" label unless LearnPercent is 1 or 2 (the values LearnFragment
 * treats as not expired).
 */
public class LearnListAdapter extends BaseQuickAdapter<LearningRecodeData, BaseViewHolder> {

    public LearnListAdapter(int layoutResId, List<LearningRecodeData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearningRecodeData item) {
        // Appending "" turns a null URL into the text "null" instead of passing null to Glide.
        Glide.with(mContext).load(item.getThumbUrl() + "").dontAnimate()
                .placeholder(R.drawable.pic_picload_defult)
                .into((ImageView) helper.getView(R.id.courses_head_pic));
        helper.setText(R.id.courses_name, item.getName());
        // Numbers are turned into strings first, because setText with an int would be read as a
        // resource id.
        helper.setText(R.id.num_find, item.getUserCount() + "");
        helper.setText(R.id.num_d, item.getConllectionTotal() + "");
        if (item.getStyletypes() == 1) {
            helper.setImageResource(R.id.id_courselist_type_icon, R.drawable.pic_zone_couner);
        } else if (item.getStyletypes() == 2) {
            helper.setImageResource(R.id.id_courselist_type_icon, R.drawable.pic_couse_couner);
        } else {
            // Any other type clears the icon with resource 0, so a recycled row does not keep the
            // previous item's corner icon.
            helper.setImageResource(R.id.id_courselist_type_icon, 0);
        }
        // The label text is set on every bind and only its visibility depends on the item. For
        // example, LearnPercent 0 or 3 shows it, while 1 or 2 hides it.
        helper.setText(R.id.id_courselist_type_text, mContext.getString(R.string.Expired));
        helper.setVisible(R.id.id_courselist_type_text, item.getLearnPercent() != 1 && item.getLearnPercent() != 2);
    }
}
