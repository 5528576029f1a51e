/*
 * Tags the play and download operations with codes 1 and 2, held in a private field set by the
 * constructor.
 */
package com.melvenia.api.enums;

/**
 * 操作类型
 */
public enum OperationType {
	/**
	 * 播放
	 */
	PLAY(1),
	/**
	 * 下载
	 */
	DOWNLOAD(2);

	private int value;

	private OperationType(int value) {
		this.value = value;
	}

}
