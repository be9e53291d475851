/*
 * Holds a zone's detail: name, description, image URL, path string, sign and collection flags, a
 * sign status code and a list of ZoneActiveList activities. Setters store values unchanged and
 * nothing is derived.
 */
package hw.code.learningcloud.model.zone;

import java.util.List;

public class ZoneDetailData {

	private String Desc;

	private String Name;

	private String ImageUrl;

	private boolean IsSign;

	/**
	 * Int code stored independently of IsSign; setting one does not change the other.
	 */
	private int SignStatus;


	private boolean IsCollection;

	private List<ZoneActiveList> ActiveList;
	private String FtpPath;



	/**
	 * isSign() and getIsSign() both read IsSign, so either naming style gives the same value;
	 * isCollection() and getIsCollection() do the same for IsCollection.
	 */
	public boolean isSign() {
		return IsSign;
	}

	public boolean isCollection() {
		return IsCollection;
	}


	public void setName(String name) {
		this.Name = name;
	}

	public String getName() {
		return Name;
	}

	public void setDesc(String desc) {
		this.Desc = desc;
	}

	public String getDesc() {
		return Desc;
	}

	public void setIsSign(boolean isSign) {
		this.IsSign = isSign;
	}

	public boolean getIsSign() {
		return IsSign;
	}

	public void setSignStatus(int signStatus) {
		this.SignStatus = signStatus;
	}

	public int getSignStatus() {
		return SignStatus;
	}

	public void setImageUrl(String imageUrl) {
		this.ImageUrl = imageUrl;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setActiveList(List<ZoneActiveList> activeList) {
		this.ActiveList = activeList;
	}

	public List<ZoneActiveList> getActiveList() {
		return ActiveList;
	}

	public void setIsCollection(boolean isCollection) {
		this.IsCollection = isCollection;
	}

	public boolean getIsCollection() {
		return IsCollection;
	}

	public void setFtpPath(String ftpPath) {
		this.FtpPath = ftpPath;
	}

	public String getFtpPath() {
		return FtpPath;
	}
}
