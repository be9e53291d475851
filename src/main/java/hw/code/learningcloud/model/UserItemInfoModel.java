/*
 * Mutable pair of strings, a title and its value, both null until their setters run.
 */
package hw.code.learningcloud.model;

/**
 * One row of the user info screen: a title and its value.
 */
public class UserItemInfoModel {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
