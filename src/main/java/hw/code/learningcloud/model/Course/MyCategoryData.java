/*
 * Holds one category entry with id, name, image URL, progress, and user and comment counts, each
 * with a plain getter and setter.
 */
package hw.code.learningcloud.model.Course;

public class MyCategoryData {
	/**
	 * Id : string Name : string ImageUrl : string Progress : 0
	 */

	private String Id;
	private String Name;
	private String ImageUrl;
	/**
	 * Progress is a double with no range check; the two counts below do not appear in the sample
	 * above.
	 */
	private double Progress;
	private int UserCount;
	private int CommentCount;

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

	public void setImageUrl(String ImageUrl) {
		this.ImageUrl = ImageUrl;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setProgress(double Progress) {
		this.Progress = Progress;
	}

	public double getProgress() {
		return Progress;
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
}
