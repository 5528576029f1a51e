/*
 * Callbacks for refresh, load-more, and header or footer state changes.
 */
package com.lansaNia.qbook.view;

public interface XListListener {

	/** 刷新 */
	public void onRefresh();

	/** 加载更多 */
	public void onLoadMore();

	/** 刷新状态改变 */
	public void onHeaderChanged();

	/** 加载更多状态改变 */
	public void onFooterChanged();
}
