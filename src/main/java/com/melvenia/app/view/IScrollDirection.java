/*
 * Callback pair telling its implementer a list was swiped up or down.
 */
package com.melvenia.app.view;

/**
 * Told which way the user swiped a list.
 */
public interface IScrollDirection {

	void scrollDirectionUp();

	void scrollDirectionDown();
}
