/*
 * Binds sectioned outline data to a list. Header rows get a group icon, chosen by the section's
 * position, and a title. Child rows show either an instructor card or HTML-rendered text,
 * depending on their item's position. The base section adapter calls convertHead for header
 * entries and convert for the others, passing each the OutLineSection for that row. The Context
 * given to the constructor serves both Glide image loading and string resource lookup.
 */
package hw.code.learningcloud.zone.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.tools.TextTagHandler;
import hw.code.learningcloud.zone.pojo.OutLineItem;
import hw.code.learningcloud.zone.pojo.OutLineSection;

import java.util.List;

public class ROutLineAdapter extends BaseSectionQuickAdapter<OutLineSection, BaseViewHolder> {
    /**
     * Kept for Glide loading and for reading the NoData string in convert.
     */
    private Context context;

    public ROutLineAdapter(int layoutResId, int sectionHeadResId, List<OutLineSection> data, Context context) {
        super(layoutResId, sectionHeadResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OutLineSection item) {
        // A child row's data is the OutLineItem in the section's t field, and its position picks
        // the layout variant.
        OutLineItem outLineItem = item.t;
        int position = outLineItem.getPosition();
        // Both visibility calls run on every bind because view holders are recycled. Position 1
        // hides outline_child_desc and shows classgroup_layout, and any other position does the
        // reverse. A reused row never keeps its previous visibility.
        helper.setGone(R.id.outline_child_desc, position != 1);
        helper.setGone(R.id.classgroup_layout, position == 1);
        switch (position) {
            case 1: //讲师
                CircleImageView headIcon = (CircleImageView) helper.getView(R.id.outline_context_header_image);
                // Shows pic_header until the head image is loaded into the circular view.
                Glide.with(context)
                        .load(outLineItem.getHeadImg())
                        .dontAnimate()
                        .placeholder(R.drawable.pic_header)
                        .into(headIcon);
                // The name line is the nickname followed by the title in square brackets, e.g.
                // nickname "Wang" and title "Lecturer" give "Wang[Lecturer]".
                helper.setText(R.id.outline_context_techername, outLineItem.getNickName() + "[" + outLineItem.getTeachertitle()+ "]");
                helper.setText(R.id.outline_context_phone,outLineItem.getMobilePhone());
                helper.setText(R.id.outline_context_desc,outLineItem.getDescription());
                break;
            default:
                // Null or empty content shows the NoData string. Other content is parsed as HTML,
                // and TextTagHandler receives the tags the standard parser does not handle itself.
                CharSequence content= TextUtils.isEmpty(outLineItem.getContent())?context.getResources().getString(R.string.NoData)
                        :Html.fromHtml(outLineItem.getContent(), null, new TextTagHandler());
                helper.setText(R.id.outline_child_desc, content);
                break;
        }
    }

    /**
     * If you don't use header in the section, you don't need to override this method
     *
     * @param helper   A fully initialized helper instance.
     * @param item     The section data.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, OutLineSection item) {

        // Header positions 0 to 3 each select a fixed drawable, and any other position sets no
        // icon here.
        switch (item.getPosition()) {
            case 0://班级通知
                helper.setImageResource(R.id.outline_group_img,R.drawable.pic_class_notice);
                break;
            case 1://导师
                helper.setImageResource(R.id.outline_group_img,R.drawable.pic_instructor);
                break;
            case 2://学习对象
                helper.setImageResource(R.id.outline_group_img,R.drawable.pic_learningobject);
                break;
            case 3://管理功能
                helper.setImageResource(R.id.outline_group_img,R.drawable.pic_managefunc);
                break;
            default:
                break;
        }

        // The title is set for every entry, but its container is visible only when the section is
        // a header.
        helper.setText(R.id.outline_group_title, item.header);
        helper.setVisible(R.id.item_outline_title_linear, item.isHeader);
    }

}
