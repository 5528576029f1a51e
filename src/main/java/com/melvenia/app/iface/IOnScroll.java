/*
 * Callback with no arguments that is run on scrolling.
 */
package com.melvenia.app.iface;

public interface IOnScroll {
	/**
	 * Called when the watched view scrolls.
	 */
	public void OnScroll();
}
