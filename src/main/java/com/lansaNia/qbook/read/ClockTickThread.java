/*
 * Background thread that asks the reader's UI handler to refresh the clock once a second until the
 * activity is destroyed.
 */
package com.lansaNia.qbook.read;

import android.os.Message;

final class ClockTickThread extends Thread {
	final QBookReadActivity activity;

	ClockTickThread(QBookReadActivity readActivity) {
		this.activity = readActivity;
	}

	@Override
	public final void run() {
		/**
		 * thread for sending message
		 * */
		boolean bl = false;
		do {
			try {
				Thread.sleep(1000L);
				Message message = new Message();
				// Code 5 makes ReaderHandler write the current time into the time text.
				message.what = 5;
				activity.uiHandler.sendMessage(message);
				// Read after the send, so one tick is still sent after destruction before the loop
				// ends.
				bl = activity.isDestroyed;

			} catch (InterruptedException e) {

				e.printStackTrace();
				continue;
			}
			if (bl) {
				break;
			}
		} while (true);
		return;
	}// end run
}
