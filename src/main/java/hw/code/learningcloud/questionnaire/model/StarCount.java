/*
 * Holds an int i and a boolean flag, each with a getter and setter that store and return the value
 * unchanged.
 */
package hw.code.learningcloud.questionnaire.model;

public class StarCount {
    private int i;
    private boolean isShowInvate;//是否显示一键邀请

    public int getI() {
        return i;
    }

    public boolean isShowInvate() {
        return isShowInvate;
    }

    public void setI(int i) {
        this.i = i;
    }

    public void setShowInvate(boolean showInvate) {
        isShowInvate = showInvate;
    }
}
