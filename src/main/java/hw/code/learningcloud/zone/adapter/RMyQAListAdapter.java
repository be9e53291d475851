/*
 * Binds QuestionData entries into a question row whose layout id the caller supplies. Each row
 * gets the source line, title, HTML content, browse and reply counts, author, last update time and
 * avatar.
 */
package hw.code.learningcloud.zone.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.tools.TextTagHandler;
import hw.code.learningcloud.zone.pojo.QuestionData;

import java.util.List;

public class RMyQAListAdapter extends BaseQuickAdapter<QuestionData, BaseViewHolder> {
    private Context context;

    public RMyQAListAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionData item) {

        // The source line is always made visible, but it holds the FromTopic text only when a
        // source name exists and an empty string otherwise.
        helper.setVisible(R.id.tv_QA_QContent_fromwhere, true);
        helper.setText(R.id.tv_QA_QContent_fromwhere, !TextUtils.isEmpty(item.getSourceName()) ? String.format(context.getResources().getString(R.string.FromTopic), item.getSourceName()) : "");
        helper.setText(R.id.tv_QA_QTitle, "" + item.getQuestionTitle());
        // Question content is rendered as HTML, with TextTagHandler receiving the tags Html leaves
        // to it.
        helper.setText(R.id.tv_QA_QContent, Html.fromHtml("" + item.getQuestionContent(), null, new TextTagHandler()));
        helper.setText(R.id.tv_QA_browse, "" + item.getBrowseCount());
        helper.setText(R.id.tv_QA_comments, "" + item.getReplyCount());
        // A null or empty nickname falls back to the Unkown string.
        if (TextUtils.isEmpty(item.getCreatorNickName())) {
            helper.setText(R.id.tv_QA_UserName, context.getResources().getString(R.string.Unkown));
        } else {
            helper.setText(R.id.tv_QA_UserName, item.getCreatorNickName());
        }
        // The time shown comes from the last update date, not from the creation date.
        helper.setText(R.id.tv_QA_time2, TimeUtils.getTimeString(item.getLastUpdateDatetime()));

        CircleImageView headerImg = helper.getView(R.id.iv_QA_Header);

        Glide.with(context)
                .load("" + item.getHeadImg())
                .dontAnimate()
                .placeholder(R.drawable.pic_header)
                .into(headerImg);
    }
}
