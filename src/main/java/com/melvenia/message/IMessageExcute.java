/*
 * Single-method contract for message executors, each called with one Message.
 */
package com.melvenia.message;

/**
 * Handles one kind of message on the MessageRoute thread.
 */
public interface IMessageExcute {

	void excute(Message message);
}
