/*
 * Holds one page of learning records: rows carries the entries and total a separate count, which
 * no setter checks against the list size.
 */
package hw.code.learningcloud.model.Course;

import java.util.List;

public class LearningRecode {

    private List<LearningRecodeData> rows;

    private int total;

    public List<LearningRecodeData> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<LearningRecodeData> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
