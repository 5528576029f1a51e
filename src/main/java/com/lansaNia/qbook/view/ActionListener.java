/*
 * Declares one parameterless callback, onAction, for signalling that an action happened.
 */
package com.lansaNia.qbook.view;

public interface ActionListener {
	void onAction();
}
