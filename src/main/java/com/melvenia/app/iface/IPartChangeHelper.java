/*
 * Callback that asks the implementer to switch parts by integer id.
 */
package com.melvenia.app.iface;

/** 
* @Description: 用于fragmentindex切换帮助类  
*/
public interface IPartChangeHelper {
	
	public void changePartById(int id);
}
