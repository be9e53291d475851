/*
 * Pairs an int TotalCount with a list of Comments. The count is set on its own and need not equal
 * the list size.
 */
package hw.code.learningcloud.circle.entity;

import java.util.List;

public class CommentsData {

    private int TotalCount;
    private List<Comments> List;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<Comments> getList() {
        return List;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setList(List<Comments> List) {
        this.List = List;
    }
}
