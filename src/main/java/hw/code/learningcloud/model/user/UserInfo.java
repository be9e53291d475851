/*
 * Holds a Serializable user summary with a carrier id, department names, a head image, a nickname
 * and an email activation flag, all stored and returned unchanged by their accessors. It shares
 * its simple name with the UserInfo in the uniportal package, so code that uses both must fully
 * qualify at least one of them.
 */
package hw.code.learningcloud.model.user;

import java.io.Serializable;

public class UserInfo implements Serializable {
	/**
	 * Fixed version id. Changing it stops instances serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = -4595712591537312315L;
	private String carrierId;
	private String deptEnName;
	private String deptName;
	private boolean emailIsActivate;
	private String headImg;
	private String nickName;
	private String userId;

	public String getCarrierId() {
		return carrierId;
	}

	public String getDeptEnName() {
		return deptEnName;
	}

	public String getDeptName() {
		return deptName;
	}

	/**
	 * false on a fresh instance, with no separate unset state.
	 */
	public boolean getEmailIsActivate() {
		return emailIsActivate;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUserId() {
		return userId;
	}

	public void setCarrierId(String carrierId) {
		this.carrierId = carrierId;
	}

	public void setDeptEnName(String deptEnName) {
		this.deptEnName = deptEnName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setEmailIsActivate(boolean emailIsActivate) {
		this.emailIsActivate = emailIsActivate;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
