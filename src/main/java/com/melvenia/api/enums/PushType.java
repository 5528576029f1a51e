/*
 * Codes push message categories as 0 to 3, where 0 stands for all push topics, and getValue
 * returns the code.
 */
package com.melvenia.api.enums;

/**
 * 推送消息类型
 */
public enum PushType {

	/**
	 * 全部推送主题
	 */
	allPushTopic(0),

	/**
	 * 系统消息
	 */
	systemMs(1),

	/**
	 * 作品更新提醒
	 */
	opusUpdate(2),

	/**
	 * 其他推送
	 */
	otherPush(3);

	private int value;

	private PushType(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

}
