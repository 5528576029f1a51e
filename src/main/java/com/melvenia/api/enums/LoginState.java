package com.melvenia.api.enums;

/**
 * 登陆状态
 */
public enum LoginState {

	/**
	 * 游客登陆
	 */
	Anonymous,

	/**
	 * 普通或快速登陆（已登陆）
	 */
	Login,

	/**
	 * 未登陆
	 */
	None

}
