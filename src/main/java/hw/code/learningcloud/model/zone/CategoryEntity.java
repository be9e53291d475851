/*
 * Wraps a category response: an int code, a success flag, a message and the top-level CategoryData
 * list, each stored and returned as set; Data stays null until setData runs.
 */
package hw.code.learningcloud.model.zone;

import java.util.List;

public class CategoryEntity {
	private int Code;
	private List<CategoryData> Data;
	private String Msg;
	private boolean Success;

	public int getCode() {
		return Code;
	}

	public List<CategoryData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public boolean isSuccess() {
		return Success;
	}

	public void setCode(int code) {
		Code = code;
	}

	public void setData(List<CategoryData> data) {
		Data = data;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setSuccess(boolean success) {
		Success = success;
	}
}
