/*
 * Callback receiving two strings, a source and a button event name.
 */
package com.melvenia.app.iface;

public interface IPluginDialog {
	public void OnClickListener(String from, String buttonEvent);
}
