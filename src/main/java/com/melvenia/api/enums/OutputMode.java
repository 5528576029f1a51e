/*
 * Codes three output quality modes as 0, 1 and 2, and buildFlags joins the codes of the enabled
 * modes into one comma-separated string.
 */
package com.melvenia.api.enums;

/**
 * 输出模式
 */
public enum OutputMode {

	/**
	 * 流畅 0
	 */
	FLOW(0),

	/**
	 * 高清 1
	 */
	CLEAR(1),

	/**
	 * 超清 2
	 */
	HDMI(2);

	private int value;

	private OutputMode(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

	/**
	 * 生成“0,1,2”格式标志
	 * <p>
	 * 参数为1时加入对应模式的值
	 */
	public static String buildFlags(int flow, int clear, int hdmi) {
		StringBuilder sb = new StringBuilder();

		if (flow == 1) {
			// A comma goes in front only when the builder already holds a value, so flow=0,
			// clear=1, hdmi=1 gives "1,2" and all zeros give "". Any argument other than 1 counts
			// as off.
			sb.append(sb.toString().equals("") ? FLOW.value : ("," + FLOW.value));
		}

		if (clear == 1) {
			sb.append(sb.toString().equals("") ? CLEAR.value : ("," + CLEAR.value));
		}

		if (hdmi == 1) {
			sb.append(sb.toString().equals("") ? HDMI.value : ("," + HDMI.value));
		}
		return sb.toString();
	}
}
