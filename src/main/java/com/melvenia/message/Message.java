/*
 * Plain holder pairing a MessageAction with its string fields. Both public fields start null.
 */
package com.melvenia.message;

import java.util.HashMap;

/**
 * A log message handed to MessageRoute: its action picks the executor, the map holds its fields.
 */
public class Message {

	public MessageAction messageAction;
	public HashMap<String, String> messageMap;

	public Message() {
	}
}
