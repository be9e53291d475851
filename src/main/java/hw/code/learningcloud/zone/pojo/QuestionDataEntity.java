/*
 * Wraps a List of QuestionData with a Total held as a String. Both stay null until set, so check
 * Data for null before iterating.
 */
package hw.code.learningcloud.zone.pojo;

import java.util.List;

public class QuestionDataEntity {
    private List<QuestionData> Data;
    private String Total;

    public List<QuestionData> getData() {
        return Data;
    }

    public void setData(List<QuestionData> data) {
        Data = data;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }
}
