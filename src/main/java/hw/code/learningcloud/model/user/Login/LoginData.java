/*
 * Holds one login result: carrier details and a carrier log string, user info, a status token, a
 * menu list and three display flags. Fields are set and read through plain accessors with no
 * checks, except that getMenuConfig never returns null. As a Serializable class, every
 * non-transient field it holds must itself be serializable when an instance is written out.
 */
package hw.code.learningcloud.model.user.Login;

import hw.code.learningcloud.model.user.CarrierInfo;
import hw.code.learningcloud.model.user.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginData implements Serializable {


	private CarrierInfo carrierInfo;
	private List<MenuConfig> menuConfig;

	/**
	 * 用户信息
	 */
	private UserInfo userInfo;
	private String carrierLog;
	/**
	 * token
	 */
	private String status_token;

	private boolean isShowNote;
	private boolean isShowClassMate;
	private boolean isShowDiscuss;

	public CarrierInfo getCarrierInfo() {
		return carrierInfo;
	}

	public String getCarrierLog() {
		return carrierLog;
	}

	/**
	 * When no list has been set, this returns a new empty list on each call without storing it, so
	 * items added to that result are lost; callers that need to keep changes should pass their
	 * list to setMenuConfig.
	 */
	public List<MenuConfig> getMenuConfig() {
		if (menuConfig == null) {
			return new ArrayList<>();
		}
		return menuConfig;
	}

	public String getStatus_token() {
		return status_token;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public boolean isShowClassMate() {
		return isShowClassMate;
	}

	public boolean isShowDiscuss() {
		return isShowDiscuss;
	}

	public boolean isShowNote() {
		return isShowNote;
	}

	public void setCarrierInfo(CarrierInfo carrierInfo) {
		this.carrierInfo = carrierInfo;
	}

	public void setCarrierLog(String carrierLog) {
		this.carrierLog = carrierLog;
	}

	public void setMenuConfig(List<MenuConfig> menuConfig) {
		this.menuConfig = menuConfig;
	}

	public void setShowClassMate(boolean isShowClassMate) {
		this.isShowClassMate = isShowClassMate;
	}

	public void setShowDiscuss(boolean isShowDiscuss) {
		this.isShowDiscuss = isShowDiscuss;
	}

	public void setShowNote(boolean isShowNote) {
		this.isShowNote = isShowNote;
	}

	public void setStatus_token(String status_token) {
		this.status_token = status_token;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
