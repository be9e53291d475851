/*
 * Binds a list of ResultDataBean questions to rows showing title, HTML content, view and reply
 * counts, author nickname, creation time and avatar. Rows reuse a ViewHolder kept in the view's
 * tag. The type given at construction matters only when it is 1: then each row also shows the name
 * of the source it came from.
 */
package hw.code.learningcloud.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.model.ResultDataBean;
import hw.code.learningcloud.tools.TextTagHandler;

import java.util.List;

/**
 * 答疑适配器
 */
public class MyQAListAdapter extends BaseAdapter {
    private Context context;
    private List<ResultDataBean> list;
    /**
     * Set once per adapter, so every row shares it; only the value 1 changes anything, turning on
     * the source line.
     */
    private int type = 0;

    /**
     *
     * @param type         1 显示来自
     */
    public MyQAListAdapter(Context context, List<ResultDataBean> list ,int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Lint warnings about the format string and its arguments in this method are silenced.
     */
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder  holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_qa_content, null);
            holder.qaTitle = (TextView) convertView.findViewById(R.id.tv_QA_QTitle);
            holder.qContent = (TextView) convertView.findViewById(R.id.tv_QA_QContent);
            holder.qBrowse = (TextView) convertView.findViewById(R.id.tv_QA_browse);
            holder.qComments = (TextView) convertView.findViewById(R.id.tv_QA_comments);
            holder.qAccount = (TextView) convertView.findViewById(R.id.tv_QA_UserName);
            holder.qTime = (TextView) convertView.findViewById(R.id.tv_QA_time2);
            holder.headImg = (CircleImageView) convertView.findViewById(R.id.iv_QA_Header);
            holder.fromWhere = (TextView)convertView.findViewById(R.id.tv_QA_QContent_fromwhere);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When the source name is empty the line is still made visible but given empty text; for
        // any other type its visibility is whatever the layout sets.
        if (type ==1){
            holder.fromWhere.setVisibility(View.VISIBLE);
            // FromTopic is a format string that is filled with the source name.
            holder.fromWhere.setText(!TextUtils.isEmpty(list.get(position).getSourceName())?String.format(context.getResources().getString(R.string.FromTopic), list.get(position).getSourceName()):"");
        }
        // Prefixing an empty string turns a null title into the text "null" instead of throwing;
        // the counts below are converted to text the same way.
        holder.qaTitle.setText(""+list.get(position).getQuestionTitle());
        // Question content is parsed as HTML with TextTagHandler receiving any tags Html does not
        // handle itself.
        holder.qContent.setText(Html.fromHtml(""+list.get(position).getQuestionContent(), null, new TextTagHandler()));
        holder.qBrowse.setText("" + list.get(position).getBrowseCount());
        holder.qComments.setText(""+list.get(position).getReplyCount());
        // A null or empty nickname falls back to the Unkown string resource.
        if (TextUtils.isEmpty(list.get(position).getCreateNickName())) {
            holder.qAccount.setText(context.getResources().getString(R.string.Unkown));
        } else {
            holder.qAccount.setText("" + list.get(position).getCreateNickName());
        }
        holder.qTime.setText(TimeUtils.getTimeString(list.get(position).getCreateUTCDatetime()));
        // 设置用户的头像
        Glide.with(context).load("" + list.get(position).getHeadImg()).dontAnimate()
                .placeholder(R.drawable.pic_header).into(holder.headImg);
        return convertView;
    }

    /**
     * Holds a row's child views so a recycled row skips the findViewById lookups.
     */
    public static final class ViewHolder {
        TextView qaTitle;
        TextView qContent;
        TextView qBrowse;
        TextView qComments;
        TextView qAccount;
        TextView qTime;
        CircleImageView headImg;
        TextView fromWhere;
    }
}
