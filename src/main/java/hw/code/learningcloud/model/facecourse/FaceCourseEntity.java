/*
 * Wraps the response of a face-to-face course list request: a message, a numeric code and the list
 * of FaceCourseData items.
 */
package hw.code.learningcloud.model.facecourse;

import java.util.List;

public class FaceCourseEntity {

	private String Message;
	private int MsgCode;
	/**
	 * Unlike its items, this wrapper is not Serializable.
	 */
	private List<FaceCourseData> ResultData;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public int getMsgCode() {
		return MsgCode;
	}

	public void setMsgCode(int msgCode) {
		MsgCode = msgCode;
	}

	public List<FaceCourseData> getResultData() {
		return ResultData;
	}

	public void setResultData(List<FaceCourseData> resultData) {
		ResultData = resultData;
	}

}
