/*
 * Bundles two filter sources, a list of CategoryList trees and a flat list of location strings,
 * each returned as the same list object that was set.
 */
package hw.code.learningcloud.model.Course;

import java.io.Serializable;
import java.util.List;

/**
 * Filter data of PostCategoryData: the knowledge categories and the face-course locations.
 */
public class CourseFilterData implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<CategoryList> CategoryList;
    /**
     * Plain strings, unlike the category list; null until set.
     */
    private List<String> LocationList;

    public List<CategoryList> getCategoryList() {
        return CategoryList;
    }

    public void setCategoryList(List<CategoryList> categoryList) {
        CategoryList = categoryList;
    }

    public List<String> getLocationList() {
        return LocationList;
    }

    public void setLocationList(List<String> locationList) {
        LocationList = locationList;
    }
}
