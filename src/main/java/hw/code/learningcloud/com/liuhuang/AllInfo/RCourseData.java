/*
 * Holds one course entry: an id, a name, start and end times as Strings, an open-time flag, two
 * int scores and a list of WareList items. The fields are declared after the accessors, which Java
 * allows, and each setter stores its argument unchanged, including the list reference. Nothing
 * compares MyScore with TotalScore, or StartTime with EndTime.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

import java.util.List;

public class RCourseData {
    private String ActivityCourseId;
    private String CourseName;

    public String getActivityCourseId() {
        return ActivityCourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getEndTime() {
        return EndTime;
    }

    public boolean getIsOpenTime() {
        return IsOpenTime;
    }

    public int getMyScore() {
        return MyScore;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public List<WareList> getWareList() {
        return WareList;
    }

    public void setActivityCourseId(String activityCourseId) {
        ActivityCourseId = activityCourseId;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setIsOpenTime(boolean isOpenTime) {
        IsOpenTime = isOpenTime;
    }

    public void setMyScore(int myScore) {
        MyScore = myScore;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setTotalScore(int totalScore) {
        TotalScore = totalScore;
    }

    public void setWareList(List<WareList> wareList) {
        WareList = wareList;
    }

    private String EndTime;
    private boolean IsOpenTime;
    private int MyScore;
    private String StartTime;
    private int TotalScore;
    /**
     * The field shares its name with its element type; inside List<WareList> the name resolves to
     * the class, so both uses compile side by side.
     */
    private List<WareList> WareList;
}
