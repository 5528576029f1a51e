/*
 * Static builders for queued command parameters. They join the fields as key=value pairs separated
 * by "##", always leading with the device id from DeviceInfo.getDeviceId2().
 */
package com.melvenia.util;

import com.melvenia.api.util.DeviceInfo;

/**
 * Builds the parameters of queued server commands in the "k=v##k=v" form that the command
 * replayer posts as a form (same fields as TibetUrls.hidChannOpusContentParams and
 * hidTypeOpusParams).
 */
public final class ActionMarks {

	private ActionMarks() {
	}

	/**
	 * 已下载内容删除（命令 1，downloaded_cont_del）
	 */
	public static String contentDeleted(int channelId, String opusId, String contentId) {
		// Ids are appended as given, without escaping, so a null id is sent as the text "null".
		return "hid=" + DeviceInfo.getDeviceId2() + "##chann_id=" + channelId + "##opus_id=" + opusId
				+ "##content_id=" + contentId;
	}

	/**
	 * 已下载作品删除（命令 4，delete_downLoaded_opus）
	 */
	public static String opusDeleted(int channelId, String opusId) {
		// The channel id goes under type, not chann_id. For example, channel 3 and opus "a" give
		// "hid=<device>##type=3##opus_id=a".
		return "hid=" + DeviceInfo.getDeviceId2() + "##type=" + channelId + "##opus_id=" + opusId;
	}
}
