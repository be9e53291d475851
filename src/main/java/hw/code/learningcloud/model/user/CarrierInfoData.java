/*
 * Wraps an ArchiveData and an UpdateUserInfo side by side by reference. It does no work beyond
 * storing the two.
 */
package hw.code.learningcloud.model.user;

public class CarrierInfoData {
	/**
	 * The field names equal their type names. In the setters the bare name resolves to the field,
	 * because a variable takes precedence over a type of the same name.
	 */
	private ArchiveData ArchiveData;
	private UpdateUserInfo UserInfo;

	public ArchiveData getArchiveData() {
		return ArchiveData;
	}

	public UpdateUserInfo getUserInfo() {
		return UserInfo;
	}

	public void setArchiveData(ArchiveData archiveData) {
		ArchiveData = archiveData;
	}

	public void setUserInfo(UpdateUserInfo userInfo) {
		UserInfo = userInfo;
	}
}
