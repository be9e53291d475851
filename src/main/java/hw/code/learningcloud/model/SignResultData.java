/*
 * Mutable bean holding a carrier identity string, an int enroll code and a plan id; SignRootBean
 * exposes it as its Data field.
 */
package hw.code.learningcloud.model;

public class SignResultData {

    private String Carrieridentity;
    private int EnrollCode;
    private String PlanId;

    public String getCarrieridentity() {
        return Carrieridentity;
    }

    /**
     * EnrollCode reads 0 until set, and the bean does not interpret its value.
     */
    public int getEnrollCode() {
        return EnrollCode;
    }

    public String getPlanId() {
        return PlanId;
    }

    public void setCarrieridentity(String Carrieridentity) {
        this.Carrieridentity = Carrieridentity;
    }

    public void setEnrollCode(int EnrollCode) {
        this.EnrollCode = EnrollCode;
    }

    public void setPlanId(String PlanId) {
        this.PlanId = PlanId;
    }
}
