/*
 * Single no-argument callback implementers run for a pull-to-refresh action.
 */
package com.melvenia.app.iface;

/** 
* @Description  滑动翻页下拉刷新动作
*/
public interface IScrollViewPullRefresh {
	public void pullReflesh();
}
