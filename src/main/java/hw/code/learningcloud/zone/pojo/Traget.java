/*
 * Has the same two fields and accessors as Target but is a separate type, so a Traget cannot be
 * passed where a Target is expected.
 */
package hw.code.learningcloud.zone.pojo;

/**
 * 模板环节列表实体类
 */
public class Traget {

    private boolean IsShow;
    private String Desc;

    public boolean getIsShow() {
        return IsShow;
    }

    public void setIsShow(boolean IsShow) {
        this.IsShow = IsShow;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }
}
