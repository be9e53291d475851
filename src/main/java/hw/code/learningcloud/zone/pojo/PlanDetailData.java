/*
 * Holds one plan's detail as stored values with plain getters and setters and no validation.
 * Nothing is computed, and no field is linked to another. Nested data comes as Traget objects and
 * as lists of Activitys and InstructorGroup entries, and each of these is null until its setter is
 * called. Unset booleans read as false and unset ints read as 0.
 */
package hw.code.learningcloud.zone.pojo;

import java.util.List;

public class PlanDetailData {

    private String Id;
    private String Title;
    private String ThumbUrl;
    private String Classification;
    private String StartTime;
    private String EndTime;
    /**
     * IsEnroll, IsAudience and IsCollection are booleans here, whereas OnlineData keeps
     * IsCollection and IsEnrolled as ints.
     */
    private boolean IsEnroll;
    private boolean IsAudience;
    private boolean IsCollection;
    /**
     * The nine IsShow flags from here down are only stored. A false flag does not null out the
     * matching data, such as ClassRule or ClassNotice, and that data may be set while its flag is
     * false.
     */
    private boolean IsShowTrainObjective;
    private boolean IsShowClassNotice;
    private boolean IsShowClassRule;
    private boolean IsShowDescription;
    private boolean IsShowNote;
    private boolean IsShowDiscussion;
    private boolean IsShowClassmates;
    private boolean IsShowTeamReport;
    private boolean IsShowPersonReport;
    /**
     * IsEnrollCode and IsShare are separate booleans, and nothing here ties IsEnrollCode to
     * IsEnroll.
     */
    private boolean IsEnrollCode;
    private boolean IsShare;
    /**
     * CollectionNum is an int count stored independently of IsCollection; setting one leaves the
     * other as it was.
     */
    private int CollectionNum;
    /**
     * PraiseType, PraiseNum and DisPraiseNum are stored separately, and nothing here raises or
     * lowers the counts when PraiseType changes.
     */
    private int PraiseType;
    private int PraiseNum;
    private int DisPraiseNum;
    /**
     * 成绩
     */
    private int PlanUserSorce;
    /**
     * CarrierIdentity has the same name and type as the field of the same name in OnlineData.
     */
    private String CarrierIdentity;
    private String Description;
    /**
     * This field shares its name with its type Traget. In a type position the bare name Traget
     * still means the type, and in an expression it means the field.
     */
    private Traget Traget;
    /**
     * ClassRule and ClassNotice are typed Traget, not the ClassRule and ClassNotice classes of
     * this package, so those classes' Desc and IsShow accessors do not apply to these fields.
     */
    private Traget ClassRule;
    private Traget ClassNotice;
    /**
     * InstructorGroups is a single Traget, while InstructorGroup below is a list of
     * InstructorGroup entries. The two names differ by one letter and are set separately.
     */
    private Traget InstructorGroups;
    /**
     * Activitys is both the field name and its element type. Like InstructorGroup, this list holds
     * the reference passed to its setter, so later changes to that list show through here.
     */
    private List<Activitys> Activitys;
    private List<InstructorGroup> InstructorGroup;

    public List<Activitys> getActivitys() {
        return Activitys;
    }

    public String getCarrierIdentity() {
        return CarrierIdentity;
    }

    public Traget getClassNotice() {
        return ClassNotice;
    }

    public Traget getClassRule() {
        return ClassRule;
    }

    public String getClassification() {
        return Classification;
    }

    public int getCollectionNum() {
        return CollectionNum;
    }

    public String getDescription() {
        return Description;
    }

    public int getDisPraiseNum() {
        return DisPraiseNum;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getId() {
        return Id;
    }

    public List<InstructorGroup> getInstructorGroup() {
        return InstructorGroup;
    }

    public Traget getInstructorGroups() {
        return InstructorGroups;
    }

    public boolean getIsAudience() {
        return IsAudience;
    }

    public boolean getIsCollection() {
        return IsCollection;
    }

    public boolean getIsEnroll() {
        return IsEnroll;
    }

    public boolean getIsEnrollCode() {
        return IsEnrollCode;
    }

    public boolean getIsShare() {
        return IsShare;
    }

    public boolean getIsShowClassNotice() {
        return IsShowClassNotice;
    }

    public boolean getIsShowClassRule() {
        return IsShowClassRule;
    }

    public boolean getIsShowClassmates() {
        return IsShowClassmates;
    }

    public boolean getIsShowDescription() {
        return IsShowDescription;
    }

    public boolean getIsShowDiscussion() {
        return IsShowDiscussion;
    }

    public boolean getIsShowNote() {
        return IsShowNote;
    }

    public boolean getIsShowPersonReport() {
        return IsShowPersonReport;
    }

    public boolean getIsShowTeamReport() {
        return IsShowTeamReport;
    }

    public boolean getIsShowTrainObjective() {
        return IsShowTrainObjective;
    }

    /**
     * Returns an int, so a fractional value cannot be held. An unset value reads as 0, the same as
     * a real zero.
     */
    public int getPlanUserSorce() {
        return PlanUserSorce;
    }

    public int getPraiseNum() {
        return PraiseNum;
    }

    public int getPraiseType() {
        return PraiseType;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getThumbUrl() {
        return ThumbUrl;
    }

    public String getTitle() {
        return Title;
    }

    public Traget getTraget() {
        return Traget;
    }

    public void setActivitys(List<Activitys> Activitys) {
        this.Activitys = Activitys;
    }

    public void setCarrierIdentity(String CarrierIdentity) {
        this.CarrierIdentity = CarrierIdentity;
    }

    public void setClassNotice(Traget ClassNotice) {
        this.ClassNotice = ClassNotice;
    }

    public void setClassRule(Traget ClassRule) {
        this.ClassRule = ClassRule;
    }

    public void setClassification(String Classification) {
        this.Classification = Classification;
    }

    public void setCollectionNum(int CollectionNum) {
        this.CollectionNum = CollectionNum;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setDisPraiseNum(int DisPraiseNum) {
        this.DisPraiseNum = DisPraiseNum;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setInstructorGroup(List<InstructorGroup> InstructorGroup) {
        this.InstructorGroup = InstructorGroup;
    }

    public void setInstructorGroups(Traget InstructorGroups) {
        this.InstructorGroups = InstructorGroups;
    }

    public void setIsAudience(boolean IsAudience) {
        this.IsAudience = IsAudience;
    }

    public void setIsCollection(boolean IsCollection) {
        this.IsCollection = IsCollection;
    }

    public void setIsEnroll(boolean IsEnroll) {
        this.IsEnroll = IsEnroll;
    }

    public void setIsEnrollCode(boolean IsEnrollCode) {
        this.IsEnrollCode = IsEnrollCode;
    }

    public void setIsShare(boolean IsShare) {
        this.IsShare = IsShare;
    }

    public void setIsShowClassNotice(boolean IsShowClassNotice) {
        this.IsShowClassNotice = IsShowClassNotice;
    }

    public void setIsShowClassRule(boolean IsShowClassRule) {
        this.IsShowClassRule = IsShowClassRule;
    }

    public void setIsShowClassmates(boolean IsShowClassmates) {
        this.IsShowClassmates = IsShowClassmates;
    }

    public void setIsShowDescription(boolean IsShowDescription) {
        this.IsShowDescription = IsShowDescription;
    }

    public void setIsShowDiscussion(boolean IsShowDiscussion) {
        this.IsShowDiscussion = IsShowDiscussion;
    }

    public void setIsShowNote(boolean IsShowNote) {
        this.IsShowNote = IsShowNote;
    }

    public void setIsShowPersonReport(boolean IsShowPersonReport) {
        this.IsShowPersonReport = IsShowPersonReport;
    }

    public void setIsShowTeamReport(boolean IsShowTeamReport) {
        this.IsShowTeamReport = IsShowTeamReport;
    }

    public void setIsShowTrainObjective(boolean IsShowTrainObjective) {
        this.IsShowTrainObjective = IsShowTrainObjective;
    }

    public void setPlanUserSorce(int PlanUserSorce) {
        this.PlanUserSorce = PlanUserSorce;
    }

    public void setPraiseNum(int PraiseNum) {
        this.PraiseNum = PraiseNum;
    }

    public void setPraiseType(int PraiseType) {
        this.PraiseType = PraiseType;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setThumbUrl(String ThumbUrl) {
        this.ThumbUrl = ThumbUrl;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTraget(Traget Traget) {
        this.Traget = Traget;
    }
}
