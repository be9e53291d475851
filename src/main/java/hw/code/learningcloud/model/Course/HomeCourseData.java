/*
 * Holds one course entry: row index, creation time, carrier id, discussion and join counts, id,
 * name, price, URL type, image URL, a recommend flag and a learning percentage, each with a plain
 * getter and setter. It is Serializable, so whole objects can be written out with Java
 * serialization.
 */
package hw.code.learningcloud.model.Course;

import java.io.Serializable;

public class HomeCourseData implements Serializable {

	/**
	 * Changing this id makes data serialized under the old id fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	private int rowIndex;
	/**
	 * The creation time is kept as a raw string; nothing here parses it.
	 */
	private String CreateDatetime;
	private String CarrierId;
	private int DiscussNum;
	private String Id;
	private String Name;
	/**
	 * Price and LearnPercent are doubles stored as given, with no rounding or range check.
	 */
	private double Price;
	private int UrlType;
	private String SourceImageUrl;
	/**
	 * Unlike the other fields, this one starts in lower case, and its accessors are getIsRecommend
	 * and setIsRecommend rather than isRecommend.
	 */
	private boolean isRecommend;
	private double LearnPercent;

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	/** 参加人数 */
	private int JoinNum;

	public void setJoinNum(int JoinNum) {
		this.JoinNum = JoinNum;
	}

	public int getJoinNum() {
		return JoinNum;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public String getId() {
		return Id;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getName() {
		return Name;
	}

	public void setPrice(double Price) {
		this.Price = Price;
	}

	public double getPrice() {
		return Price;
	}

	public void setUrlType(int UrlType) {
		this.UrlType = UrlType;
	}

	public int getUrlType() {
		return UrlType;
	}

	public void setSourceImageUrl(String SourceImageUrl) {
		this.SourceImageUrl = SourceImageUrl;
	}

	public String getSourceImageUrl() {
		return SourceImageUrl;
	}

	public void setCreateDatetime(String CreateDatetime) {
		this.CreateDatetime = CreateDatetime;
	}

	public String getCreateDatetime() {
		return CreateDatetime;
	}

	public void setCarrierId(String CarrierId) {
		this.CarrierId = CarrierId;
	}

	public String getCarrierId() {
		return CarrierId;
	}

	public boolean getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	public double getLearnPercent() {
		return LearnPercent;
	}

	public void setLearnPercent(double learnPercent) {
		LearnPercent = learnPercent;
	}

	public void setDiscussNum(int DiscussNum) {
		this.DiscussNum = DiscussNum;
	}

	public int getDiscussNum() {
		return DiscussNum;
	}
}
