/*
 * Leaf of the survey tree under CourseData: one courseware entry with its survey id, status,
 * finish flag and timing fields. It implements only MultiItemEntity, not the expandable base, so
 * it has no children and reports item type 2. Besides the data fields it carries display state,
 * isShowLineView and childPos, which are set by whatever code builds the rows.
 */
package hw.code.learningcloud.userabout.questionnaire.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 问卷二级(三级）树结构的Bean
 */

public class ChildData implements MultiItemEntity {
    /**
     * Defaults to false when not set, so a row counts as unfinished unless the data says
     * otherwise.
     */
    private boolean IsFinished;
    private String ActivityCoursewareId;

    private int TimeZone;
    private String ActivityCoursewareEndTime;
    private String ActivitycoursewareName;
    private String ActivityCoursewareStartTime;
    private String SurvId; //调查问卷Id
    private int SurvStatus;
    /**
     * Both flags default to 0 when unset, which reads as no answer needed.
     */
    private int AIsIntime; //是否应该作答 1:应该 否则不需要
    private int CIsIntime; //是否应该答1:应该 否则不需要
    private boolean isShowLineView;//是否显示 LineView
    private int childPos;

    public String getActivityCoursewareId() {
        return ActivityCoursewareId;
    }

    public void setActivityCoursewareId(String ActivityCoursewareId) {
        this.ActivityCoursewareId = ActivityCoursewareId;
    }

    public int getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(int TimeZone) {
        this.TimeZone = TimeZone;
    }


    public String getActivityCoursewareStartTime() {
        return ActivityCoursewareStartTime;
    }

    public void setActivityCoursewareStartTime(String ActivityCoursewareStartTime) {
        this.ActivityCoursewareStartTime = ActivityCoursewareStartTime;
    }

    public String getSurvId() {
        return SurvId;
    }

    public void setSurvId(String SurvId) {
        this.SurvId = SurvId;
    }

    public int getSurvStatus() {
        return SurvStatus;
    }

    public void setSurvStatus(int SurvStatus) {
        this.SurvStatus = SurvStatus;
    }

    public boolean getIsFinished() {
        return this.IsFinished;
    }

    public void setIsFinished(boolean isFinished) {
        IsFinished = isFinished;
    }

    /**
     * 2 keeps leaves apart from ActivityData (0) and CourseData (1) in the adapter's choice of
     * view type.
     */
    @Override
    public int getItemType() {
        return 2;
    }


    public String getActivityCoursewareEndTime() {
        return ActivityCoursewareEndTime;
    }

    public void setActivityCoursewareEndTime(String activityCoursewareEndTime) {
        ActivityCoursewareEndTime = activityCoursewareEndTime;
    }

    public String getActivitycoursewareName() {
        return ActivitycoursewareName;
    }

    public void setActivitycoursewareName(String activitycoursewareName) {
        ActivitycoursewareName = activitycoursewareName;
    }

    public boolean isShowLineView() {
        return isShowLineView;
    }

    public void setShowLineView(boolean showLineView) {
        isShowLineView = showLineView;
    }

    public int getChildPos() {
        return childPos;
    }

    public void setChildPos(int childPos) {
        this.childPos = childPos;
    }

    public int getAIsIntime() {
        return AIsIntime;
    }

    public void setAIsIntime(int AIsIntime) {
        this.AIsIntime = AIsIntime;
    }

    public int getCIsIntime() {
        return CIsIntime;
    }

    public void setCIsIntime(int CIsIntime) {
        this.CIsIntime = CIsIntime;
    }
}
