/*
 * Holds the fields of a QQ account lookup result: the app id, an error number with its
 * description, and the openid and unionid values, each kept and returned exactly as set.
 */
package hw.code.learningcloud.model.user.Login;

public class QQUnion {


	/**
	 * QQ appId
	 */
	private String client_id;
	/**
	 * 错误编号 QQ获取
	 */
	private int error;
	/**
	 * error stays 0 until setError is called, so a zero alone does not show whether an error value
	 * was ever received.
	 */
	private String error_description;
	/**
	 * 标识 QQ获取
	 */
	private String openid;
	private String unionid;

	public String getClient_id() {
		return client_id;
	}

	public int getError() {
		return error;
	}

	public String getError_description() {
		return error_description;
	}

	public String getOpenid() {
		return openid;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setError_description(String error_description) {
		this.error_description = error_description;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

}
