/*
 * Callback that receives a boolean state whenever it changes.
 */
package com.lansaNia.qbook.listener;

public interface StateListener {
	public void onStateChanged( boolean state );
}
