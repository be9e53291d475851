/*
 * Serializable data holder for one activity: its id and name, a set of flags and int codes, and
 * the list of ResultData courses beneath it. TotalDownloadListActivity fills CourseList from the
 * database, prunes it, and sends the whole object to another screen as an Intent extra. That works
 * only if the ResultData objects and the list it holds are serializable as well. The getters and
 * setters read and write fields directly, with no checks.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

import java.io.Serializable;
import java.util.List;

public class ActivityCourse implements Serializable{
    /**
     * Key passed to OrmHelper.queryCourse when the courses for this activity are loaded.
     */
    private String ActivityId;    //活动id
    private String ActivityName;  //活动名

    /**
     * Null after either constructor; it is only set through setCourseList.
     */
    private List<ResultData> CourseList;    //课程的集合
    public String getActivityId() {
        return ActivityId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's removals change this object.
     */
    public List<ResultData> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<ResultData> courseList) {
        CourseList = courseList;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getMetaIds() {
        return MetaIds;
    }

    public void setMetaIds(String metaIds) {
        MetaIds = metaIds;
    }

    public String getPlanMetaId() {
        return PlanMetaId;
    }

    public void setPlanMetaId(String planMetaId) {
        PlanMetaId = planMetaId;
    }

    public boolean getIsCollected() {
        return IsCollected;
    }

    public void setIsCollected(boolean isCollected) {
        IsCollected = isCollected;
    }

    public boolean getIsExpire() {
        return IsExpire;
    }

    public void setIsExpire(boolean isExpire) {
        IsExpire = isExpire;
    }

    public int getSignStatus() {
        return SignStatus;
    }

    public void setSignStatus(int signStatus) {
        SignStatus = signStatus;
    }

    public int getEnrollType() {
        return EnrollType;
    }

    public void setEnrollType(int enrollType) {
        EnrollType = enrollType;
    }

    public int getPlanEnrollType() {
        return PlanEnrollType;
    }

    public void setPlanEnrollType(int planEnrollType) {
        PlanEnrollType = planEnrollType;
    }

    public int getIsForAll() {
        return IsForAll;
    }

    public void setIsForAll(int isForAll) {
        IsForAll = isForAll;
    }

    public boolean getIsShare() {
        return IsShare;
    }

    public void setIsShare(boolean isShare) {
        IsShare = isShare;
    }

    public boolean getIsDiscuss() {
        return IsDiscuss;
    }

    public void setIsDiscuss(boolean isDiscuss) {
        IsDiscuss = isDiscuss;
    }

    private String MetaIds;
    private String PlanMetaId;
    private boolean IsCollected;
    private boolean IsExpire;
    private int SignStatus;
    private int EnrollType;
    private int PlanEnrollType;
    /**
     * IsForAll is an int, unlike the other Is fields, which are booleans.
     */
    private int IsForAll;
    private boolean IsShare;
    private  boolean IsDiscuss;
    /**
     * Leaves the strings and CourseList null, the booleans false and the ints 0.
     */
    public ActivityCourse(){

    }

    /**
     * Sets every field except CourseList, which stays null until setCourseList is called.
     */
    public ActivityCourse(String activityId, String activityName, String metaIds, String planMetaId,
                    boolean isCollected, boolean isExpire, int signStatus, int enrollType,
                          int planEnrollType, int isForAll, boolean isShare, boolean isDiscuss, boolean isDownload) {
        ActivityId = activityId;
        ActivityName = activityName;
        MetaIds = metaIds;
        PlanMetaId = planMetaId;
        IsCollected = isCollected;
        IsExpire = isExpire;
        SignStatus = signStatus;
        EnrollType = enrollType;
        PlanEnrollType = planEnrollType;
        IsForAll = isForAll;
        IsShare = isShare;
        IsDiscuss = isDiscuss;
        IsDownload = isDownload;
    }

    public boolean getIsDownload() {
        return IsDownload;
    }

    public void setIsDownload(boolean isDownload) {
        IsDownload = isDownload;
    }

    /**
     * False unless set by the full constructor or setIsDownload.
     */
    private boolean IsDownload;

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

}
