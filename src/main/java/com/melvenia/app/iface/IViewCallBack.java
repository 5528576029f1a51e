/*
 * View callback passing an untyped Object that implementers must cast themselves.
 */
package com.melvenia.app.iface;

/** 
* @Description: 视图回调
*/
public interface IViewCallBack {
	public void viewCallBack(Object obj);
}
