/*
 * Bundles a response payload: two strings, three feature switches, a list of MenuConfig entries
 * and a nested UserInfo from this same package, all set and read through plain accessors with no
 * validation. The setters keep the list and the nested object by reference rather than copying
 * them. It is Serializable.
 */
package hw.code.learningcloud.model.uniportal;

import hw.code.learningcloud.model.user.Login.MenuConfig;

import java.io.Serializable;
import java.util.List;

public class ApiResultData implements Serializable {
	private static final long serialVersionUID = -3411661534362486214L;
	private String carrierLog;
	/**
	 * 是否开启同学
	 */
	private boolean isShowClassMate;
	/**
	 * 是否开启讨论
	 */
	private boolean isShowDiscuss;
	/**
	 * 是否开启笔记
	 */
	private boolean isShowNote;
	/**
	 * 菜单集合
	 */
	private List<MenuConfig> menuConfig;
	/**
	 * The underscore is mirrored in getStatus_token and setStatus_token, so the JavaBeans property
	 * is status_token.
	 */
	private String status_token;
	/**
	 * 用户信息
	 */
	private UserInfo userInfo;

	public String getCarrierLog() {
		return carrierLog;
	}

	/**
	 * Returns the stored list itself, so a caller that changes it changes this object's state. It
	 * is null until set.
	 */
	public List<MenuConfig> getMenuConfig() {
		return menuConfig;
	}

	public String getStatus_token() {
		return status_token;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * The field is isShowClassMate, but the accessor pair isShowClassMate and setShowClassMate
	 * makes the JavaBeans property showClassMate. A tool that maps by field and one that maps by
	 * accessor therefore see different names. The discuss and note flags behave the same way.
	 */
	public boolean isShowClassMate() {
		return isShowClassMate;
	}

	public boolean isShowDiscuss() {
		return isShowDiscuss;
	}

	public boolean isShowNote() {
		return isShowNote;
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
