/*
 * Carries two counters and an object identifier through plain getters and setters. The counts are
 * stored exactly as given, so nothing here keeps them non-negative or ties them to ObjectId, and
 * unset values read as 0 and null.
 */
package hw.code.learningcloud.zone.pojo;

public class AddLikeResult {
    private int PraiseCount;
    private int UnPraiseCount;
    private String ObjectId;

    public String getObjectId() {
        return ObjectId;
    }

    public int getPraiseCount() {
        return PraiseCount;
    }

    public int getUnPraiseCount() {
        return UnPraiseCount;
    }

    public void setObjectId(String ObjectId) {
        this.ObjectId = ObjectId;
    }

    public void setPraiseCount(int PraiseCount) {
        this.PraiseCount = PraiseCount;
    }

    public void setUnPraiseCount(int UnPraiseCount) {
        this.UnPraiseCount = UnPraiseCount;
    }
}
