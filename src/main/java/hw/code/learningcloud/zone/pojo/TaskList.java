/*
 * Records one courseware item and whether it is complete: an id, a name, its content, a completion
 * flag and two finish times, each held as a plain value with a matching getter and setter. No
 * method links these fields, so CompleteStatus can be true while both finish times are still null.
 */
package hw.code.learningcloud.zone.pojo;

/**
 * 课程完成的实体类
 */
public class TaskList {
    private String ActivityCoursewareId;
    private String Name;
    private String CoursewareContent;
    private boolean CompleteStatus;
    private String FinishDateTime;
    /**
     * sFinishDateTime is a second String next to FinishDateTime; its accessors are
     * getsFinishDateTime and setsFinishDateTime, and setting either field leaves the other
     * unchanged.
     */
    private String sFinishDateTime;

    public String getActivityCoursewareId() {
        return ActivityCoursewareId;
    }

    public void setActivityCoursewareId(String activityCoursewareId) {
        ActivityCoursewareId = activityCoursewareId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCoursewareContent() {
        return CoursewareContent;
    }

    public void setCoursewareContent(String coursewareContent) {
        CoursewareContent = coursewareContent;
    }

    public boolean getCompleteStatus() {
        return CompleteStatus;
    }

    public void setCompleteStatus(boolean completeStatus) {
        CompleteStatus = completeStatus;
    }

    public String getFinishDateTime() {
        return FinishDateTime;
    }

    public void setFinishDateTime(String finishDateTime) {
        FinishDateTime = finishDateTime;
    }

    public String getsFinishDateTime() {
        return sFinishDateTime;
    }

    public void setsFinishDateTime(String sFinishDateTime) {
        this.sFinishDateTime = sFinishDateTime;
    }
}
