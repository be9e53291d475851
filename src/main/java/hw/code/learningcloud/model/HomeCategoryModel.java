package hw.code.learningcloud.model;

/**
 * A home shortcut: the image and text of UserAboutModel plus the id of the category it opens.
 */
public class HomeCategoryModel extends UserAboutModel {

    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
