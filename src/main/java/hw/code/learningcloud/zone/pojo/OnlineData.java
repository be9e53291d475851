/*
 * Holds one entry's fields as stored values with plain getters and setters, with no validation and
 * no derived state. Identifiers, times, descriptions and Teachers are strings, and counts and
 * status codes are ints. IsDiscuss and IsDownload are the only booleans, so IsCollection and
 * IsEnrolled are int flags that callers compare as numbers. No field is linked to another:
 * setIsCollection leaves CollectionTotal unchanged, and setPraiseType leaves likeCount and
 * unLikeCount unchanged.
 */
package hw.code.learningcloud.zone.pojo;

public class OnlineData {
    private String Id;
    private String Name;
    private String ThumbUrl;
    /**
     * StartTime and EndTime are raw strings; no format is enforced, and nothing here checks that
     * EndTime comes after StartTime.
     */
    private String StartTime;
    private String EndTime;
    private String Description;
    private String ShortDescription;
    private String ActivityId;
    private String Category;
    private String MetaName;
    /**
     * CarrierIdentity is held as a string and appears with the same name and type in
     * PlanDetailData.
     */
    private String CarrierIdentity;
    private String LocationName;
    /**
     * PlanId is a plain string, and nothing here checks it against any PlanDetailData Id.
     */
    private String PlanId;
    private int ActivityType;
    /**
     * LimitedNum and UserCount are independent ints; nothing here caps UserCount at LimitedNum or
     * treats 0 specially.
     */
    private int LimitedNum;
    /**
     * IsCollection is an int here, while PlanDetailData keeps its IsCollection as a boolean, so
     * values moved between the two need converting.
     */
    private int IsCollection;
    private int CollectionTotal;
    private int EnrollType;
    private boolean IsDiscuss;
    private boolean IsDownload;
    /**
     * Teachers is one string, not a list, and this class does no splitting of it into names.
     */
    private String Teachers;
    private int IsEnrolled;
    private int LearnStatus;
    /**
     * PraiseType is an int kept alongside likeCount and unLikeCount, and setting it changes
     * neither count.
     */
    private int PraiseType;
    /**
     * likeCount and unLikeCount start lowercase, unlike the other fields, and their accessors are
     * getLikeCount/setLikeCount and getUnLikeCount/setUnLikeCount.
     */
    private int likeCount;
    private int unLikeCount;
    private int UserCount;

    public String getActivityId() {
        return ActivityId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public String getCarrierIdentity() {
        return CarrierIdentity;
    }

    public String getCategory() {
        return Category;
    }

    public int getCollectionTotal() {
        return CollectionTotal;
    }

    public String getDescription() {
        return Description;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getEnrollType() {
        return EnrollType;
    }

    public String getId() {
        return Id;
    }

    public int getIsCollection() {
        return IsCollection;
    }

    public boolean getIsDiscuss() {
        return IsDiscuss;
    }

    public boolean getIsDownload() {
        return IsDownload;
    }

    public int getIsEnrolled() {
        return IsEnrolled;
    }

    public int getLearnStatus() {
        return LearnStatus;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLimitedNum() {
        return LimitedNum;
    }

    public String getLocationName() {
        return LocationName;
    }

    public String getMetaName() {
        return MetaName;
    }

    public String getName() {
        return Name;
    }

    public String getPlanId() {
        return PlanId;
    }

    public int getPraiseType() {
        return PraiseType;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getTeachers() {
        return Teachers;
    }

    public String getThumbUrl() {
        return ThumbUrl;
    }

    public int getUnLikeCount() {
        return unLikeCount;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public void setActivityType(int ActivityType) {
        this.ActivityType = ActivityType;
    }

    public void setCarrierIdentity(String CarrierIdentity) {
        this.CarrierIdentity = CarrierIdentity;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public void setCollectionTotal(int CollectionTotal) {
        this.CollectionTotal = CollectionTotal;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setEnrollType(int EnrollType) {
        this.EnrollType = EnrollType;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setIsCollection(int IsCollection) {
        this.IsCollection = IsCollection;
    }

    public void setIsDiscuss(boolean IsDiscuss) {
        this.IsDiscuss = IsDiscuss;
    }

    public void setIsDownload(boolean IsDownload) {
        this.IsDownload = IsDownload;
    }

    public void setIsEnrolled(int IsEnrolled) {
        this.IsEnrolled = IsEnrolled;
    }

    public void setLearnStatus(int LearnStatus) {
        this.LearnStatus = LearnStatus;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLimitedNum(int LimitedNum) {
        this.LimitedNum = LimitedNum;
    }

    public void setLocationName(String LocationName) {
        this.LocationName = LocationName;
    }

    public void setMetaName(String MetaName) {
        this.MetaName = MetaName;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPlanId(String PlanId) {
        this.PlanId = PlanId;
    }

    public void setPraiseType(int PraiseType) {
        this.PraiseType = PraiseType;
    }

    public void setShortDescription(String ShortDescription) {
        this.ShortDescription = ShortDescription;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setTeachers(String Teachers) {
        this.Teachers = Teachers;
    }

    public void setThumbUrl(String ThumbUrl) {
        this.ThumbUrl = ThumbUrl;
    }

    public void setUnLikeCount(int unLikeCount) {
        this.unLikeCount = unLikeCount;
    }

    public void setUserCount(int UserCount) {
        this.UserCount = UserCount;
    }
}
