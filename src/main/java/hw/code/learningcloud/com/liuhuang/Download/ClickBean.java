/*
 * Holds a group and child position pair, set as a row checkbox's tag so the shared check listener
 * can find that row's courseware.
 */
package hw.code.learningcloud.com.liuhuang.Download;

/**
 * @Description 用于标识layout布局view的两个参数属性
 */
public class ClickBean {
    int childPosition;
    int groupPosition;

    public ClickBean(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }
}
