/*
 * Holds one courseware object together with its start and end times as plain strings. Nothing is
 * set at construction, so each getter returns null until its matching setter has been called.
 */
package hw.code.learningcloud.event;

import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;

public class CourseEvent {

    private Courseware courseware;
    private String EndTime;
    private String StartTime;

    public Courseware getCourseware() {
        return courseware;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setCourseware(Courseware courseware) {
        this.courseware = courseware;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }
}
