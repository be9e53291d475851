/*
 * Holds the result of a registration: the user's id, user name, nick name and avatar, the
 * carrier's id, name and English name, a language type string, and email and mobile activation
 * flags. Fields are only stored and returned; nothing is checked or derived.
 */
package hw.code.learningcloud.model.user.register;

public class RegisterData {

	private String carrierEnName;
	private String carrierId;
	private String carrierName;
	private boolean emailIsActivate;
	private String headImg;
	/**
	 * LanguageType is the only capitalised field; its setter assigns it without this., which works
	 * because the parameter languageType differs in case.
	 */
	private String LanguageType;
	private boolean mobileIsActivate;
	private String nickName;
	private String userId;
	private String userName;

	public String getCarrierEnName() {
		return carrierEnName;
	}

	public String getCarrierId() {
		return carrierId;
	}

	public String getCarrierName() {
		return carrierName;
	}

	/**
	 * Both activation flags read false until set, and their getters use the get prefix rather than
	 * is.
	 */
	public boolean getEmailIsActivate() {
		return emailIsActivate;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getLanguageType() {
		return LanguageType;
	}

	public boolean getMobileIsActivate() {
		return mobileIsActivate;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setCarrierEnName(String carrierEnName) {
		this.carrierEnName = carrierEnName;
	}

	public void setCarrierId(String carrierId) {
		this.carrierId = carrierId;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public void setEmailIsActivate(boolean emailIsActivate) {
		this.emailIsActivate = emailIsActivate;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setLanguageType(String languageType) {
		LanguageType = languageType;
	}

	public void setMobileIsActivate(boolean mobileIsActivate) {
		this.mobileIsActivate = mobileIsActivate;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
