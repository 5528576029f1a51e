/*
 * Declares one no-argument callback, setLog, with no input or result.
 */
package com.melvenia.app.iface;

public interface ISetLogByScollMore {
	public void setLog();
}
