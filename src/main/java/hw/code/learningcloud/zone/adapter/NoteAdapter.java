/*
 * ListView adapter that binds note entries into the question-and-answer row layout. Each row shows
 * the title, HTML content, the author name or an unknown label, the creation time and the avatar.
 * The browse counter is hidden and the comment counter is reused for the like count with a praise
 * icon. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package hw.code.learningcloud.zone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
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
import hw.code.learningcloud.com.liuhuang.AllInfo.NoteList;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.tools.TextTagHandler;

import java.util.List;

public class NoteAdapter extends BaseAdapter {

    private Context context;
    private List<NoteList.DataBean.DatasBean> list;
    private int type;
    Drawable drawable;

    public NoteAdapter(Context context, List<NoteList.DataBean.DatasBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        // Loaded once and shared by every row; setBounds is needed because setCompoundDrawables
        // draws with the drawable's existing bounds and sets none itself.
        drawable = ContextCompat.getDrawable(context, R.drawable.pic_aq_praise);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }

    /**
     * 设置图片
     *
     * @param tv
     * @param drawable
     */
    private void setCompoundDraw(TextView tv, Drawable drawable) {
        // From API 17 the icon goes on the start side, which follows right-to-left layouts; older
        // versions place it on the left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tv.setCompoundDrawablesRelative(drawable, null, null, null);
        } else {
            tv.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id belongs to a row slot rather than to a note.
        return i;
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;

        // A new row is inflated and its views looked up once; recycled rows reuse the holder from
        // the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_course_qa_content, null);

            viewHolder.qaTitle = (TextView) view.findViewById(R.id.tv_QA_QTitle);
            viewHolder.qContent = (TextView) view.findViewById(R.id.tv_QA_QContent);
            viewHolder.qBrowse = (TextView) view.findViewById(R.id.tv_QA_browse);
            viewHolder.qComments = (TextView) view.findViewById(R.id.tv_QA_comments);
            viewHolder.qAccount = (TextView) view.findViewById(R.id.tv_QA_UserName);
            viewHolder.qTime = (TextView) view.findViewById(R.id.tv_QA_time2);
            viewHolder.headImg = (CircleImageView) view.findViewById(R.id.iv_QA_Header);
            viewHolder.fromWhere = (TextView) view.findViewById(R.id.tv_QA_QContent_fromwhere);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();

        }

        viewHolder.qaTitle.setText("" + list.get(i).getTitle());
        // The content is HTML; TextTagHandler receives the tags that Html does not handle itself.
        viewHolder.qContent.setText(Html.fromHtml("" + list.get(i).getContent(), null, new TextTagHandler()));
        viewHolder.qBrowse.setVisibility(View.GONE);
        setCompoundDraw(viewHolder.qComments, drawable);
        // Concatenating with "" turns the count into text, so a numeric count is never taken by
        // setText as a string resource id.
        viewHolder.qComments.setText("" + list.get(i).getLikeCount());
        // A null or empty name shows the Unkown string instead.
        if (TextUtils.isEmpty(list.get(i).getCreateUserName())) {
            viewHolder.qAccount.setText(context.getResources().getString(R.string.Unkown));
        } else {
            viewHolder.qAccount.setText("" + list.get(i).getCreateUserName());
        }
        viewHolder.qTime.setText(TimeUtils.getTimeString("" + list.get(i).getCreateDate()));

        // The avatar loads without the fade animation and shows the default header image until it
        // arrives.
        Glide.with(context)
                .load("" + list.get(i).getCreateUserHead())
                .dontAnimate()
                .placeholder(R.drawable.pic_header)
                .into(viewHolder.headImg);

        return view;

    }


    public final static class ViewHolder {
        CircleImageView headImg;
        TextView qAccount, qTime, qContent, qBrowse, qComments;
        TextView qaTitle;
        TextView fromWhere;

    }
}
