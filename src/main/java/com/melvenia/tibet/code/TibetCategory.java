/*
 * Column categories whose toString gives a code string; TIBET_ALL maps to "0", and every other
 * constant's code equals its own name.
 */
package com.melvenia.tibet.code;

/**
 * 栏目枚举
 * 
 */
public enum TibetCategory {

	/** 全部 */
	TIBET_ALL("0"),
	TIBET_FG("TIBET_FG"),
	TIBET_TK("TIBET_TK"),
	TIBET_SM("TIBET_SM"),
	TIBET_XL("TIBET_XL"),
	TIBET_SJ("TIBET_SJ"),
	TIBET_MS("TIBET_MS"),
	TIBET_CX("TIBET_CX"),
	TIBET_ZT("TIBET_ZT"),
	TIBET_YY("TIBET_YY");

	private String code = "";

	TibetCategory(String c) {
		this.code = c;
	}

	@Override
	public final String toString() {
		return code;
	}
}
