/*
 * Callback notified with the new boolean value of a switch.
 */
package com.lansaNia.qbook.listener;

public interface FlagListener {
	/**
	 * 开关状态改变事件
	 * @param  flag   开关状态
	 * **/
	public void onFlagChanged(boolean flag);
};
