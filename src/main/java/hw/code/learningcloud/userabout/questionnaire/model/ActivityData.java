/*
 * Top level of a three-level expandable survey tree built for the BaseRecyclerViewAdapterHelper
 * library: each ActivityData holds CourseData entries, which hold ChildData leaves. getItemType
 * and getLevel both return 0, so the adapter treats it as the outermost expandable row. Field
 * names match the JSON keys in the sample below.
 */
package hw.code.learningcloud.userabout.questionnaire.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

// topic节点
public class ActivityData extends AbstractExpandableItem<CourseData> implements MultiItemEntity {

  /**
   * ActivityEndTime : 2018
   * ActivityId : string
   * ActivityName : string
   * ActivityStartTime : 2016
   * CourseLst : [{"ActivityCourseEndTime":"2018","ActivityCourseId":"string","ActivityCourseName":"string","ActivityCourseStartTime":"2016","CoursewareLst":[{"ActivityComment":"string","ActivityCommentType":0,"ActivityCoursewareEndTime":"2018","ActivityCoursewareId":"string","ActivityCoursewareStartTime":"2016","ActivitycoursewareName":"string"}]}]
   */

  private String ActivityEndTime;
  private String ActivityId;
  private String ActivityName;
  private String ActivityStartTime;
  /**
   * Courses as read from the data. Expanding uses the sub-item list kept by the
   * AbstractExpandableItem base, and nothing in this class copies CourseLst into it.
   */
  private List<CourseData> CourseLst;
  private int TimeZone;
  /**
   * An unset int stays 0, which counts as not needing an answer.
   */
  private int IsIntime; //是否应该作答 1:应该 否则不需要
  private int ActivityPos;

  public String getActivityEndTime() {
    return ActivityEndTime;
  }

  public void setActivityEndTime(String ActivityEndTime) {
    this.ActivityEndTime = ActivityEndTime;
  }

  public String getActivityId() {
    return ActivityId;
  }

  public void setActivityId(String ActivityId) {
    this.ActivityId = ActivityId;
  }

  public String getActivityName() {
    return ActivityName;
  }

  public void setActivityName(String ActivityName) {
    this.ActivityName = ActivityName;
  }


  public String getActivityStartTime() {
    return ActivityStartTime;
  }

  public void setActivityStartTime(String ActivityStartTime) {
    this.ActivityStartTime = ActivityStartTime;
  }

  public List<CourseData> getCourseLst() {
    return CourseLst;
  }

  public void setCourseLst(List<CourseData> CourseLst) {
    this.CourseLst = CourseLst;
  }


  /**
   * Item types 0, 1 and 2 belong to ActivityData, CourseData and ChildData; a shared value would
   * give two levels the same view type.
   */
  @Override
  public int getItemType() {
    return 0;
  }

  @Override
  public int getLevel() {
    return 0;
  }

  public int getTimeZone() {
    return TimeZone;
  }

  public void setTimeZone(int timeZone) {
    TimeZone = timeZone;
  }

  public int getIsIntime() {
    return IsIntime;
  }

  public void setIsIntime(int isIntime) {
    IsIntime = isIntime;
  }

  public int getActivityPos() {
    return ActivityPos;
  }

  public void setActivityPos(int activityPos) {
    ActivityPos = activityPos;
  }

}
