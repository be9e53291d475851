/*
 * Holds extended profile data for a user as twenty-eight fields, all Strings except the IsStudent
 * boolean. Every accessor just stores or returns one field, with no parsing, trimming or
 * cross-checks, so a fresh instance reports null for each String and false for IsStudent. It sits
 * next to User inside UpdateUserInfo. UserExtendModel carries a similar but not identical set of
 * fields, with IsStudent typed as a String there and no SUserId or Third fields.
 */
package hw.code.learningcloud.model.user;

public class UserExtend {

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
	 * 主表Id
	 */
	private String Id;
	/**
	 * 是否学生
	 */
	private boolean IsStudent;
	/**
	 * 职位
	 */
	private String Job;
	/**
	 * 行业加入时间
	 */
	private String JoinCompanyTime;
	/**
	 * 最后更新时间
	 */
	private String LastUpdateDatetime;
	/**
	 * 最后更新ID
	 */
	private String LastUpdateUserId;
	/**
	 * 课程
	 */
	private String MajorName;
	/**
	 * 邮编
	 */
	private String PostCode;
	/**
	 * Province and the fields below are plain Strings like those above, null until set and never
	 * validated.
	 */
	private String Province;
	/**
	 * SUserId is a separate String from Id, and nothing here relates the two values. Introspector
	 * leaves a name whose first two letters are capitals unchanged, so getSUserId yields the
	 * property SUserId, while getCity yields city.
	 */
	private String SUserId;
	/**
	 * The three Third fields are independent: setting one never fills or clears the others.
	 */
	private String ThirdJobCode;
	private String ThirdOrgCode;
	private String ThirdUId;
	/**
	 * Any duration or date held in WorkTime is not checked here, since it is kept as a String.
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

	/**
	 * Stored as given, so any markup in it is neither escaped nor checked by this class.
	 */
	public String getHtmlDescribe() {
		return HtmlDescribe;
	}

	/**
	 * A single String id. UserExtendModel keeps UserExtendId and UserId instead, so copying
	 * between the two needs an explicit choice of which one to fill.
	 */
	public String getId() {
		return Id;
	}

	/**
	 * The accessors getIsStudent and setIsStudent make the JavaBeans property isStudent, which is
	 * the field name with its first letter lowered.
	 */
	public boolean getIsStudent() {
		return IsStudent;
	}

	public String getJob() {
		return Job;
	}

	public String getJoinCompanyTime() {
		return JoinCompanyTime;
	}

	public String getLastUpdateDatetime() {
		return LastUpdateDatetime;
	}

	public String getLastUpdateUserId() {
		return LastUpdateUserId;
	}

	public String getMajorName() {
		return MajorName;
	}

	public String getPostCode() {
		return PostCode;
	}

	public String getProvince() {
		return Province;
	}

	public String getSUserId() {
		return SUserId;
	}

	public String getThirdJobCode() {
		return ThirdJobCode;
	}

	public String getThirdOrgCode() {
		return ThirdOrgCode;
	}

	public String getThirdUId() {
		return ThirdUId;
	}

	public String getWorkTime() {
		return WorkTime;
	}

	/**
	 * Each setter assigns the capitalized field straight from its lowercase parameter. Passing
	 * null clears the value, and no setter touches any other field.
	 */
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

	public void setId(String id) {
		Id = id;
	}

	public void setIsStudent(boolean isStudent) {
		IsStudent = isStudent;
	}

	public void setJob(String job) {
		Job = job;
	}

	public void setJoinCompanyTime(String joinCompanyTime) {
		JoinCompanyTime = joinCompanyTime;
	}

	public void setLastUpdateDatetime(String lastUpdateDatetime) {
		LastUpdateDatetime = lastUpdateDatetime;
	}

	public void setLastUpdateUserId(String lastUpdateUserId) {
		LastUpdateUserId = lastUpdateUserId;
	}

	public void setMajorName(String majorName) {
		MajorName = majorName;
	}

	public void setPostCode(String postCode) {
		PostCode = postCode;
	}

	public void setProvince(String province) {
		Province = province;
	}

	/**
	 * The parameter sUserId differs from the field SUserId only in its first letter, which keeps
	 * the assignment unambiguous without this.
	 */
	public void setSUserId(String sUserId) {
		SUserId = sUserId;
	}

	public void setThirdJobCode(String thirdJobCode) {
		ThirdJobCode = thirdJobCode;
	}

	public void setThirdOrgCode(String thirdOrgCode) {
		ThirdOrgCode = thirdOrgCode;
	}

	public void setThirdUId(String thirdUId) {
		ThirdUId = thirdUId;
	}

	public void setWorkTime(String workTime) {
		WorkTime = workTime;
	}
}
