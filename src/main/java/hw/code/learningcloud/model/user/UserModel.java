/*
 * Holds one user's account and profile record: ids for the user, carrier, organisation, domain,
 * position and time zone, names, contact details with their activation flags, gender, status,
 * authentication level, category count and ids, birthday, avatar, and creation and update stamps.
 * Every member is a plain accessor that stores or returns a value as given, with no validation,
 * conversion or defaults beyond Java's: 0 for ints, false for booleans and null for Strings.
 * Nothing links fields to each other, so keeping, for example, MobilePhone and MobileIsActivate
 * consistent is up to the caller.
 */
package hw.code.learningcloud.model.user;

public class UserModel {

	/**
	 * 认证等级
	 */
	private int AuthenticationType;
	/**
	 * Birthday and the create and update datetimes are kept as strings; no date format is parsed
	 * or checked here.
	 */
	private String Birthday;
	private String CarrierId;
	private String CarrierOrgId;
	/**
	 * 分类总数
	 */
	private int ClassifyCount;
	/**
	 * ClassifyMetaIdes is one string and ClassifyCount a separate int; nothing here keeps the
	 * count in step with the ids in that string.
	 */
	private String ClassifyMetaIdes;
	private String CreateDatetime;
	private String CreateUserName;
	private String Description;
	private String DomainId;
	private String Email;
	/**
	 * 邮箱是否激活
	 */
	private boolean EmailIsActivate;
	/**
	 * 性别
	 */
	private int Gender;
	private String HeadImg;
	private String LastUpdateDatetime;
	private String LastUpdateUserName;
	/**
	 * 手机是否激活
	 */
	private boolean MobileIsActivate;
	private String MobilePhone;
	private String NickName;
	/**
	 * Password is stored and returned exactly as set, in a plain String field.
	 */
	private String Password;
	private String PositionId;
	/**
	 * 状态
	 */
	private int Status;
	private String TimezoneId;
	private String UserId;
	private String UserLowName;
	private String UserName;

	public int getAuthenticationType() {
		return AuthenticationType;
	}

	public String getBirthday() {
		return Birthday;
	}

	public String getCarrierId() {
		return CarrierId;
	}

	public String getCarrierOrgId() {
		return CarrierOrgId;
	}

	public int getClassifyCount() {
		return ClassifyCount;
	}

	public String getClassifyMetaIdes() {
		return ClassifyMetaIdes;
	}

	public String getCreateDatetime() {
		return CreateDatetime;
	}

	public String getCreateUserName() {
		return CreateUserName;
	}

	public String getDescription() {
		return Description;
	}

	public String getDomainId() {
		return DomainId;
	}

	public String getEmail() {
		return Email;
	}

	/**
	 * Boolean getters here use the get prefix, not is, so code that finds accessors by name must
	 * look for getEmailIsActivate and getMobileIsActivate.
	 */
	public boolean getEmailIsActivate() {
		return EmailIsActivate;
	}

	public int getGender() {
		return Gender;
	}

	public String getHeadImg() {
		return HeadImg;
	}

	public String getLastUpdateDatetime() {
		return LastUpdateDatetime;
	}

	public String getLastUpdateUserName() {
		return LastUpdateUserName;
	}

	public boolean getMobileIsActivate() {
		return MobileIsActivate;
	}

	public String getMobilePhone() {
		return MobilePhone;
	}

	public String getNickName() {
		return NickName;
	}

	public String getPassword() {
		return Password;
	}

	public String getPositionId() {
		return PositionId;
	}

	public int getStatus() {
		return Status;
	}

	public String getTimezoneId() {
		return TimezoneId;
	}

	public String getUserId() {
		return UserId;
	}

	public String getUserLowName() {
		return UserLowName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setAuthenticationType(int authenticationType) {
		AuthenticationType = authenticationType;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public void setCarrierId(String carrierId) {
		CarrierId = carrierId;
	}

	public void setCarrierOrgId(String carrierOrgId) {
		CarrierOrgId = carrierOrgId;
	}

	public void setClassifyCount(int classifyCount) {
		ClassifyCount = classifyCount;
	}

	public void setClassifyMetaIdes(String classifyMetaIdes) {
		ClassifyMetaIdes = classifyMetaIdes;
	}

	public void setCreateDatetime(String createDatetime) {
		CreateDatetime = createDatetime;
	}

	public void setCreateUserName(String createUserName) {
		CreateUserName = createUserName;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setDomainId(String domainId) {
		DomainId = domainId;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setEmailIsActivate(boolean emailIsActivate) {
		EmailIsActivate = emailIsActivate;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}

	public void setLastUpdateDatetime(String lastUpdateDatetime) {
		LastUpdateDatetime = lastUpdateDatetime;
	}

	public void setLastUpdateUserName(String lastUpdateUserName) {
		LastUpdateUserName = lastUpdateUserName;
	}

	public void setMobileIsActivate(boolean mobileIsActivate) {
		MobileIsActivate = mobileIsActivate;
	}

	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setPositionId(String positionId) {
		PositionId = positionId;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setTimezoneId(String timezoneId) {
		TimezoneId = timezoneId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUserLowName(String userLowName) {
		UserLowName = userLowName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

}
