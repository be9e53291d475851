/*
 * Has the same two fields and accessors as ClassNotice, a Desc text and an IsShow flag, and only
 * stores them.
 */
package hw.code.learningcloud.zone.pojo;

public class ClassRule {
    private boolean IsShow;
    private String Desc;

    public String getDesc() {
        return Desc;
    }

    public boolean getIsShow() {
        return IsShow;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public void setIsShow(boolean IsShow) {
        this.IsShow = IsShow;
    }
}
