/*
 * Declares one no-argument callback, closeNetWorkActivity, for implementers to handle.
 */
package com.melvenia.app.iface;

public interface INetWorkbackClose {
	
	public void closeNetWorkActivity();
}
