/*
 * Offers exactly two constants and declares no fields or methods.
 */
package com.melvenia.api.enums;

/**
 * 列表项选取模式
 */
public enum SelectMode {

	/**
	 * Declaration order gives SINGLE ordinal 0 and MULTI ordinal 1.
	 */
	SINGLE, MULTI

}
