/*
 * Single no-argument callback, reflesh, that implementers run to refresh views.
 */
package com.melvenia.app.iface;

/** 
* @Description  滑动翻页主题刷新
*/
public interface IRefleshCategoryView {
	public void reflesh();
}
