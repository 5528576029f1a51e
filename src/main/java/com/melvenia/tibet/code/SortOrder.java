/*
 * Names the two sort kinds, TIME as 0 and CLICK as 1, read through getValue().
 */
package com.melvenia.tibet.code;

/**
 * 排序类型：时间/点击量
 * 
 */
public enum SortOrder {

	/** 时间 */
	TIME(0),

	/** 点击量 */
	CLICK(1);

	private int value = 0;

	SortOrder(int i) {
		this.value = i;
	}

	public final int getValue() {
		return this.value;
	}
}
