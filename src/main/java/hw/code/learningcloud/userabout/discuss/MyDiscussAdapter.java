/*
 * Binds each discussion Data item to one row of a BaseQuickAdapter list. The row shows title,
 * content, view and reply counts, author, a formatted creation time, source, and a round avatar.
 */
package hw.code.learningcloud.userabout.discuss;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.userabout.discuss.model.Data;

import java.util.List;

public class MyDiscussAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {

    public MyDiscussAdapter(int layoutResId, @Nullable List<Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        // Concatenating with "" means a null field shows as the text "null", not an empty view.
        helper.setText(R.id.tv_QA_QTitle,""+item.getQuestionTitle());
        helper.setText(R.id.tv_QA_QContent,""+item.getQuestionContent());
        helper.setText(R.id.tv_QA_browse,""+item.getBrowseCount());
        helper.setText(R.id.tv_QA_comments,""+item.getReplyCount());
        // An empty or null nickname falls back to the Unkown string resource.
        helper.setText(R.id.tv_QA_UserName, TextUtils.isEmpty(item.getCreateNickName()) ? mContext.getResources().getString(R.string.Unkown) : item.getCreateNickName());
        helper.setText(R.id.tv_QA_time2, TimeUtils.getTimeString(""+item.getCreateUTCDatetime()));
        helper.setText(R.id.tv_QA_QContent_fromwhere,""+item.getSourceName());
        // The placeholder shows while the image loads. dontAnimate avoids the crossfade, which
        // CircleImageView does not display correctly.
        Glide.with(mContext).load(""+item.getHeadImg()).dontAnimate().placeholder(R.drawable.pic_header).into((CircleImageView) helper.getView(R.id.iv_QA_Header));
    }
}
