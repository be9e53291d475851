/*
 * Holds the details of one face-to-face course: start, end and learning times as strings, price,
 * sign-up state, seat limit and sign count, name, description, address and teacher names, with
 * plain getters and setters.
 */
package hw.code.learningcloud.model.facecourse;

import java.util.List;

public class FCDetailData {
	/**
	 * All four times are raw strings; nothing here parses or orders them.
	 */
	private String StartDateTime;
	private String EndDateTime;
	private String LearnStartTime;
	private String LearnEndTime;
	private double Price;

	private boolean IsSign;

	/**
	 * The getter is named isSign while the setter is setIsSign; both act on this one field.
	 */
	public boolean isSign() {
		return IsSign;
	}

	public void setIsSign(boolean isSign) {
		IsSign = isSign;
	}

	/**
	 * LimitedNum and SignCount are stored independently; nothing here keeps SignCount at or under
	 * LimitedNum.
	 */
	private int LimitedNum;
	private int SignCount;

	private String Name;

	private String Desc;
	private String Address;

	/**
	 * Plain strings, not the TeacherName type in this package; the list is stored and returned as
	 * given.
	 */
	private List<String> TeacherName;

	public void setStartDateTime(String StartDateTime) {
		this.StartDateTime = StartDateTime;
	}

	public String getStartDateTime() {
		return StartDateTime;
	}

	public void setEndDateTime(String EndDateTime) {
		this.EndDateTime = EndDateTime;
	}

	public String getEndDateTime() {
		return EndDateTime;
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

	public void setTeacherName(List<String> TeacherName) {
		this.TeacherName = TeacherName;
	}

	public List<String> getTeacherName() {
		return TeacherName;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	public String getAddress() {
		return Address;
	}

	public void setPrice(double Price) {
		this.Price = Price;
	}

	public double getPrice() {
		return Price;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getName() {
		return Name;
	}

	public void setDesc(String Desc) {
		this.Desc = Desc;
	}

	public String getDesc() {
		return Desc;
	}

	public void setSignCount(int SignCount) {
		this.SignCount = SignCount;
	}

	public int getSignCount() {
		return SignCount;
	}

	public void setLimitedNum(int LimitedNum) {
		this.LimitedNum = LimitedNum;
	}

	public int getLimitedNum() {
		return LimitedNum;
	}

}
