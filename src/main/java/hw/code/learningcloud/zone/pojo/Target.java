/*
 * Holds a show flag and a description. IsShow reads false and Desc reads null until set, and
 * neither setter checks its input.
 */
package hw.code.learningcloud.zone.pojo;

/**
 * 指导老师评分标准的实体类
 */
public class Target {
    private boolean IsShow;
    private String Desc;

    public boolean getIsShow() {
        return IsShow;
    }

    public void setIsShow(boolean isShow) {
        IsShow = isShow;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }
}
