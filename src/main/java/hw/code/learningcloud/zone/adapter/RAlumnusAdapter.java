/*
 * RecyclerView adapter for an expandable classmate ranking, built on BaseMultiItemQuickAdapter.
 * Level-0 GroupItem rows show rank, name and credit, and clicking one expands or collapses it.
 * Level-1 ChildItem rows show one detail line with an icon chosen by the child's position. Each
 * entry's item type selects both the layout registered in the constructor and the branch taken in
 * convert.
 */
package hw.code.learningcloud.zone.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import hw.code.learningcloud.R;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.zone.pojo.ChildItem;
import hw.code.learningcloud.zone.pojo.GroupItem;

import java.util.List;

public class RAlumnusAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private Context context;

    public RAlumnusAdapter(Context context,List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        // Maps each item type to a layout, so every entry must report TYPE_LEVEL_0 or
        // TYPE_LEVEL_1.
        addItemType(TYPE_LEVEL_0, R.layout.item_studentrank);
        addItemType(TYPE_LEVEL_1, R.layout.item_alumnus_listview);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final GroupItem groupItem = (GroupItem) item;
                final int position = groupItem.getPosition();
                // White is set first on every bind because the default case below turns the text
                // black, and a recycled row would otherwise keep the black.
                helper.setTextColor(R.id.rank_img, ContextCompat.getColor(context,R.color.white));
                // The stored position is zero-based, so position 0 displays rank 1.
                helper.setText(R.id.rank_img, (groupItem.getPosition() + 1) + "");
                helper.setText(R.id.rank_name, groupItem.getName());
                helper.setText(R.id.rank_score, groupItem.getCoursewareCredit() + "");
                // The current user's row (isSelf 1) uses the theme color; every other value resets
                // to gray so reused rows lose an earlier highlight.
                if (groupItem.getIsSelf() == 1) {
                    helper.setTextColor(R.id.rank_name, ContextCompat.getColor(context,R.color.appThems));
                    helper.setTextColor(R.id.rank_score, ContextCompat.getColor(context,R.color.appThems));

                } else {
                    helper.setTextColor(R.id.rank_name, ContextCompat.getColor(context,R.color.grayColor));
                    helper.setTextColor(R.id.rank_score, ContextCompat.getColor(context,R.color.grayColor));
                }
                // Positions 0 and 1 get their own badges, 2 gets the default badge with white
                // text, and higher positions get the second default badge with black text; for
                // example, position 5 shows "6" in black.
                switch (position) {
                    case 0:
                        helper.setBackgroundRes(R.id.rank_img, R.drawable.pic_rank_one);

                        break;
                    case 1:

                        helper.setBackgroundRes(R.id.rank_img, R.drawable.pic_rank_two);

                        break;
                    case 2:
                        helper.setBackgroundRes(R.id.rank_img, R.drawable.pic_rank_defult);
                        break;
                    default:
                        helper.setBackgroundRes(R.id.rank_img, R.drawable.pic_rank_defult2);
                        helper.setTextColor(R.id.rank_img,ContextCompat.getColor(context,R.color.black));
                        break;
                }
                // The arrow image follows the group's expanded state at bind time.
                if (!groupItem.isExpanded()) {
                    helper.setImageResource(R.id.Arrow_img, R.drawable.pic_arrow_up);
                } else {
                    helper.setImageResource(R.id.Arrow_img, R.drawable.pic_arrow_top);

                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is read at click time rather than captured, because
                        // expanding or collapsing other groups shifts rows; it is not the same as
                        // groupItem.getPosition, which is the rank.
                        int pos = helper.getAdapterPosition();
                        if (groupItem.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                break;
            case TYPE_LEVEL_1:
                final ChildItem childItem = (ChildItem) item;
                // Child positions 0 to 3 pick the department, company, phone or email icon with
                // the child's name as text; any other position binds nothing.
                switch (childItem.getPosition()) {
                    case 0:

                        helper.setImageResource(R.id.id_alg_img, R.drawable.pic_zone_department);
                        helper.setText(R.id.id_alg_text, PublicTools.getEmptyString(childItem.getName()));

                        break;
                    case 1:

                        helper.setImageResource(R.id.id_alg_img, R.drawable.pic_zone_complay);
                        helper.setText(R.id.id_alg_text, PublicTools.getEmptyString(childItem.getName()));

                        break;
                    case 2:

                        helper.setImageResource(R.id.id_alg_img, R.drawable.pic_zone_phone);
                        helper.setText(R.id.id_alg_text, PublicTools.getEmptyString(childItem.getName()));


                        break;
                    case 3:

                        helper.setImageResource(R.id.id_alg_img, R.drawable.pic_zone_email);
                        helper.setText(R.id.id_alg_text, PublicTools.getEmptyString(childItem.getName()));

                        break;

                }

                break;

        }
    }
}
