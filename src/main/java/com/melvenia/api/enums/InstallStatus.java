/*
 * Enumerates the install states of an app, including a failure to determine the status.
 */
package com.melvenia.api.enums;

/**
 * 应用安装状态
 */
public enum InstallStatus {

	NOINSTALL, INSTALLED, SUGGEST_UPDATE, NEED_UPDATE, LATEST, GET_STATUS_FAIL

}
