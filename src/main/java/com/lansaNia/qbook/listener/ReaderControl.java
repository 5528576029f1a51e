/*
 * Commands for a reader view: redraw, switch theme by id, and set brightness.
 */
package com.lansaNia.qbook.listener;

public interface ReaderControl {
	public void refresh();
	public void setTheme(int theme  );
	public void setBrightness(float brightness);
}
