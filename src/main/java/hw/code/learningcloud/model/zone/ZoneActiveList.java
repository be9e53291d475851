/*
 * Describes one activity within a zone: identity, type code, long and short descriptions, view
 * count, scheduling and learning times, a limit number, address, enrollment type, progress and a
 * nested list of ZoneCourseList courses. ZoneDetailData holds a list of these. Each accessor pair
 * moves one field unchanged, with no validation or derived values.
 */
package hw.code.learningcloud.model.zone;

import java.util.List;

public class ZoneActiveList {

	private String ActivityId;
	
	private String ActivityName;

    private String Desc;

	private String ShortDesc;

	private int ActivityType;


	/**
	 * Stored and returned by reference; null until setCourseList is called, so a caller iterating
	 * it must check first.
	 */
	private List<ZoneCourseList> CourseList;


	private int ViewCount;


	/**
	 * StartTime/EndTime and LearnStartTime/LearnEndTime are separate pairs of unparsed strings,
	 * and nothing here checks that an end follows its start.
	 */
	private String StartTime;

	private String EndTime;

	/**
	 * Plain int with no bound enforced; 0 when never set.
	 */
	private int LimitNum;


	private String Address;


	private int EnrollType;


	/**
	 * Double kept as set, with no range clamp; 0.0 by default.
	 */
	private double Progress;


	private String LearnStartTime;


	private String LearnEndTime;

	public void setActivityName(String activityName) {
		this.ActivityName = activityName;
	}

	public String getActivityName() {
		return ActivityName;
	}

	public void setDesc(String desc) {
		this.Desc = desc;
	}

	public String getDesc() {
		return Desc;
	}

	public void setShortDesc(String shortDesc) {
		this.ShortDesc = shortDesc;
	}

	public String getShortDesc() {
		return ShortDesc;
	}

	public void setActivityId(String activityId) {
		this.ActivityId = activityId;
	}

	public String getActivityId() {
		return ActivityId;
	}

	public void setActivityType(int activityType) {
		this.ActivityType = activityType;
	}

	public int getActivityType() {
		return ActivityType;
	}

	public List<ZoneCourseList> getCourseList() {
		return CourseList;
	}

	public void setCourseList(List<ZoneCourseList> courseList) {
		this.CourseList = courseList;
	}


	public void setViewCount(int viewCount) {
		this.ViewCount = viewCount;
	}

	public int getViewCount() {
		return ViewCount;
	}


	public void setStartTime(String startTime) {
		this.StartTime = startTime;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setEndTime(String endTime) {
		this.EndTime = endTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setLimitNum(int limitNum) {
		this.LimitNum = limitNum;
	}

	public int getLimitNum() {
		return LimitNum;
	}

	public void setAddress(String address) {
		this.Address = address;
	}

	public String getAddress() {
		return Address;
	}

	public void setEnrollType(int enrollType) {
		this.EnrollType = enrollType;
	}

	public int getEnrollType() {
		return EnrollType;
	}

	public void setProgress(double progress) {
		this.Progress = progress;
	}

	public double getProgress() {
		return Progress;
	}


	public void setLearnStartTime(String learnStartTime) {
		this.LearnStartTime = learnStartTime;
	}

	public String getLearnStartTime() {
		return LearnStartTime;
	}

	public void setLearnEndTime(String learnEndTime) {
		this.LearnEndTime = learnEndTime;
	}

	public String getLearnEndTime() {
		return LearnEndTime;
	}
	
}
