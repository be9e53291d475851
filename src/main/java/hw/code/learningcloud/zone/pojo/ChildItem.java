/*
 * Holds a Name and a position for the child rows that GroupItem, as an expandable item, can hold
 * beneath it.
 */
package hw.code.learningcloud.zone.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChildItem implements MultiItemEntity {
    private String Name;
    private int position;

    /**
     * Returns the fixed type 1, unlike GroupItem's 0, so a multi-item adapter can tell child rows
     * from group rows.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getName() {
        return Name;
    }

    public int getPosition() {
        return position;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
