/*
 * Middle level of the survey tree: one course inside an ActivityData, expandable into its
 * ChildData courseware rows. It reports item type 1 and level 1, so the adapter places it between
 * ActivityData at level 0 and the ChildData leaves. Field names follow the JSON keys in the sample
 * below.
 */
package hw.code.learningcloud.userabout.questionnaire.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CourseData extends
    AbstractExpandableItem<ChildData> implements MultiItemEntity {

  /**
   * ActivityCourseEndTime : 2018
   * ActivityCourseId : string
   * ActivityCourseName : string
   * ActivityCourseStartTime : 2016
   * CoursewareLst : [{"ActivityComment":"string","ActivityCommentType":0,"ActivityCoursewareEndTime":"2018","ActivityCoursewareId":"string","ActivityCoursewareStartTime":"2016","ActivitycoursewareName":"string"}]
   */

  private String ActivityCourseEndTime;
  private String ActivityCourseId;
  private String ActivityCourseName;
  private String ActivityCourseStartTime;
  /**
   * As in ActivityData, the expandable sub-items live in the AbstractExpandableItem base, and
   * CoursewareLst is not added to them here.
   */
  private List<ChildData> CoursewareLst;
  private int TimeZone;
  /**
   * Left unset it stays 0, and so reads as not needing an answer.
   */
  private int IsIntime; //是否应该作答 1:应该 否则不需要
  private int CoursePos;

  public String getActivityCourseEndTime() {
    return ActivityCourseEndTime;
  }

  public void setActivityCourseEndTime(String ActivityCourseEndTime) {
    this.ActivityCourseEndTime = ActivityCourseEndTime;
  }

  public String getActivityCourseId() {
    return ActivityCourseId;
  }

  public void setActivityCourseId(String ActivityCourseId) {
    this.ActivityCourseId = ActivityCourseId;
  }

  public String getActivityCourseName() {
    return ActivityCourseName;
  }

  public void setActivityCourseName(String ActivityCourseName) {
    this.ActivityCourseName = ActivityCourseName;
  }

  public String getActivityCourseStartTime() {
    return ActivityCourseStartTime;
  }

  public void setActivityCourseStartTime(String ActivityCourseStartTime) {
    this.ActivityCourseStartTime = ActivityCourseStartTime;
  }

  public List<ChildData> getCoursewareLst() {
    return CoursewareLst;
  }

  public void setCoursewareLst(List<ChildData> CoursewareLst) {
    this.CoursewareLst = CoursewareLst;
  }

  /**
   * Must stay distinct from the 0 and 2 used by the other two tree levels.
   */
  @Override
  public int getItemType() {
    return 1;
  }

  @Override
  public int getLevel() {
    return 1;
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

  public int getCoursePos() {
    return CoursePos;
  }

  public void setCoursePos(int coursePos) {
    CoursePos = coursePos;
  }
}
