/*
 * Callback passing an untyped position object that implementers must cast themselves.
 */
package com.melvenia.app.iface;

public interface IScrollFinished {
	public void scrollFinished(Object position);
}
