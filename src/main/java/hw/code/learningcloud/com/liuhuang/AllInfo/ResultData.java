/*
 * A serializable record of one course inside an activity. It holds the course name and ids, an
 * open-time flag, the start and end strings, the total and own scores, and an in-memory list of
 * the course's coursewares. Apart from the two constructors, it is plain getters and setters with
 * no checks, so every field accepts any value, including null strings.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A course of an activity with its coursewares, stored by ResultDataDao (table RESULT_DATA, key
 * CourseId). WareList is not stored.
 */
public class ResultData implements Serializable {
    private String CourseName;
    private String ActivityId;
    private String CourseId;
    private boolean IsOpenTime;
    /**
     * Start and end stay as the raw strings they were given; nothing here parses them, so any
     * format is accepted.
     */
    private String StartTime;
    private String EndTime;
    /**
     * Nothing ties MyScore to TotalScore; both can hold any int, including negative values.
     */
    private int TotalScore;
    private int MyScore;
    private List<Courseware> WareList;

    public ResultData() {
    }

    /**
     * Fills every field except WareList, which stays null until setWareList is called.
     */
    public ResultData(String courseName, String activityId, String courseId, boolean isOpenTime,
                      String startTime, String endTime, int totalScore, int myScore) {
        CourseName = courseName;
        ActivityId = activityId;
        CourseId = courseId;
        IsOpenTime = isOpenTime;
        StartTime = startTime;
        EndTime = endTime;
        TotalScore = totalScore;
        MyScore = myScore;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    /**
     * Named getIsOpenTime rather than isIsOpenTime; code that finds the property through getter
     * names sees it under this form.
     */
    public boolean getIsOpenTime() {
        return IsOpenTime;
    }

    public void setIsOpenTime(boolean isOpenTime) {
        IsOpenTime = isOpenTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(int totalScore) {
        TotalScore = totalScore;
    }

    public int getMyScore() {
        return MyScore;
    }

    public void setMyScore(int myScore) {
        MyScore = myScore;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers show up here; it is
     * null until set.
     */
    public List<Courseware> getWareList() {
        return WareList;
    }

    public void setWareList(List<Courseware> wareList) {
        WareList = wareList;
    }
}
