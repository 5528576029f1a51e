/*
 * Names the two prompt window kinds, a confirmation and a notification, with no attached codes.
 */
package com.melvenia.api.enums;

/**
 * 弹出提示信息窗口类型
 */
public enum PromptType {

	CONFIRM, NOTIFICATION

}
