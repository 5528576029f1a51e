package com.melvenia.app.iface;

/** 
* @Description:变换Grid 和ListView的显示样式  
*/
 
public interface IChangedViewStyle {
	/*
	 * 在Grid和List显示之间切换
	 */
	public void changeListOrGrid();
}
