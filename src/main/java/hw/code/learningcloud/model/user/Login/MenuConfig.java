package hw.code.learningcloud.model.user.Login;

import java.io.Serializable;

/**
 * 菜单配置信息
 */
public class MenuConfig implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -3266570330288681914L;

	/**
	 * 菜单编号
	 */
	private String Code;
	/**
	 * 菜单英文标识
	 */
	private String EName;
	/**
	 * 菜单名称
	 */
	private String Name;

	/**
	 * 获取菜单编号
	 * @return {@link #Code}
	 */
	public String getCode() {
		// Fields are null until set. The fixed serialVersionUID must stay the same, or menus
		// serialized earlier can no longer be read back.
		return Code;
	}

	/**
	 * 获取菜单英文标识
	 * @return {@link #EName}
	 */
	public String getEName() {
		return EName;
	}

	/**
	 * 获取菜单名称
	 * @return {@link #Name}
	 */
	public String getName() {
		return Name;
	}

	/**
	 * 设置菜单编号
	 * @param code {@link #Code}
	 */
	public void setCode(String code) {
		Code = code;
	}

	/**
	 * 设置菜单英文标识
	 * @param eName {@link #EName}
	 */
	public void setEName(String eName) {
		EName = eName;
	}

	/**
	 * 设置菜单名称
	 * @param name {@link #Name}
	 */
	public void setName(String name) {
		Name = name;
	}

}
