/*
 * Id and name of one sub-category; with getters only, the fields stay null unless deserialization
 * fills them.
 */
package hw.code.learningcloud.model.Course;

import java.io.Serializable;

/**
 * A child category of CategoryList.
 */
public class Child implements Serializable {

    private static final long serialVersionUID = 1L;
    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
