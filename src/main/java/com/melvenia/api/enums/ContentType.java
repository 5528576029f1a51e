/*
 * Lists content kinds as plain constants, so only their name and ordinal tell them apart.
 */
package com.melvenia.api.enums;

/**
 * 内容类型
 */
public enum ContentType {
	
	NONE,
	TOPIC,
	BRAND,
	INFORMATION,
	COLOREDCOMIC,
	MAGIC,
	SETTING;

}
