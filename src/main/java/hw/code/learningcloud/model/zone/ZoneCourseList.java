/*
 * Describes one course listed under a ZoneActiveList: id, name, image URL, view count and
 * progress, each held in one field with a plain getter and setter.
 */
package hw.code.learningcloud.model.zone;

public class ZoneCourseList {

	private String CourseId;

	private String Name;

	private String ImageUrl;

	private int ViewCount;

	/**
	 * Stored as given; no range is enforced and it reads 0.0 until set.
	 */
	private double Progress;


	public void setCourseId(String courseId) {
		this.CourseId = courseId;
	}

	public String getCourseId() {
		return CourseId;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getName() {
		return Name;
	}

	public void setImageUrl(String imageUrl) {
		this.ImageUrl = imageUrl;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setViewCount(int viewCount) {
		this.ViewCount = viewCount;
	}

	public int getViewCount() {
		return ViewCount;
	}

	public void setProgress(double progress) {
		this.Progress = progress;
	}

	public double getProgress() {
		return Progress;
	}
	
	
}
