/*
 * Top-level row of an expandable carrier list: a title plus the GetCarrierListData rows that
 * AbstractExpandableItem keeps as its sub items.
 */
package hw.code.learningcloud.sso.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Title row of the carrier list. Its GetCarrierListData rows are held by AbstractExpandableItem.
 */
public class CarrierList1stData extends AbstractExpandableItem<GetCarrierListData> implements MultiItemEntity {

    private String title;

    /**
     * Must differ from GetCarrierListData's 1, because the adapter picks the title layout by it.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 makes the title the top of the expandable tree.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
