/*
 * Holds a user's extended profile together with login, invitation and ticket data as thirty-three
 * fields, all Strings except the int Status. Each getter and setter touches exactly one field, so
 * nothing is derived, validated or kept in step between fields. An unset instance reports null
 * Strings and a Status of 0. It overlaps UserExtend but differs in shape: IsStudent is a String
 * here, UserExtendId and UserId replace a single Id, and the last update is recorded as a user
 * name rather than a user id.
 */
package hw.code.learningcloud.model.user;

public class UserExtendModel {
	/**
	 * 地址
	 */
	private String Address;
	/**
	 * 政治信仰
	 */
	private String Belief;
	/**
	 * 城市
	 */
	private String City;
	/**
	 * 雇佣公司
	 */
	private String Company;
	/**
	 * 国家
	 */
	private String Country;
	/**
	 * 国家代码
	 */
	private String CountryCode;
	/**
	 * 创建时间
	 */
	private String CreateDatetime;
	/**
	 * 创建人
	 */
	private String CreateUserId;
	/**
	 * 学位
	 */
	private String Degree;
	/**
	 * 学历
	 */
	private String Education;
	/**
	 * 员工
	 */
	private String EmployeeNo;
	/**
	 * 毕业学校
	 */
	private String GraduateSchool;
	/**
	 * 毕业时间
	 */
	private String GraduationTime;
	/**
	 * 详细描述
	 */
	private String HtmlDescribe;
	/**
	 * 是否学生
	 */
	private String IsStudent;
	/**
	 * 职位
	 */
	private String Job;
	/**
	 * 行业加入时间
	 */
	private String JoinCompanyTime;
	/**
	 * 最后登陆时间
	 */
	private String LastLoginDateTime;
	/**
	 * 最后登陆的IP
	 */
	private String LastLoginIp;
	/**
	 * 最后更新时间
	 */
	private String LastUpdateDatetime;
	/**
	 * 最后更新人
	 */
	private String LastUpdateUserName;
	/**
	 * 邀请码
	 */
	private String LnviteCode;
	/**
	 * 邀请用户的ID
	 */
	private String LnviteUserId;
	/**
	 * 课程
	 */
	private String MajorName;
	/**
	 * 昵称或英文名
	 */
	private String NickEName;
	/**
	 * 序号ID
	 */
	private String PositionalId;
	/**
	 * 邮编
	 */
	private String PostCode;
	/**
	 * 省份
	 */
	private String Province;
	/**
	 * 状态
	 */
	private int Status;
	/**
	 * 票据
	 */
	private String Ticket;
	/**
	 * 主表Id
	 */
	private String UserExtendId;
	/**
	 * 用户Id
	 */
	private String UserId;
	/**
	 * Like the other time fields, it is kept as an unparsed String.
	 */
	private String WorkTime;

	public String getAddress() {
		return Address;
	}

	public String getBelief() {
		return Belief;
	}

	public String getCity() {
		return City;
	}

	public String getCompany() {
		return Company;
	}

	public String getCountry() {
		return Country;
	}

	public String getCountryCode() {
		return CountryCode;
	}

	public String getCreateDatetime() {
		return CreateDatetime;
	}

	public String getCreateUserId() {
		return CreateUserId;
	}

	public String getDegree() {
		return Degree;
	}

	public String getEducation() {
		return Education;
	}

	public String getEmployeeNo() {
		return EmployeeNo;
	}

	public String getGraduateSchool() {
		return GraduateSchool;
	}

	public String getGraduationTime() {
		return GraduationTime;
	}

	public String getHtmlDescribe() {
		return HtmlDescribe;
	}

	/**
	 * Returns the String form. A caller that needs UserExtend's boolean has to convert it;
	 * Boolean.parseBoolean, for example, gives true only for "true" in any case and false for null
	 * or any other text, so "1" would map to false.
	 */
	public String getIsStudent() {
		return IsStudent;
	}

	public String getJob() {
		return Job;
	}

	public String getJoinCompanyTime() {
		return JoinCompanyTime;
	}

	/**
	 * The login date and IP are plain Strings written only through their setters; nothing here
	 * records them automatically.
	 */
	public String getLastLoginDateTime() {
		return LastLoginDateTime;
	}

	public String getLastLoginIp() {
		return LastLoginIp;
	}

	public String getLastUpdateDatetime() {
		return LastUpdateDatetime;
	}

	public String getLastUpdateUserName() {
		return LastUpdateUserName;
	}

	/**
	 * The Lnvite spelling is shared by the field, getter and setter of both invitation fields.
	 * JavaBeans therefore sees the properties lnviteCode and lnviteUserId, and renaming only one
	 * of the three breaks that match.
	 */
	public String getLnviteCode() {
		return LnviteCode;
	}

	public String getLnviteUserId() {
		return LnviteUserId;
	}

	public String getMajorName() {
		return MajorName;
	}

	/**
	 * getNickEName yields the JavaBeans property nickEName, because only the first letter is
	 * lowered.
	 */
	public String getNickEName() {
		return NickEName;
	}

	public String getPositionalId() {
		return PositionalId;
	}

	public String getPostCode() {
		return PostCode;
	}

	public String getProvince() {
		return Province;
	}

	/**
	 * Status is the only int here, so an unset instance reports 0 rather than null.
	 */
	public int getStatus() {
		return Status;
	}

	/**
	 * Returned as stored; this class keeps no expiry, timestamp or check for the ticket.
	 */
	public String getTicket() {
		return Ticket;
	}

	/**
	 * UserExtendId and UserId are independent Strings, so setting one never changes the other.
	 */
	public String getUserExtendId() {
		return UserExtendId;
	}

	public String getUserId() {
		return UserId;
	}

	public String getWorkTime() {
		return WorkTime;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setBelief(String belief) {
		Belief = belief;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setCompany(String company) {
		Company = company;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public void setCountryCode(String countryCode) {
		CountryCode = countryCode;
	}

	public void setCreateDatetime(String createDatetime) {
		CreateDatetime = createDatetime;
	}

	public void setCreateUserId(String createUserId) {
		CreateUserId = createUserId;
	}

	public void setDegree(String degree) {
		Degree = degree;
	}

	public void setEducation(String education) {
		Education = education;
	}

	public void setEmployeeNo(String employeeNo) {
		EmployeeNo = employeeNo;
	}

	public void setGraduateSchool(String graduateSchool) {
		GraduateSchool = graduateSchool;
	}

	public void setGraduationTime(String graduationTime) {
		GraduationTime = graduationTime;
	}

	public void setHtmlDescribe(String htmlDescribe) {
		HtmlDescribe = htmlDescribe;
	}

	/**
	 * Accepts any String, including null or empty, because nothing here restricts IsStudent to two
	 * values.
	 */
	public void setIsStudent(String isStudent) {
		IsStudent = isStudent;
	}

	public void setJob(String job) {
		Job = job;
	}

	public void setJoinCompanyTime(String joinCompanyTime) {
		JoinCompanyTime = joinCompanyTime;
	}

	public void setLastLoginDateTime(String lastLoginDateTime) {
		LastLoginDateTime = lastLoginDateTime;
	}

	public void setLastLoginIp(String lastLoginIp) {
		LastLoginIp = lastLoginIp;
	}

	public void setLastUpdateDatetime(String lastUpdateDatetime) {
		LastUpdateDatetime = lastUpdateDatetime;
	}

	public void setLastUpdateUserName(String lastUpdateUserName) {
		LastUpdateUserName = lastUpdateUserName;
	}

	public void setLnviteCode(String lnviteCode) {
		LnviteCode = lnviteCode;
	}

	public void setLnviteUserId(String lnviteUserId) {
		LnviteUserId = lnviteUserId;
	}

	public void setMajorName(String majorName) {
		MajorName = majorName;
	}

	public void setNickEName(String nickEName) {
		NickEName = nickEName;
	}

	public void setPositionalId(String positionalId) {
		PositionalId = positionalId;
	}

	public void setPostCode(String postCode) {
		PostCode = postCode;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setTicket(String ticket) {
		Ticket = ticket;
	}

	public void setUserExtendId(String userExtendId) {
		UserExtendId = userExtendId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setWorkTime(String workTime) {
		WorkTime = workTime;
	}
}
