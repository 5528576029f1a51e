/*
 * Maps each jump target (app, detail page, topic, web page) to a fixed integer code from 1 to 4,
 * which getValue returns.
 */
package com.melvenia.api.enums;

/**
 * 跳转入口点
 */
public enum EntryPoint {

	/**
	 * 进入应用
	 */
	intoApp(1),

	/**
	 * 进入详情页面
	 */
	intoDetail(2),

	/**
	 * 进入专栏
	 */
	intoTopic(3),

	/**
	 * 进入网页
	 */
	intoWap(4);

	private int value;

	private EntryPoint(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

}
