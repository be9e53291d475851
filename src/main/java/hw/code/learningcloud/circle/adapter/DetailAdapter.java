/*
 * Renders comment rows: avatar, nickname, a reformatted creation time, and reply text with HTML
 * tags removed. Each row also repeats one reply total that the caller supplies through setCount.
 * The time zone given at construction is passed to every time conversion.
 */
package hw.code.learningcloud.circle.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hw.code.learningcloud.R;
import hw.code.learningcloud.circle.entity.Comments;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.util.StringUtil;

import java.util.List;

public class DetailAdapter extends BaseQuickAdapter<Comments, BaseViewHolder> {

    private int count;
    private double timeZone;

    public DetailAdapter(int layoutResId, @Nullable List<Comments> data,double timeZone) {
        super(layoutResId, data);
        this.timeZone = timeZone;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comments item) {
        // setGone leaves praise_layout visible only at layout position 1 and hides it everywhere
        // else; layout position counts any header rows.
        helper.setGone(R.id.praise_layout, helper.getLayoutPosition() == 1);
        helper.setText(R.id.praise_count_tv,mContext.getString(R.string.Reply) +"（" + count + "）");
        Glide.with(mContext).load(item.getHeadImg()).into(((ImageView) helper.getView(R.id.comment_header_img)));
        helper.setText(R.id.comment_name, item.getNickName());
        // The input is read with the T-separated pattern and written as date plus hours and
        // minutes. getCreateDatetime hands over "" rather than null.
        helper.setText(R.id.comment_time, TimeUtils.utc2Local(item.getCreateDatetime(), timeZone, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.comment_content, StringUtil.delHTMLTag(item.getReplyContent()));
    }

    public int getCount() {
        return count;
    }

    /**
     * This only stores the value. Rows show it the next time they are bound, for example after a
     * notify call on the adapter.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
