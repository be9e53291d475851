/*
 * Holds one catalog entry under a ParentData: its ids, its name, the parent's name, an IsSon
 * number, two flags, and the QuestionData list under it. CatalogIdT is a long here but a String in
 * ParentData, so copying between them needs a conversion. toString prints every field except
 * IsRefresh.
 */
package hw.code.learningcloud.questionnaire.model;

import java.util.List;

public class SonData {
    private long CatalogId;
    private long CatalogIdT;
    private String CatalogName;
    private String ParentName;
    private boolean IsRefresh;//刷新
    private int IsSon;
    private boolean IsFirst;//是否是第一条数据

    /**
     * Null until setQuestionData is called; toString then prints null.
     */
    private List<QuestionData> questionData;

    public long getCatalogId() {
        return CatalogId;
    }

    public long getCatalogIdT() {
        return CatalogIdT;
    }

    public String getCatalogName() {
        return CatalogName;
    }

    public int getIsSon() {
        return IsSon;
    }

    public String getParentName() {
        return ParentName;
    }

    public List<QuestionData> getQuestionData() {
        return questionData;
    }

    public boolean isFirst() {
        return IsFirst;
    }

    public boolean isRefresh() {
        return IsRefresh;
    }

    public void setCatalogId(long catalogId) {
        CatalogId = catalogId;
    }

    public void setCatalogIdT(long catalogIdT) {
        CatalogIdT = catalogIdT;
    }

    public void setCatalogName(String catalogName) {
        CatalogName = catalogName;
    }

    /**
     * The IsFirst accessors are setFirst and isFirst, without the Is prefix; setIsSon keeps the
     * prefix because IsSon is an int.
     */
    public void setFirst(boolean first) {
        IsFirst = first;
    }

    public void setIsSon(int isSon) {
        IsSon = isSon;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public void setQuestionData(List<QuestionData> questionData) {
        this.questionData = questionData;
    }

    public void setRefresh(boolean refresh) {
        IsRefresh = refresh;
    }

    @Override
    public String toString() {
        return "SonData{" +
                "CatalogId=" + CatalogId +
                ", CatalogIdT=" + CatalogIdT +
                ", CatalogName='" + CatalogName + '\'' +
                ", ParentName='" + ParentName + '\'' +
                ", IsSon=" + IsSon +
                ", IsFirst=" + IsFirst +
                ", questionData=" + questionData +
                '}';
    }
}
