/*
 * Lists three login kinds as plain constants, so their name and ordinal are their only data.
 */
package com.melvenia.api.enums;

/**
 * 登陆类型
 */
public enum LoginType {

	NORMAL, QUICK, GUEST

}
