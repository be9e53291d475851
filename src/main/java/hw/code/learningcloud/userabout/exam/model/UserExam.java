/*
 * Carries one exam's ids, names, score limits, time, attempt counts and display flags in read-only
 * fields, set when the object is built because only getters exist. Serializable lets the whole
 * object travel in an Intent as a single extra and be read back intact on the receiving screen.
 */
package hw.code.learningcloud.userabout.exam.model;

import java.io.Serializable;

/**
 * One exam in the user's exam history, passed to MyExamDetailActivity as the "UserExam" extra.
 */
public class UserExam implements Serializable {

    /**
     * A fixed version id lets an object still deserialize after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String ActivityId;
    private long ExamId;
    private String ExamInfoName;
    private String ActivityName;
    private String PlanName;
    private double ExamTotalScore;
    private double MaxScore;
    private double PassScore;
    private int ExamTime;
    private int ExamCount;
    private int CompleteCount;
    private String ActivityCoursewareId;
    private boolean IsShowScore;
    private boolean IsShowPass;
    private boolean IsPassing;
    private boolean IsShowPassScore;
    private boolean IsShowDetail;

    public String getActivityId() {
        return ActivityId;
    }

    public long getExamId() {
        return ExamId;
    }

    public String getExamInfoName() {
        return ExamInfoName;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public String getPlanName() {
        return PlanName;
    }

    public double getExamTotalScore() {
        return ExamTotalScore;
    }

    public double getMaxScore() {
        return MaxScore;
    }

    public double getPassScore() {
        return PassScore;
    }

    public int getExamTime() {
        return ExamTime;
    }

    /**
     * 0 means the number of attempts is unlimited.
     */
    public int getExamCount() {
        return ExamCount;
    }

    /**
     * Attempts already made. Compare it with getExamCount only when that is non-zero, since 0
     * there means unlimited.
     */
    public int getCompleteCount() {
        return CompleteCount;
    }

    public String getActivityCoursewareId() {
        return ActivityCoursewareId;
    }

    /**
     * The getter names repeat "Is" because the fields themselves start with Is.
     */
    public boolean isIsShowScore() {
        return IsShowScore;
    }

    public boolean isIsShowPass() {
        return IsShowPass;
    }

    public boolean isIsPassing() {
        return IsPassing;
    }

    public boolean isIsShowPassScore() {
        return IsShowPassScore;
    }

    public boolean isIsShowDetail() {
        return IsShowDetail;
    }
}
