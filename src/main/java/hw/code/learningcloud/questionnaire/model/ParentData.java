/*
 * Holds one top-level group: a name, an id, an IsSon number and the list of SonData entries under
 * it. Accessors pass values through unchanged.
 */
package hw.code.learningcloud.questionnaire.model;

import java.util.List;

public class ParentData {
    /**
     * Kept as a String, while SonData has a field of the same name typed long.
     */
    private String CatalogIdT;
    private List<SonData> Data;
    private int IsSon;
    private String ParentName;

    public String getCatalogIdT() {
        return CatalogIdT;
    }

    public List<SonData> getData() {
        return Data;
    }

    public int getIsSon() {
        return IsSon;
    }

    public String getParentName() {
        return ParentName;
    }

    public void setCatalogIdT(String catalogIdT) {
        CatalogIdT = catalogIdT;
    }

    public void setData(List<SonData> data) {
        Data = data;
    }

    public void setIsSon(int isSon) {
        IsSon = isSon;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }
}
