/*
 * Logs an exception message's field map at error level under the ExceptionLog tag.
 */
package com.melvenia.message;

import android.util.Log;

/**
 * Executor for MessageAction.ExceptionLog: writes the message's fields to the device log.
 */
public class ExceptionLogExcute implements IMessageExcute {

	private static final String TAG = "ExceptionLog";

	@Override
	public void excute(Message message) {
		// A message with no map is dropped without any log line.
		if (message.messageMap != null) {
			Log.e(TAG, message.messageMap.toString());
		}
	}
}
