/*
 * Represents one user account as a mutable bean of nineteen capitalized fields. Each accessor
 * reads or writes exactly one field with no validation, so ints default to 0, booleans to false
 * and Strings to null. Unlike BannerData and CarrierInfo it is not Serializable. It is held inside
 * UpdateUserInfo next to UserExtend.
 */
package hw.code.learningcloud.model.user;

public class User {

	/**
	 * Field names start with a capital while the setter parameters are lowercase. This is why the
	 * setters can assign the bare field name without needing this.
	 */
	private int AccountType;
	/**
	 * Birthday and the date-time fields are raw Strings; no format is parsed or enforced here.
	 */
	private String Birthday;
	private String CreateDatetime;
	private String CreateUserId;
	private String Description;
	private String Email;
	private boolean EmailIsActivate;
	private String FullName;
	/**
	 * Gender, AccountType and UserStatus are plain ints with no allowed set of codes enforced. An
	 * unset instance reports 0 for each.
	 */
	private int Gender;
	private String HeadImg;
	private String Id;
	private String LastUpdateDatetime;
	private String LastUpdateUserId;
	private boolean MobileIsActivate;
	private String MobilePhone;
	private String Password;
	/**
	 * UserLowName is set independently of UserName. No setter derives one from the other, so any
	 * agreement between them is up to the caller.
	 */
	private String UserLowName;
	private String UserName;
	private int UserStatus;

	public int getAccountType() {
		return AccountType;
	}

	public String getBirthday() {
		return Birthday;
	}

	public String getCreateDatetime() {
		return CreateDatetime;
	}

	public String getCreateUserId() {
		return CreateUserId;
	}

	public String getDescription() {
		return Description;
	}

	public String getEmail() {
		return Email;
	}

	/**
	 * Uses get rather than is for a boolean, which JavaBeans accepts. Introspection lowers the
	 * first letter, giving the property emailIsActivate.
	 */
	public boolean getEmailIsActivate() {
		return EmailIsActivate;
	}

	public String getFullName() {
		return FullName;
	}

	public int getGender() {
		return Gender;
	}

	public String getHeadImg() {
		return HeadImg;
	}

	public String getId() {
		return Id;
	}

	public String getLastUpdateDatetime() {
		return LastUpdateDatetime;
	}

	public String getLastUpdateUserId() {
		return LastUpdateUserId;
	}

	public boolean getMobileIsActivate() {
		return MobileIsActivate;
	}

	public String getMobilePhone() {
		return MobilePhone;
	}

	public String getPassword() {
		return Password;
	}

	public String getUserLowName() {
		return UserLowName;
	}

	public String getUserName() {
		return UserName;
	}

	public int getUserStatus() {
		return UserStatus;
	}

	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public void setCreateDatetime(String createDatetime) {
		CreateDatetime = createDatetime;
	}

	public void setCreateUserId(String createUserId) {
		CreateUserId = createUserId;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setEmailIsActivate(boolean emailIsActivate) {
		EmailIsActivate = emailIsActivate;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setLastUpdateDatetime(String lastUpdateDatetime) {
		LastUpdateDatetime = lastUpdateDatetime;
	}

	public void setLastUpdateUserId(String lastUpdateUserId) {
		LastUpdateUserId = lastUpdateUserId;
	}

	public void setMobileIsActivate(boolean mobileIsActivate) {
		MobileIsActivate = mobileIsActivate;
	}

	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}

	/**
	 * Stores the given String unchanged; no transformation is applied in this class.
	 */
	public void setPassword(String password) {
		Password = password;
	}

	public void setUserLowName(String userLowName) {
		UserLowName = userLowName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setUserStatus(int userStatus) {
		UserStatus = userStatus;
	}

}
