/*
 * Sends log messages to a single background HandlerThread, where each is handed to the executor
 * registered for its action code. init must run before handleMessage or getInstance, because both
 * use the static instance and executor map that init creates. Messages are handled one at a time
 * in send order on that thread.
 */
package com.melvenia.message;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.HashMap;

public class MessageRoute {

	@SuppressLint("HandlerLeak")
	public class MessageHandler extends Handler {
		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			// init registers executors only for codes 0, 1 and 3 (OperatorLog, ExceptionLog,
			// Quality).
			IMessageExcute excute = excutors.get(msg.what);
			excute.excute((Message) msg.obj);
		}
	}

	/**
	 * Static map created by the constructor and filled by init right after construction.
	 */
	static HashMap<Integer, IMessageExcute> excutors = null;

	private HandlerThread handlerThread = null;
	private MessageHandler handler = null;

	private MessageRoute() {
		// Background priority keeps logging work off the caller's thread.
		handlerThread = new HandlerThread("MessageRoute",Process.THREAD_PRIORITY_BACKGROUND);
		handlerThread.start();
		handler = new MessageHandler(handlerThread.getLooper());
		excutors = new HashMap<Integer, IMessageExcute>();
	}

	
	private static MessageRoute instance = null;

	public static MessageRoute getInstance() {
		return instance;
	}

	/**
	 * Later calls do nothing once instance is set, so the thread and executors are created once.
	 */
	public static void init() {
		if (instance == null) {
			instance = new MessageRoute();
			
			//add operator
			excutors.put(MessageAction.OperatorLog.toInt(),
					new OperatorLogExcute());
			excutors.put(MessageAction.ExceptionLog.toInt(),
					new ExceptionLogExcute());
			excutors.put(MessageAction.Quality.toInt(),
					new OperatorQualityExcute());
		}
	}

	public void handle(Message msg) {
		android.os.Message message = handler.obtainMessage();
		// The action code becomes what, which MessageHandler uses to look up the executor.
		message.what = msg.messageAction.toInt();
		message.obj = msg;
		handler.sendMessage(message);
	}

	public static void handleMessage(Message msg) {
		instance.handle(msg);
	}

}
