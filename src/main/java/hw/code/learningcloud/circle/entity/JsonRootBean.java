/*
 * Pairs a raw DataString with a Data object, each stored and returned unchanged through plain
 * getters and setters.
 */
package hw.code.learningcloud.circle.entity;

public class JsonRootBean {

    private String DataString;
    private Data Data;

    public Data getData() {
        return Data;
    }

    public String getDataString() {
        return DataString;
    }

    public void setData(Data Data) {
        this.Data = Data;
    }

    public void setDataString(String DataString) {
        this.DataString = DataString;
    }

}
