/*
 * Pairs an int TotalCount with a list of ForumList items. Nothing ties the count to the list size,
 * and the list is null until set.
 */
package hw.code.learningcloud.circle.entity;

import java.util.List;

public class CircleForumData {

    private int TotalCount;
    private List<ForumList> List;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<ForumList> getList() {
        return List;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setList(List<ForumList> List) {
        this.List = List;
    }
}
