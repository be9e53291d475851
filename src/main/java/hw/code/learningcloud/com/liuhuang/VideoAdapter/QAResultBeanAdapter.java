/*
 * Binds question-and-answer list rows from QADate.ResultDataBean items through the RVAdapter base,
 * which supplies the data list, the context and the view lookup on the holder. Normal rows (view
 * type 1) show the question's title, HTML content, reply and browse counts, author nickname,
 * creation time and avatar; footer rows (type 2) show a loading text.
 */
package hw.code.learningcloud.com.liuhuang.VideoAdapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.AllInfo.QADate;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.tools.TextTagHandler;

import java.util.List;

public class QAResultBeanAdapter extends RVAdapter<QADate.ResultDataBean> {

    public QAResultBeanAdapter(Context context, List<QADate.ResultDataBean> data, @LayoutRes int mLayoutId) {
        super(context, data, mLayoutId);
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // View types other than 1 and 2 bind nothing.
        switch (getItemViewType(position)) {
            // normal item
            case 1:
                holder.getView(R.id.tv_QA_QTitle, TextView.class).setText(date.get(position).getQuestionTitle());
                // The question content is parsed as HTML, and TextTagHandler receives any tags
                // that Html.fromHtml does not handle itself.
                holder.getView(R.id.tv_QA_QContent, TextView.class).setText(Html.fromHtml(date.get(position).getQuestionContent(), null, new TextTagHandler()));
                holder.getView(R.id.tv_QA_comments, TextView.class).setText(String.valueOf(date.get(position).getReplyCount()));
                holder.getView(R.id.tv_QA_browse, TextView.class).setText(String.valueOf(date.get(position).getBrowseCount()));
                holder.getView(R.id.tv_QA_UserName, TextView.class).setText(date.get(position).getCreatorNickName());
                holder.getView(R.id.tv_QA_time2, TextView.class).setText(TimeUtils.getTimeString(date.get(position).getCreateDatetime()));
                // Glide loads the avatar URL text into the circular view, showing pic_header until
                // it loads, with no fade animation.
                Glide.with(context).load("" + date.get(position).getHeadImg()).dontAnimate().placeholder(R.drawable.pic_header).into(holder.getView(R.id.iv_QA_Header, CircleImageView.class));
                break;
            // footer
            case 2:
                holder.getView(R.id.id_foottext_textview, TextView.class).setText(context.getString(R.string.Loading));
                break;
        }

    }
}
