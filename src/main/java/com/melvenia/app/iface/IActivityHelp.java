/*
 * Declares one no-argument callback for implementers to finish an activity.
 */
package com.melvenia.app.iface;

/** 
* @Description: 结束当前Activity的帮助接口
*/
public interface IActivityHelp {
	public void finishActivity();
}
