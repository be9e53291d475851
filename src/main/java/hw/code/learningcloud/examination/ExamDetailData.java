/*
 * Serializable holder for one exam question and the attempt values the server sends with it, such
 * as the stored answer, the score, the time limits and the result and paper ids. ExamActivity
 * passes the whole list through Intent extras, which requires Serializable, and reads examTime,
 * examResultID and TestPaperID from the first element only.
 */
package hw.code.learningcloud.examination;

import java.io.Serializable;
import java.util.List;

public class ExamDetailData implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Intent and Bundle round trips working as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 399279150626059184L;

	private long questionId;
	private int type;
	private String title;
	private List<Content> content;
	private String str;
	private long ResultDetailId;
	private String ResultAnswer;
	private String PaperQuestionScore;
	/**
	 * ExamActivity's countdown treats this value as seconds and decrements it once per second.
	 */
	private int examTime;
	private int minSubmitTime;
	/**
	 * ExamActivity sends this as examResultId on submission and passes it to the results screen.
	 */
	private long examResultID; // 测验作业结果
	/**
	 * ExamActivity passes this to ExamResultActivity as testPaperId.
	 */
	private long TestPaperID; // 试卷跟当前问题 关联的属性

	public List<Content> getContent() {
		return content;
	}

	public long getExamResultID() {
		return examResultID;
	}

	public int getExamTime() {
		return examTime;
	}

	public int getMinSubmitTime() {
		return minSubmitTime;
	}

	public String getPaperQuestionScore() {
		return PaperQuestionScore;
	}

	public long getQuestionId() {
		return questionId;
	}

	public String getResultAnswer() {
		return ResultAnswer;
	}

	public long getResultDetailId() {
		return ResultDetailId;
	}

	public String getStr() {
		return str;
	}

	public long getTestPaperID() {
		return TestPaperID;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public void setContent(List<Content> content) {
		this.content = content;
	}

	public void setExamResultID(long examResultID) {
		this.examResultID = examResultID;
	}

	public void setExamTime(int examTime) {
		this.examTime = examTime;
	}

	public void setMinSubmitTime(int minSubmitTime) {
		this.minSubmitTime = minSubmitTime;
	}

	public void setPaperQuestionScore(String paperQuestionScore) {
		PaperQuestionScore = paperQuestionScore;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

	public void setResultAnswer(String resultAnswer) {
		ResultAnswer = resultAnswer;
	}

	public void setResultDetailId(long resultDetailId) {
		ResultDetailId = resultDetailId;
	}

	public void setStr(String str) {
		this.str = str;
	}

	public void setTestPaperID(long testPaperID) {
		TestPaperID = testPaperID;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

}
