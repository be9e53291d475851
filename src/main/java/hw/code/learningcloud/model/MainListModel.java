/*
 * Each instance pairs an int image resource id with a tab name; both stay at 0 and null until
 * their setters run.
 */
package hw.code.learningcloud.model;

/**
 * 主页列表的数据容器，包括需要的显示的图片文件ID以及显示的名字
 */

public class MainListModel {

    //图片资源ID
    private int imageResID;
    //显示名称
    private String tabName;

    public int getImageResID() {
        return imageResID;
    }

    public String getTabName() {
        return tabName;
    }

    public void setImageResID(int imageResID) {
        this.imageResID = imageResID;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
