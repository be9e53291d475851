/*
 * Holds a list of Data items behind a getter only; getData may return null.
 */
package hw.code.learningcloud.userabout.discuss.model;

import java.util.List;

/**
 * One page of the user's discussion questions.
 */
public class DataEntity {

    private List<Data> Data;

    public List<Data> getData() {
        return Data;
    }
}
