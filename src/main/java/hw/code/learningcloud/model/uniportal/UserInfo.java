/*
 * Carries a user's profile summary for the response bean in this package: eight fields, made up of
 * string ids, names and a head image plus two activation flags, each with a plain getter and
 * setter. It does not implement Serializable. Compared with the UserInfo in the user package, it
 * holds carrier names where that one holds department names.
 */
package hw.code.learningcloud.model.uniportal;

public class UserInfo {
	/**
	 * 机构英文名称
	 */
	private String carrierEnName;
	/**
	 * 承载方ID
	 */
	private String carrierId;
	/**
	 * 机构名称
	 */
	private String carrierName;
	/**
	 * 邮件是否绑定激活
	 */
	private boolean emailIsActivate;
	/**
	 * 头像
	 */
	private String headImg;
	/**
	 * 手机是否绑定激活
	 */
	private boolean mobileIsActivate;
	/**
	 * 用户昵称
	 */
	private String nickName;
	/**
	 * 用户ID
	 */
	private String userId;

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
	 * Boolean getters here use the get prefix rather than is, which JavaBeans also accepts. This
	 * yields the properties emailIsActivate and mobileIsActivate, matching the field names.
	 */
	public boolean getEmailIsActivate() {
		return emailIsActivate;
	}

	public String getHeadImg() {
		return headImg;
	}

	public boolean getMobileIsActivate() {
		return mobileIsActivate;
	}

	public String getNickName() {
		return nickName;
	}

	/**
	 * Returned exactly as stored; nothing checks that it was set, so it is null on a fresh
	 * instance.
	 */
	public String getUserId() {
		return userId;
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

	public void setMobileIsActivate(boolean mobileIsActivate) {
		this.mobileIsActivate = mobileIsActivate;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
