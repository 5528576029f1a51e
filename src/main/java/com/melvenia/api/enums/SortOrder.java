/*
 * Codes ascending and descending sort order as 0 and 1, and getValue returns the code.
 */
package com.melvenia.api.enums;

/**
 * 排序顺序
 * 
 * asc升序 desc降序
 */
public enum SortOrder {

	ASC(0), DESC(1);

	private int value;

	private SortOrder(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

}
