/*
 * Wraps outline entries for a sectioned list. A header carries its title and a section index,
 * while a row wraps an OutLineItem.
 */
package hw.code.learningcloud.zone.pojo;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A section of the outline list: a header with its section index, or an OutLineItem row.
 */
public class OutLineSection extends SectionEntity<OutLineItem> {

    /**
     * 0 class notice, 1 instructors, 2 objective, 3 class rule.
     */
    private int position;

    public OutLineSection(boolean isHeader, String header, int position) {
        super(isHeader, header);
        this.position = position;
    }

    /**
     * Rows leave position at its default of 0.
     */
    public OutLineSection(OutLineItem t) {
        super(t);
    }

    public int getPosition() {
        return position;
    }
}
