/*
 * Lists business modules, each tied to a numeric code from 11 to 24, with toString returning that
 * code as text.
 */
package com.melvenia.log;

public enum LogBusinessModulesEnum {
	LOCALTION(11),

	CARTOON(12),

	ANIMATION(13),

	THEME(14),

	INFORMATION(15),

	BRANDHALL(16),

	RECENTLY_WATCHED(17),

	MY_SITE(18),

	GRAFFITI(19),

	WIDGET(20),

	SEARCH(21), DERIVATIVES_MALLS(23), // 衍生品商城
	SYSTEM_MENU(24);

	private String label = "";
	private int code = 11;

	private LogBusinessModulesEnum(int code) {
		this.code = code;
		label = String.valueOf(code);
	}

	/**
	 * Numeric code; for example, SEARCH gives 21.
	 */
	public final int toInt() {
		return code;
	}

	/**
	 * Returns the code as a string, such as "23" for DERIVATIVES_MALLS.
	 */
	public final String toString() {
		if (label == null) {
			label = "";
		}
		return label;
	}
}
