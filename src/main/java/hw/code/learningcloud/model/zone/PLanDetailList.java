/*
 * Describes one activity inside a plan and is the element type of PlanDetailData's activity list,
 * storing name, id, type code, short description, two start/end time pairs and a progress value.
 * Each accessor reads or writes one field with no checks.
 */
package hw.code.learningcloud.model.zone;

import java.io.Serializable;

public class PLanDetailList implements Serializable {



	/**
	 * Fixed version id; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -7251315506322511549L;

	private String ActivityName;
	
	private String ActivityId;
	
	private int ActivityType;
	
	private String ShortDesc;

	private String StartTime;

	private String EndTime;
	
	/**
	 * LearnStartTime and EndLearnTime are kept apart from StartTime and EndTime; all four are
	 * unparsed strings, and nothing orders start before end.
	 */
	private String LearnStartTime;
	
	private String EndLearnTime;
	
	/**
	 * Stored as given with no clamping to any range; reads 0.0 until set.
	 */
	private double ActivityProgress;

	public void setActivityName(String activityName) {
		this.ActivityName = activityName;
	}

	public String getActivityName() {
		return ActivityName;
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

	public void setShortDesc(String shortDesc) {
		this.ShortDesc = shortDesc;
	}

	public String getShortDesc() {
		return ShortDesc;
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

	public void setLearnStartTime(String learnStartTime) {
		this.LearnStartTime = learnStartTime;
	}

	public String getLearnStartTime() {
		return LearnStartTime;
	}

	public void setEndLearnTime(String endLearnTime) {
		this.EndLearnTime = endLearnTime;
	}

	public String getEndLearnTime() {
		return EndLearnTime;
	}

	public void setActivityProgress(double activityProgress) {
		this.ActivityProgress = activityProgress;
	}

	public double getActivityProgress() {
		return ActivityProgress;
	}
}
