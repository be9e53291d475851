/*
 * Holds one course row: id, name, learning progress, image URL, user, comment and collect counts,
 * a free flag and two prices. Each has a plain getter and setter, with no checks.
 */
package hw.code.learningcloud.model.Course;

public class CourseListData {
	
	private String Id;
	private String Name;
	/**
	 * Progress is a double and is not clamped to any range here.
	 */
	private double Progress;
	private String SourceImageUrl;
	private int UserCount;
	private int CommentCount;
	/**
	 * A numeric flag, not a boolean; any value is stored as given.
	 */
	private int IsFree;
	/**
	 * Both prices are doubles kept as given, with no rounding or currency handling.
	 */
	private double NowPrice;
	private double OriginalPrice;
	private int CollectCount;

	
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

	
	public void setProgress(double Progress) {
		this.Progress = Progress;
	}
	public double getProgress() {
		return Progress;
	}

	
	public void setSourceImageUrl(String SourceImageUrl) {
		this.SourceImageUrl = SourceImageUrl;
	}
	public String getSourceImageUrl() {
		return SourceImageUrl;
	}

	
	public void setUserCount(int UserCount) {
		this.UserCount = UserCount;
	}
	public int getUserCount() {
		return UserCount;
	}

	
	public void setCommentCount(int CommentCount) {
		this.CommentCount = CommentCount;
	}
	public int getCommentCount() {
		return CommentCount;
	}




	public int getIsFree() {
		return IsFree;
	}
	public void setIsFree(int isFree) {
		IsFree = isFree;
	}
	public double getNowPrice() {
		return NowPrice;
	}
	public void setNowPrice(double nowPrice) {
		NowPrice = nowPrice;
	}
	public double getOriginalPrice() {
		return OriginalPrice;
	}
	public void setOriginalPrice(double originalPrice) {
		OriginalPrice = originalPrice;
	}

	public int getCollectCount() {
		return CollectCount;
	}

	public void setCollectCount(int collectCount) {
		CollectCount = collectCount;
	}


	
}
