/*
 * Codes network state as an integer, -1 for no network, 0 for offline and 1 for online, which
 * getValue returns.
 */
package com.melvenia.api.enums;

/**
 * 应用当前的网络状态
 * <p>
 * 无网络状态，离线状态，在线状态
 */
public enum NetworkState {

	/**
	 * 网络不存在状态
	 */
	NONE(-1),

	/**
	 * 离线状态
	 */
	OFFLINE(0),

	/**
	 * 在线状态
	 */
	ONLINE(1);

	private int value;

	private NetworkState(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

}
