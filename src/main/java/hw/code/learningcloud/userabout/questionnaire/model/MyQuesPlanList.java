/*
 * One row of the survey plan list that MyQuestionnaireList fetches 20 at a time and shows through
 * its adapter.
 */
package hw.code.learningcloud.userabout.questionnaire.model;

/**
 * 我的问卷列表实体参数
 */

public class MyQuesPlanList {
    private int IsRed;//是否有过期调查 1是有、0是没有
    private String PlanId;//唯一标识
    private String PlanName; //计划名称
    private String PlanlastUpdateDatetime; //Plan计划最后更新时间
    private int RN; //序号
    private int SurvCount; //未完成调查个数

    public int getIsRed() {
        return IsRed;
    }

    public void setIsRed(int isRed) {
        IsRed = isRed;
    }

    /**
     * PlanId and PlanName are what onItemClick passes on to the detail screen as the PLANID and
     * PLANNAME extras.
     */
    public String getPlanId() {
        return PlanId;
    }

    public void setPlanId(String planId) {
        PlanId = planId;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getPlanlastUpdateDatetime() {
        return PlanlastUpdateDatetime;
    }

    public void setPlanlastUpdateDatetime(String planlastUpdateDatetime) {
        PlanlastUpdateDatetime = planlastUpdateDatetime;
    }

    public int getRN() {
        return RN;
    }

    public void setRN(int RN) {
        this.RN = RN;
    }

    public int getSurvCount() {
        return SurvCount;
    }

    public void setSurvCount(int survCount) {
        SurvCount = survCount;
    }
}
