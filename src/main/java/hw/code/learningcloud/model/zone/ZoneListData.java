/*
 * Holds one list entry: an object id and type, activity type, name, meta name, classification,
 * description, thumbnail URL, last update time, enrolment flag, learning percent and counts for
 * collections, users and a total. Every accessor just stores or returns a value with no checks or
 * derived results. With a fixed serialVersionUID, Java serialization uses that id rather than one
 * computed from the class shape.
 */
package hw.code.learningcloud.model.zone;

import java.io.Serializable;

public class ZoneListData implements Serializable{

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -49823774609898195L;
	/**
	 * ActivityType and ObjectType are raw ints whose values are not mapped here; unset, they read
	 * as 0.
	 */
	private int ActivityType;
	private String Classification;
	private int CollectionTotal;
	private String Description;
	private boolean IsEnroll;
	private String LastUpdateDatetime;
	/**
	 * LearnPercent is an int, so only whole numbers are held, and no range check keeps it within 0
	 * to 100.
	 */
	private int LearnPercent;
	private String MetaName;
	private String Name;
	private String ObjectId;
	private int ObjectType;
	private String ThumbUrl;
	private int Total;
	private int UserCount;

	public int getActivityType() {
		return ActivityType;
	}

	public String getClassification() {
		return Classification;
	}

	public int getCollectionTotal() {
		return CollectionTotal;
	}

	public String getDescription() {
		return Description;
	}

	/**
	 * The accessors are named getIsEnroll and setIsEnroll, so code that finds them by name must
	 * use these names.
	 */
	public boolean getIsEnroll() {
		return IsEnroll;
	}

	public String getLastUpdateDatetime() {
		return LastUpdateDatetime;
	}

	public int getLearnPercent() {
		return LearnPercent;
	}

	public String getMetaName() {
		return MetaName;
	}

	public String getName() {
		return Name;
	}

	public String getObjectId() {
		return ObjectId;
	}

	public int getObjectType() {
		return ObjectType;
	}

	public String getThumbUrl() {
		return ThumbUrl;
	}

	public int getTotal() {
		return Total;
	}

	public int getUserCount() {
		return UserCount;
	}

	public void setActivityType(int activityType) {
		ActivityType = activityType;
	}

	public void setClassification(String classification) {
		Classification = classification;
	}

	public void setCollectionTotal(int collectionTotal) {
		CollectionTotal = collectionTotal;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setIsEnroll(boolean isEnroll) {
		IsEnroll = isEnroll;
	}

	public void setLastUpdateDatetime(String lastUpdateDatetime) {
		LastUpdateDatetime = lastUpdateDatetime;
	}

	public void setLearnPercent(int learnPercent) {
		LearnPercent = learnPercent;
	}

	public void setMetaName(String metaName) {
		MetaName = metaName;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setObjectId(String objectId) {
		ObjectId = objectId;
	}

	public void setObjectType(int objectType) {
		ObjectType = objectType;
	}

	public void setThumbUrl(String thumbUrl) {
		ThumbUrl = thumbUrl;
	}

	public void setTotal(int total) {
		Total = total;
	}

	public void setUserCount(int userCount) {
		UserCount = userCount;
	}

}
