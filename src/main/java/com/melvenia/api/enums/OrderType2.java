/*
 * Lists order kinds whose toString returns a code string, "0" for COMBO and "1" for OPUS_PER,
 * instead of the constant name.
 */
package com.melvenia.api.enums;

/**
 * 订购类型
 */
public enum OrderType2 {

	COMBO("0"), OPUS_PER("1");

	private String label;

	private OrderType2(String label) {
		this.label = label;
	}

	@Override
	public final String toString() {
		return label;
	}

}
