/*
 * Wraps the response of a course filter request: a message, a numeric code and a CourseFilterData
 * payload.
 */
package hw.code.learningcloud.model.Course;

import java.io.Serializable;

/**
 * 课程筛选返回数据的总Entity
 * 
 */
public class CoutseFilterEntity implements Serializable{

	/**
	 * Fixed id for Java serialization. Serializing also needs CourseFilterData to be Serializable,
	 * or it fails with NotSerializableException.
	 */
	private static final long serialVersionUID = -5258205408658029388L;

	/**
	 * Message : string MsgCode : 0 ResultData : {}
	 */

	private String Message;
	private int MsgCode;
	private CourseFilterData ResultData;

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getMessage() {
		return Message;
	}

	public void setResultData(CourseFilterData ResultData) {
		this.ResultData = ResultData;
	}

	public CourseFilterData getResultData() {
		return ResultData;
	}

	public int getMsgCode() {
		return MsgCode;
	}

	public void setMsgCode(int msgCode) {
		MsgCode = msgCode;
	}

}
