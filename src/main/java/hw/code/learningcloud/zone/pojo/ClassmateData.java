/*
 * Wraps a list of ClassmateRow entries with a total count. total is stored separately, so it need
 * not equal the size of row, and row stays null until set.
 */
package hw.code.learningcloud.zone.pojo;

import java.util.List;

public class ClassmateData {
    private int total;
    private List<ClassmateRow> row;

    public List<ClassmateRow> getRow() {
        return row;
    }

    public int getTotal() {
        return total;
    }

    public void setRow(List<ClassmateRow> row) {
        this.row = row;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
