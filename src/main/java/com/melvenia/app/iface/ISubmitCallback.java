/*
 * Callback receiving one boolean flag that says whether content is submitted.
 */
package com.melvenia.app.iface;

/** 
* @Description: 提交内容
*/
public interface ISubmitCallback {
	public void submit(boolean submit);
}
