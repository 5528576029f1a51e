/*
 * Numbers four activity kinds from 1 to 4, and getValue returns the fixed integer given to each
 * constant.
 */
package com.melvenia.api.enums;

/**
 * Activity类型
 */
public enum ActivityType {

	MAIN_ACTIVITY(1),

	MORE_ACTIVITY(2),

	SEARCH_ACTIVITY(3),

	QBOOK_ACTIVITY(4);

	private int value;

	private ActivityType(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

}
