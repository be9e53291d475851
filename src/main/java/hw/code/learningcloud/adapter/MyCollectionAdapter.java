/*
 * Binds each CollectionDate to a row of the layout passed in, setting the title, the HTML-rendered
 * description and a click listener on the id_mycollect_cot_imageview child, then colouring the
 * strip and choosing the picture by the item's type code. Codes 2 and 3 share one look.
 */
package hw.code.learningcloud.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hw.code.learningcloud.R;
import hw.code.learningcloud.model.user.Recode.CollectionDate;

import java.util.List;

public class MyCollectionAdapter extends BaseQuickAdapter<CollectionDate, BaseViewHolder> {
    /**
     * Type codes compared with getTypestyle(); codes 4 to 7, and any other value not listed, fall
     * to no case.
     */
    private final int TYPEMOOC = 1;
    private final int TYPEEL = 2;
    private final int TYPEFACE = 3;
    private final int TYPENEWS = 8;
    private final int TYPELIVE = 9;

    public MyCollectionAdapter(int layoutResId, @Nullable List<CollectionDate> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CollectionDate item) {
        helper.setText(R.id.item_collection_title, item.getTitle());
        helper.setText(R.id.item_collection_desc, Html.fromHtml(item.getContent()));
        // The mooc picture is set first so a type code matching no case still shows a picture; the
        // strip colour is set only inside the switch.
        helper.setBackgroundRes(R.id.item_collection_imageView, R.drawable.pic_collection_mooc);
        // Registering this child id makes BaseQuickAdapter report taps on it to its
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.id_mycollect_cot_imageview);


        switch (item.getTypestyle()) {
            case TYPEMOOC:
                setRes(helper, R.color.appThems_y, R.drawable.pic_collection_mooc);
                break;
            case TYPEEL:
                setRes(helper, R.color.appThems_g_d, R.drawable.pic_collection_face);
                break;
            case TYPEFACE:
                setRes(helper, R.color.appThems_g_d, R.drawable.pic_collection_face);
                break;
            case TYPENEWS:
                setRes(helper, R.color.appThems_o, R.drawable.pic_collection_news);
                break;
            case TYPELIVE:
                setRes(helper, R.color.appThems_g, R.drawable.pic_collection_el);
                break;

        }

    }
    /**
     * Sets the strip's background from the colour resource and the picture's background from the
     * drawable resource.
     */
    public void setRes(BaseViewHolder baseViewHolder, int color, int piclink) {
        baseViewHolder.setBackgroundRes(R.id.item_collection_piclinear, color);
        baseViewHolder.setBackgroundRes(R.id.item_collection_imageView, piclink);
    }
}
