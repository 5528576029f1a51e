/*
 * Gives each message type the code MessageRoute uses as the Android message what and as the key of
 * its executor map.
 */
package com.melvenia.message;

public enum MessageAction {
	
	OperatorLog(0), ExceptionLog(1), SynchronousLog(2), Quality(3);

	private int code;
	private MessageAction(int code){
		this.code = code;
	}
	public final int toInt(){
		return code;
	}
}
