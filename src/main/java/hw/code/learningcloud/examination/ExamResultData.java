/*
 * Holds the settings and result figures of one exam as a serializable bean with no logic: every
 * field has a plain getter and setter, and nothing is checked on the way in. Until a setter runs,
 * numbers read 0, flags read false and the name reads null. ExamTime and MinSubmitTime are the
 * values SubmitExamFragment multiplies by 60 to compare against a seconds count, so they hold
 * minutes.
 */
package hw.code.learningcloud.examination;

import java.io.Serializable;

public class ExamResultData implements Serializable {
	
	/**
	 * Fixed so that instances serialized earlier still deserialize after fields change; altering
	 * the number makes old serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -2275631845882064336L;
	/**
	 * The counts are stored as given; none is checked to be non-negative or to fit with the
	 * others, for example ResultPassCount against ExamCount.
	 */
	private int CatalogCount; 
	private int ResultPassCount; 
	private int CompleteCount;
	/**
	 * Minutes. SubmitExamFragment uses ExamTime*60 minus ExamActivity.examTime and allows
	 * submission only once that reaches MinSubmitTime*60.
	 */
	private int ExamTime;
	private int ExamCount;
	private String ExamInfoName;
	/**
	 * These integer codes are kept exactly as set, and this class accepts any int value.
	 */
	private int MarkingWay;
	private int ComposeWay;
	private int ShowScoreType;
	/**
	 * PassScore and ExamTotalScore are independent doubles, so nothing keeps PassScore at or below
	 * the total.
	 */
	private double PassScore;
	private double ExamTotalScore;
	private int MinSubmitTime;
	private boolean IsShowScore;
	private boolean IsExamAfterPass;
	private boolean IsCutScreen;
	/**
	 * Stored separately from IsCutScreen, and neither setter changes the other.
	 */
	private int CanCutScreenCount;
	private boolean IsShowAnswer;
	private boolean IsShowDetail;
	private int McScoringWay;
	private double ResultTotalScore;
	private boolean IsShowPass;
	private boolean IsShowPassScore;
	private double MaxResultTotalScore;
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
	/**
	 * Boolean getters use a getIs prefix, so bean introspection reports these properties with the
	 * Is kept in their names.
	 */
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
	public int getShowScoreType() {
		return ShowScoreType;
	}
	/**
	 * Setters assign directly, with no range or null checks.
	 */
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
	public void setExamCount(int examCount) {
		ExamCount = examCount;
	}
	public void setExamInfoName(String examInfoName) {
		ExamInfoName = examInfoName;
	}
	public void setExamTime(int examTime) {
		ExamTime = examTime;
	}
	public void setExamTotalScore(double examTotalScore) {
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
	public void setIsShowScore(boolean isShowScore) {
		IsShowScore = isShowScore;
	}
	public void setMarkingWay(int markingWay) {
		MarkingWay = markingWay;
	}
	public void setMaxResultTotalScore(double maxResultTotalScore) {
		MaxResultTotalScore = maxResultTotalScore;
	}
	public void setMcScoringWay(int mcScoringWay) {
		McScoringWay = mcScoringWay;
	}
	public void setMinSubmitTime(int minSubmitTime) {
		MinSubmitTime = minSubmitTime;
	}
	public void setPassScore(double passScore) {
		PassScore = passScore;
	}
	public void setResultPassCount(int resultPassCount) {
		ResultPassCount = resultPassCount;
	}
	public void setResultTotalScore(double resultTotalScore) {
		ResultTotalScore = resultTotalScore;
	}
	public void setShowScoreType(int showScoreType) {
		ShowScoreType = showScoreType;
	}
	
	
}
