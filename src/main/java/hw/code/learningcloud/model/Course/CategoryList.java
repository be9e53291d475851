/*
 * Holds one top-level category: its id, its name and the list of Child categories under it, read
 * and replaced through plain getters and setters.
 */
package hw.code.learningcloud.model.Course;

import java.io.Serializable;
import java.util.List;

/**
 * A knowledge category with its child categories.
 */
public class CategoryList implements Serializable {

    private static final long serialVersionUID = 1L;
    private String Id;
    private String Name;
    /**
     * Returned as stored, so it is null until setChild is called.
     */
    private List<Child> Child;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<Child> getChild() {
        return Child;
    }

    public void setChild(List<Child> child) {
        Child = child;
    }
}
