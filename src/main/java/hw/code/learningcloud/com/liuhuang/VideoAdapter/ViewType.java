/*
 * Row type codes that RVAdapter returns from getItemViewType and switches on when creating and
 * binding holders.
 */
package hw.code.learningcloud.com.liuhuang.VideoAdapter;

public interface ViewType {
    public static final int NORMAL_VIEW = 1;
    public static final int FOOT_VIEW = 2;
    public static final int EMPTY_VIEW = 3;
    public static final int HEADER_VIEW = 4;
}
