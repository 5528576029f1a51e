/*
 * Callback told the boolean result when an option changes.
 */
package com.lansaNia.qbook.listener;

public interface OptionListener {
	/**
	 * 选项改变事件
	 * @param  result   
	 * **/
	public void onOptionChanged( boolean result  );
}
