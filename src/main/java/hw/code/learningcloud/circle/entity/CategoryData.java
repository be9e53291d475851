/*
 * Holds one category record with a plain getter and setter per field and no logic. Unset strings
 * read null, unset numbers read 0 and the flag reads false.
 */
package hw.code.learningcloud.circle.entity;

public class CategoryData {

    private String CarrierId;
    private int CategoryType;
    private int DataOrder;
    private int DataStatus;
    /**
     * A long, while CarrierId is held as a String.
     */
    private long Id;
    private boolean IsExistQuestionInfo;
    private String Name;

    public String getCarrierId() {
        return CarrierId;
    }

    public int getCategoryType() {
        return CategoryType;
    }

    public int getDataOrder() {
        return DataOrder;
    }

    public int getDataStatus() {
        return DataStatus;
    }

    public long getId() {
        return Id;
    }

    /**
     * This boolean getter uses the get prefix rather than is, so callers read it as
     * getIsExistQuestionInfo.
     */
    public boolean getIsExistQuestionInfo() {
        return IsExistQuestionInfo;
    }

    public String getName() {
        return Name;
    }

    public void setCarrierId(String CarrierId) {
        this.CarrierId = CarrierId;
    }

    public void setCategoryType(int CategoryType) {
        this.CategoryType = CategoryType;
    }

    public void setDataOrder(int DataOrder) {
        this.DataOrder = DataOrder;
    }

    public void setDataStatus(int DataStatus) {
        this.DataStatus = DataStatus;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setIsExistQuestionInfo(boolean IsExistQuestionInfo) {
        this.IsExistQuestionInfo = IsExistQuestionInfo;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
