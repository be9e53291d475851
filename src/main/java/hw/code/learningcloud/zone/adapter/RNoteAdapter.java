/*
 * RecyclerView counterpart of NoteAdapter, binding note entries through BaseQuickAdapter into a
 * layout id the caller supplies. Each bind hides the browse counter and reuses the comment counter
 * for the like count with a praise icon. It then fills the title, HTML content, author, creation
 * time and avatar.
 */
package hw.code.learningcloud.zone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.AllInfo.NoteList;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.tools.TextTagHandler;

import java.util.List;

public class RNoteAdapter extends BaseQuickAdapter<NoteList.DataBean.DatasBean, BaseViewHolder> {
    private Context context;
    private Drawable drawable;

    public RNoteAdapter(Context context,@LayoutRes int layoutResId, @Nullable List<NoteList.DataBean.DatasBean> data) {
        super(layoutResId, data);
        this.context = context;
        // Built once and shared by all rows; its bounds are set here because setCompoundDrawables
        // uses them as given.
        drawable = ContextCompat.getDrawable(context, R.drawable.pic_aq_praise);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }

    /**
     * 设置图片
     * @param tv
     * @param drawable
     */
    private void setCompoundDraw(TextView tv,Drawable drawable){
        // API 17 and later put the icon on the start side so it follows right-to-left layouts;
        // older versions put it on the left.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1){
            tv.setCompoundDrawablesRelative(drawable,null,null,null);
        }else {
            tv.setCompoundDrawables(drawable,null,null,null);
        }
    }
    

    @Override
    protected void convert(BaseViewHolder helper, NoteList.DataBean.DatasBean item) {


        helper.setText(R.id.tv_QA_QTitle, "" + item.getTitle());
        helper.setText(R.id.tv_QA_QContent, Html.fromHtml("" + item.getContent(), null, new TextTagHandler()));
        // Hidden on every bind, so recycled rows never show a browse count.
        helper.setVisible(R.id.tv_QA_browse, false);
        TextView textView = helper.getView(R.id.tv_QA_comments);
        setCompoundDraw(textView,drawable);
        helper.setText(R.id.tv_QA_comments,item.getLikeCount() + "");
        // A null or empty author name shows the Unkown string.
        if (TextUtils.isEmpty(item.getCreateUserName())) {
            helper.setText(R.id.tv_QA_UserName, context.getResources().getString(R.string.Unkown));
        } else {
            helper.setText(R.id.tv_QA_UserName,item.getCreateUserName());
        }
        helper.setText(R.id.tv_QA_time2,TimeUtils.getTimeString(item.getCreateDate()) );

        CircleImageView headerImg = helper.getView(R.id.iv_QA_Header);
        // Appending "" always hands Glide a String, turning a null URL into the text null.
        Glide.with(context)
                .load(item.getCreateUserHead() + "")
                .dontAnimate()
                .placeholder(R.drawable.pic_header)
                .into(headerImg);
    }
}
