/*
 * Holds one list entry: its id, name, image URL, free flag, current and original price, progress,
 * and counts of collections, comments and users. Values are only stored and returned.
 * serialVersionUID is fixed at 1L, so Java serialization uses it instead of an id computed from
 * the class shape, and it must be changed by hand when a change breaks compatibility.
 */
package hw.code.learningcloud.model.zone;

import java.io.Serializable;

//学习计划
public class PlanListData implements Serializable{

	private static final long serialVersionUID = 1L;
	private int CollectCount;
	private int CommentCount;
	private String Id;
	/**
	 * IsFree is an int, not a boolean, so it keeps whatever number is set; what each value means
	 * is not defined here.
	 */
	private int IsFree;
	private String Name;
	/**
	 * Both prices are strings, so no arithmetic or formatting happens here; Progress is a double
	 * with no range check.
	 */
	private String NowPrice;
	private String OriginalPrice;
	private double Progress;
	private String SourceImageUrl;
	private int UserCount;
	public int getCollectCount() {
		return CollectCount;
	}
	public int getCommentCount() {
		return CommentCount;
	}
	public String getId() {
		return Id;
	}
	public int getIsFree() {
		return IsFree;
	}
	public String getName() {
		return Name;
	}
	public String getNowPrice() {
		return NowPrice;
	}
	public String getOriginalPrice() {
		return OriginalPrice;
	}
	public double getProgress() {
		return Progress;
	}
	public String getSourceImageUrl() {
		return SourceImageUrl;
	}
	public int getUserCount() {
		return UserCount;
	}
	public void setCollectCount(int collectCount) {
		CollectCount = collectCount;
	}
	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setIsFree(int isFree) {
		IsFree = isFree;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setNowPrice(String nowPrice) {
		NowPrice = nowPrice;
	}
	public void setOriginalPrice(String originalPrice) {
		OriginalPrice = originalPrice;
	}
	public void setProgress(double progress) {
		Progress = progress;
	}
	public void setSourceImageUrl(String sourceImageUrl) {
		SourceImageUrl = sourceImageUrl;
	}
	public void setUserCount(int userCount) {
		UserCount = userCount;
	}


}
