/*
 * Holds three Strings under capitalized field names. The accessors pass values through unchanged,
 * without decoding or checking the Base64 field.
 */
package hw.code.learningcloud.model.user;

public class FPData {

	private String Base64;
	private String Id;
	private String Type;

	public String getBase64() {
		return Base64;
	}

	public String getId() {
		return Id;
	}

	public String getType() {
		return Type;
	}

	public void setBase64(String base64) {
		Base64 = base64;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setType(String type) {
		Type = type;
	}

}
