/*
 * Response envelope for the survey tree: Message, MsgCode and Success give the status, and Data
 * holds the list of ActivityData roots, each holding CourseData and then ChildData.
 */
package hw.code.learningcloud.userabout.questionnaire.model;

import java.util.List;

public class TestEntity {


  /**
   * Data : [{"ActivityEndTime":"2018","ActivityId":"string","ActivityName":"string","ActivityStartTime":"2016","CourseLst":[{"ActivityCourseEndTime":"2018","ActivityCourseId":"string","ActivityCourseName":"string","ActivityCourseStartTime":"2016","CoursewareLst":[{"ActivityComment":"string","ActivityCommentType":0,"ActivityCoursewareEndTime":"2018","ActivityCoursewareId":"string","ActivityCoursewareStartTime":"2016","ActivitycoursewareName":"string"}]}]}]
   * Message : string
   * MsgCode : 0
   * Success : true
   */

  private String Message;
  private int MsgCode;
  private boolean Success;
  /**
   * Stays null unless set, so an envelope without data has no list at all rather than an empty
   * one.
   */
  private List<ActivityData> Data;

  public String getMessage() {
    return Message;
  }

  public void setMessage(String Message) {
    this.Message = Message;
  }

  public int getMsgCode() {
    return MsgCode;
  }

  public void setMsgCode(int MsgCode) {
    this.MsgCode = MsgCode;
  }

  /**
   * Uses the JavaBean is-prefix for a boolean, unlike ChildData's getIsFinished.
   */
  public boolean isSuccess() {
    return Success;
  }

  public void setSuccess(boolean Success) {
    this.Success = Success;
  }

  public List<ActivityData> getData() {
    return Data;
  }

  public void setData(List<ActivityData> Data) {
    this.Data = Data;
  }


}
