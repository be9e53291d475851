package hw.code.learningcloud.zone.pojo;

/**
 * IsHideInfo defaults to false when unset. This class only carries the flag and does no hiding
 * itself.
 */
public class GetCustomData {
    private boolean IsHideInfo;
    private String Name;
    private String SourceId;

    public boolean getIsHideInfo() {
        return IsHideInfo;
    }

    public String getName() {
        return Name;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setIsHideInfo(boolean IsHideInfo) {
        this.IsHideInfo = IsHideInfo;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setSourceId(String SourceId) {
        this.SourceId = SourceId;
    }
}
