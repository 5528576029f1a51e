/*
 * Pairs two no-argument callbacks for fragment selection and unselection.
 */
package com.melvenia.app.iface;

/** 
* @Description: fragment 发生切换的时候的接口  
*/
public interface IChanged {
	public void onFragmentSelected();
	public void onFragmentUnSelected();
}
