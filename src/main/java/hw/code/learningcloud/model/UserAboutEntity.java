/*
 * Pairs an int count with a list of UserAboutModel entries; the count is stored independently and
 * is not derived from or checked against the list size.
 */
package hw.code.learningcloud.model;

import java.util.List;

public class UserAboutEntity {

    private int count;
    //我的界面中显示数据
    private List<UserAboutModel> userAboutModels;

    public int getCount() {
        return count;
    }

    public List<UserAboutModel> getUserAboutModels() {
        return userAboutModels;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserAboutModels(List<UserAboutModel> userAboutModels) {
        this.userAboutModels = userAboutModels;
    }
}
