/*
 * Holds one face-to-face course item from a list: ids, name, time windows, price, description,
 * type, location, seat limit, state flags, plan id and teachers, each with a plain getter and
 * setter. Several yes/no values such as IsRecommend, IsSign, IsCollected and IsForAll are ints
 * here, while FCDetailData keeps IsSign as a boolean. It is Serializable, so items can be written
 * out with Java serialization.
 */
package hw.code.learningcloud.model.facecourse;

import java.io.Serializable;

public class FaceCourseData implements Serializable {
	/**
	 * Fixed serialization id; changing it stops instances written under this value from reading
	 * back.
	 */
	private static final long serialVersionUID = 5263841346698590095L;

	private String ActivityId;
	private String CarrierId;
	private String Name;
	/**
	 * Times are raw strings; nothing here parses or compares them.
	 */
	private String StartTime;
	private String EndTime;
	private String LearnStartTime;
	private String LearnEndTime;
	/**
	 * Price is a String here, unlike the double in FCDetailData, so callers must parse it before
	 * doing arithmetic.
	 */
	private String Price;
	private String ShortDesc;
	/**
	 * Type, ActivityState, Status and EnrollType are plain ints, with no named constants or checks
	 * in this class.
	 */
	private int Type;
	private int IsRecommend;
	private String LocationName;
	private int LimitedNum;
	private int ActivityState;
	/**
	 * The getter for this boolean is getOutSiteZone, not isOutSiteZone.
	 */
	private boolean OutSiteZone;
	private int rnum;
	private String PlanId;
	/**
	 * Teachers is a single string, not a list as in FCDetailData.
	 */
	private String Teachers;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	/**
	 * Status and IsForAll are declared between accessor pairs but behave like every other field.
	 */
	private int Status;

	public int getIsForAll() {
		return IsForAll;
	}

	public void setIsForAll(int isForAll) {
		IsForAll = isForAll;
	}

	private int IsForAll;
	private int IsSign;
	private int IsCollected;

	public void setActivityId(String ActivityId) {
		this.ActivityId = ActivityId;
	}

	public String getActivityId() {
		return ActivityId;
	}

	public void setCarrierId(String CarrierId) {
		this.CarrierId = CarrierId;
	}

	public String getCarrierId() {
		return CarrierId;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getName() {
		return Name;
	}

	public void setStartTime(String StartTime) {
		this.StartTime = StartTime;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setEndTime(String EndTime) {
		this.EndTime = EndTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setLearnStartTime(String LearnStartTime) {
		this.LearnStartTime = LearnStartTime;
	}

	public String getLearnStartTime() {
		return LearnStartTime;
	}

	public void setLearnEndTime(String LearnEndTime) {
		this.LearnEndTime = LearnEndTime;
	}

	public String getLearnEndTime() {
		return LearnEndTime;
	}

	public void setPrice(String Price) {
		this.Price = Price;
	}

	public String getPrice() {
		return Price;
	}

	public void setShortDesc(String ShortDesc) {
		this.ShortDesc = ShortDesc;
	}

	public String getShortDesc() {
		return ShortDesc;
	}

	public void setType(int Type) {
		this.Type = Type;
	}

	public int getType() {
		return Type;
	}

	public void setIsRecommend(int IsRecommend) {
		this.IsRecommend = IsRecommend;
	}

	public int getIsRecommend() {
		return IsRecommend;
	}

	public void setLocationName(String LocationName) {
		this.LocationName = LocationName;
	}

	public String getLocationName() {
		return LocationName;
	}

	public void setLimitedNum(int LimitedNum) {
		this.LimitedNum = LimitedNum;
	}

	public int getLimitedNum() {
		return LimitedNum;
	}

	public void setActivityState(int ActivityState) {
		this.ActivityState = ActivityState;
	}

	public int getActivityState() {
		return ActivityState;
	}

	public void setOutSiteZone(boolean OutSiteZone) {
		this.OutSiteZone = OutSiteZone;
	}

	public boolean getOutSiteZone() {
		return OutSiteZone;
	}

	public void setRnum(int rnum) {
		this.rnum = rnum;
	}

	public int getRnum() {
		return rnum;
	}

	public void setPlanId(String PlanId) {
		this.PlanId = PlanId;
	}

	public String getPlanId() {
		return PlanId;
	}

	public void setIsSign(int IsSign) {
		this.IsSign = IsSign;
	}

	public int getIsSign() {
		return IsSign;
	}

	public void setIsCollected(int IsCollected) {
		this.IsCollected = IsCollected;
	}

	public int getIsCollected() {
		return IsCollected;
	}

	private int EnrollType;

	public int getEnrollType() {
		return EnrollType;
	}

	public void setEnrollType(int enrollType) {
		EnrollType = enrollType;
	}

	public String getTeachers() {
		return Teachers;
	}

	public void setTeachers(String teachers) {
		Teachers = teachers;
	}

}
