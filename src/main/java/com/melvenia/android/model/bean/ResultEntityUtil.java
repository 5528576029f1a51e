/*
 * Generic wrapper around one attached object, which stays null with the no-argument constructor.
 */
package com.melvenia.android.model.bean;

public class ResultEntityUtil<T> {
	private T attachObj;

	public ResultEntityUtil() {
	}
	public ResultEntityUtil(T attachObj) {
		this.attachObj = attachObj;
	}
	public T getAttachObj() {
		return attachObj;
	}
}
