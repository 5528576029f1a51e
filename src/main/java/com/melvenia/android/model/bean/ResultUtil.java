/*
 * Read-only result of a code, message and attached object; isSuccessed reports true only for code
 * 0, the same rule as BaseBean.isSuccess.
 */
package com.melvenia.android.model.bean;

public class ResultUtil<T> {
	private int resCode = 0;
	private String resMsg = "";
	private T attachObj;

	public ResultUtil(int resCode, String resMsg, T attachObj) {
		this.resCode = resCode;
		this.resMsg = resMsg;
		this.attachObj = attachObj;
	}

	public boolean isSuccessed() {
		return resCode == 0;
	}

	public String getResMsg() {
		return resMsg;
	}

	public T getAttachObj() {
		return attachObj;
	}
}
