/*
 * Holds a plan's detail: id, name, description, image URL, a list of PLanDetailList activities,
 * and flags and codes for collection, sign-up, enrollment, audience, sharing and discussion.
 * Setters store values as given and getters return them; nothing is derived or checked.
 */
package hw.code.learningcloud.model.zone;

import java.util.List;

public class PlanDetailData {

	private String PlanId;
	/**
	 * List reference stored and returned as is; null until setActivityList is called.
	 */
	private List<PLanDetailList> ActivityList;

	private String Desc;


	private String Name;

	private String SourceImageUrl;

	/**
	 * This and the other boolean flags are primitives, so unset ones read false, never null.
	 */
	private boolean IsCollected;

	/**
	 * SignStatus, EnrollType and IsForAll are raw int codes that read 0 until set; IsForAll is an
	 * int rather than a boolean, so callers compare numbers.
	 */
	private int SignStatus;
	private int EnrollType;
	private int IsForAll;



	private boolean IsShare;


	private boolean IsDiscuss;



	public void setPlanId(String planId) {
		this.PlanId = planId;
	}

	public String getPlanId() {
		return PlanId;
	}

	public void setIsCollected(boolean isCollected) {

		this.IsCollected = isCollected;
	}

	public boolean getIsCollected() {
		return IsCollected;
	}

	public void setSignStatus(int signStatus) {
		this.SignStatus = signStatus;
	}

	public int getSignStatus() {
		return SignStatus;
	}

	public void setEnrollType(int enrollType) {
		this.EnrollType = enrollType;
	}

	public int getEnrollType() {
		return EnrollType;
	}

	public void setIsForAll(int isForAll) {
		this.IsForAll = isForAll;
	}

	public int getIsForAll() {
		return IsForAll;
	}

	public void setIsShare(boolean isShare) {
		this.IsShare = isShare;
	}

	public boolean getIsShare() {
		return IsShare;
	}

	public void setIsDiscuss(boolean isDiscuss) {
		this.IsDiscuss = isDiscuss;
	}

	public boolean getIsDiscuss() {
		return IsDiscuss;
	}

	public List<PLanDetailList> getActivityList() {
		return ActivityList;
	}

	public void setActivityList(List<PLanDetailList> activityList) {
		this.ActivityList = activityList;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String aDesc) {
		this.Desc = aDesc;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getSourceImageUrl() {
		return SourceImageUrl;
	}

	public void setSourceImageUrl(String sourceImageUrl) {
		this.SourceImageUrl = sourceImageUrl;
	}
}
