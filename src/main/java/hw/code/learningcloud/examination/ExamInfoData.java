/*
 * Holds one exam's settings and the user's standing for it, as parsed by Gson from the paper-info
 * response in ExamHomeActivity. Gson fills the fields by reflection, so each field name must match
 * its JSON key, capitals included, and the setters are not used on that path. ExamHomeActivity
 * reads the counts, scores and display flags to build its summary, then passes the object to
 * ExamActivity through a Bundle, which is why it is Serializable.
 */
package hw.code.learningcloud.examination;

import java.io.Serializable;

public class ExamInfoData implements Serializable {
    /**
     * Fixed, so the serialized form put into the Bundle does not depend on a computed default that
     * would change whenever fields change.
     */
    private static final long serialVersionUID = 7675166340528537905L;

    private boolean IsShowAnswer;
    /**
     * Start and end arrive as "yyyy-MM-dd'T'HH:mm:ss" strings that getClrarTime treats as UTC and
     * converts for display; either may be null or empty.
     */
    private String StartDateTime;
    private String EndDateTime;
    private int ExamTime;
    /**
     * 0 is shown as unlimited; otherwise ExamCount minus CompleteCount, floored at 0, is the
     * remaining attempt count.
     */
    private int ExamCount;
    private int CompleteCount;
    private double ExamTotalScore;
    /**
     * Compared with MaxResultTotalScore, not ResultTotalScore, to decide the passed state shown on
     * the home screen; shown itself only when IsShowPassScore is true.
     */
    private double PassScore;
    /**
     * When false, the pass state is shown as invisible whatever the scores are.
     */
    private boolean IsShowPass;
    private boolean IsShowQuestionScore;
    private boolean IsShowDetail;
    private boolean IsShowScore;
    private int ShowScoreType;
    private int ComposeWay;
    private int MarkingWay;
    private int McScoringWay;
    private boolean IsExamAfterPass;
    private int MinSubmitTime;
    /**
     * This is a double field like the other scores, so Gson accepts a fractional JSON value here.
     * The getter returns it as double, so 85 prints as "85.0".
     */
    private double ResultTotalScore;
    private double MaxResultTotalScore;
    /**
     * A value of 2 makes the start button show a toast instead of loading questions; other values
     * let the exam start.
     */
    private int AllowExamTerminal;
    private int CatalogCount;
    private int CanCutScreenCount;
    private boolean IsCutScreen;
    private int ResultPassCount;
    private String ExamInfoName;
    private boolean IsShowPassScore;
    private int ReturnCode;

    public int getAllowExamTerminal() {
        return AllowExamTerminal;
    }

    public int getCanCutScreenCount() {
        return CanCutScreenCount;
    }

    public int getCatalogCount() {
        return CatalogCount;
    }

    public int getCompleteCount() {
        return CompleteCount;
    }

    public int getComposeWay() {
        return ComposeWay;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public int getExamCount() {
        return ExamCount;
    }

    public String getExamInfoName() {
        return ExamInfoName;
    }

    public int getExamTime() {
        return ExamTime;
    }

    public double getExamTotalScore() {
        return ExamTotalScore;
    }

    public boolean getIsCutScreen() {
        return IsCutScreen;
    }

    public boolean getIsExamAfterPass() {
        return IsExamAfterPass;
    }

    public boolean getIsShowAnswer() {
        return IsShowAnswer;
    }

    public boolean getIsShowDetail() {
        return IsShowDetail;
    }

    public boolean getIsShowPass() {
        return IsShowPass;
    }

    public boolean getIsShowPassScore() {
        return IsShowPassScore;
    }

    public boolean getIsShowQuestionScore() {
        return IsShowQuestionScore;
    }

    public boolean getIsShowScore() {
        return IsShowScore;
    }

    public int getMarkingWay() {
        return MarkingWay;
    }

    public double getMaxResultTotalScore() {
        return MaxResultTotalScore;
    }

    public int getMcScoringWay() {
        return McScoringWay;
    }

    public int getMinSubmitTime() {
        return MinSubmitTime;
    }

    public double getPassScore() {
        return PassScore;
    }

    public int getResultPassCount() {
        return ResultPassCount;
    }

    public double getResultTotalScore() {
        return ResultTotalScore;
    }

    public int getReturnCode() {
        return ReturnCode;
    }

    public int getShowScoreType() {
        return ShowScoreType;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setAllowExamTerminal(int allowExamTerminal) {
        AllowExamTerminal = allowExamTerminal;
    }

    public void setCanCutScreenCount(int canCutScreenCount) {
        CanCutScreenCount = canCutScreenCount;
    }

    public void setCatalogCount(int catalogCount) {
        CatalogCount = catalogCount;
    }

    public void setCompleteCount(int completeCount) {
        CompleteCount = completeCount;
    }

    public void setComposeWay(int composeWay) {
        ComposeWay = composeWay;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public void setExamCount(int examCount) {
        ExamCount = examCount;
    }

    public void setExamInfoName(String examInfoName) {
        ExamInfoName = examInfoName;
    }

    public void setExamTime(int examTime) {
        ExamTime = examTime;
    }

    /**
     * The score setters take int and widen it into the double field, so they cannot store
     * fractional values; Gson deserialization does not go through them.
     */
    public void setExamTotalScore(int examTotalScore) {
        ExamTotalScore = examTotalScore;
    }

    public void setIsCutScreen(boolean isCutScreen) {
        IsCutScreen = isCutScreen;
    }

    public void setIsExamAfterPass(boolean isExamAfterPass) {
        IsExamAfterPass = isExamAfterPass;
    }

    public void setIsShowAnswer(boolean isShowAnswer) {
        IsShowAnswer = isShowAnswer;
    }

    public void setIsShowDetail(boolean isShowDetail) {
        IsShowDetail = isShowDetail;
    }

    public void setIsShowPass(boolean isShowPass) {
        IsShowPass = isShowPass;
    }

    public void setIsShowPassScore(boolean isShowPassScore) {
        IsShowPassScore = isShowPassScore;
    }

    public void setIsShowQuestionScore(boolean isShowQuestionScore) {
        IsShowQuestionScore = isShowQuestionScore;
    }

    public void setIsShowScore(boolean isShowScore) {
        IsShowScore = isShowScore;
    }

    public void setMarkingWay(int markingWay) {
        MarkingWay = markingWay;
    }

    public void setMaxResultTotalScore(int maxResultTotalScore) {
        MaxResultTotalScore = maxResultTotalScore;
    }

    public void setMcScoringWay(int mcScoringWay) {
        McScoringWay = mcScoringWay;
    }

    public void setMinSubmitTime(int minSubmitTime) {
        MinSubmitTime = minSubmitTime;
    }

    public void setPassScore(int passScore) {
        PassScore = passScore;
    }

    public void setResultPassCount(int resultPassCount) {
        ResultPassCount = resultPassCount;
    }

    public void setResultTotalScore(int resultTotalScore) {
        ResultTotalScore = resultTotalScore;
    }

    public void setReturnCode(int returnCode) {
        ReturnCode = returnCode;
    }

    public void setShowScoreType(int showScoreType) {
        ShowScoreType = showScoreType;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }
}
