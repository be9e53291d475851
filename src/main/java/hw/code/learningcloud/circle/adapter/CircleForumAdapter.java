/*
 * Binds each ForumList item into one list row: author, topic, title, stripped content, time, two
 * counters, a grid of content images and a round avatar loaded by Glide. The adapter takes only a
 * layout id, so its items reach the base adapter later. convert runs on every bind and resets each
 * view from the current item. dip2px turns a dp margin into pixels for the single-image case.
 */
package hw.code.learningcloud.circle.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.circle.entity.ForumList;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.home.adapter.ClickNineGridViewAdapter;

import java.util.ArrayList;

public class CircleForumAdapter extends BaseQuickAdapter<ForumList, BaseViewHolder> {


    public CircleForumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumList item) {

        helper.setText(R.id.homelist_creator_tv, item.getNickName());
        // The FromTopic string is used as a format pattern, with the category name as its only
        // argument.
        helper.setText(R.id.homelist_from_tv, String.format(mContext.getString(R.string.FromTopic), item.getCategoryName()));
        helper.setText(R.id.homelist_title, item.getQuestionTitle());
        helper.setText(R.id.homelist_content, item.getContentWithNoHTML());
        helper.setText(R.id.homelist_creatTime, TimeUtils.getTimeStringNotToLoc(item.getCreateDatetime()));
        // Appending "" makes a String, so the CharSequence overload of setText is used rather than
        // one taking an int.
        helper.setText(R.id.homelist_browsecount_tv, item.getBrowseCount() + "");
        helper.setText(R.id.homelist_replycount_tv, item.getReplyCount() + "");
        //九宫图
        NineGridView nineGridView = helper.getView(R.id.nineGrid);
        // Each URL fills both the thumbnail and the full image. A null array leaves the list
        // empty, and a new adapter is still set, so the grid shows only this item's images.
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        if (item.getContentImgList() != null) {
            for (int j = 0; j < item.getContentImgList().length; j++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(item.getContentImgList()[j]);
                info.setBigImageUrl(item.getContentImgList()[j]);
                imageInfo.add(info);
            }
        }

        ClickNineGridViewAdapter clickNineGridViewAdapter = new ClickNineGridViewAdapter(mContext, imageInfo);
        nineGridView.setAdapter(clickNineGridViewAdapter);
        // A single image gets the screen width less 20dp. At 1080 px and density 3 that is 1080 -
        // 60 = 1020 px.
        if (imageInfo.size() == 1) {
            nineGridView.setSingleImageSize(mContext.getResources().getDisplayMetrics().widthPixels
                    - dip2px(20));
        }
        //动态图形用户头像
        CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.userabout_user_avator);
        Glide.with(mContext).load(item.getHeadImg()).crossFade().into(circleImageView);
    }

    /**
     * Adding 0.5 before the cast truncates rounds positive values to the nearest pixel. For
     * example, 20dp at density 2.75 gives 55.5, which becomes 55.
     */
    int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
