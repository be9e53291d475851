/*
 * Wraps a response carrying a numeric code, a message text and a list of NewsData items.
 */
package hw.code.learningcloud.model.news;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯发现的实体类
 *
 */

public class NewsEntity implements Serializable {

    private static final long serialVersionUID = 1L;
	private int MsgCode;
	private String Message;
	
	
	/**
	 * The getter returns this same list, so changes a caller makes show through; it is null until
	 * setResultData runs.
	 */
	private List<NewsData> ResultData;


	public void setMsgCode(int msgCode) {
		this.MsgCode = msgCode;
	}

	public int getMsgCode() {
		return MsgCode;
	}

	public void setMessage(String message) {
		this.Message = message;
	}

	public String getMessage() {
		return Message;
	}

	public List<NewsData> getResultData() {
		return ResultData;
	}

	public void setResultData(List<NewsData> resultData) {
		ResultData = resultData;
	}
	
	
	
	
}
