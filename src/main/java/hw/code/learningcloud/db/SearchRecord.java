/*
 * A serializable holder for the list of search strings, stored and loaded as one object.
 */
package hw.code.learningcloud.db;

import java.io.Serializable;
import java.util.List;

/**
 * The course search history, kept in ACache under "SearchRecode".
 */
public class SearchRecord implements Serializable {

    /**
     * A fixed serialVersionUID lets cached copies still deserialize after compatible changes to
     * this class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Null until set; no copy, limit or duplicate check is applied here.
     */
    private List<String> searchRecord;

    public List<String> getSearchRecord() {
        return searchRecord;
    }

    public void setSearchRecord(List<String> searchRecord) {
        this.searchRecord = searchRecord;
    }
}
