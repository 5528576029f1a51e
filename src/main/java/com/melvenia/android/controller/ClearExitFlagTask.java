/*
 * Runnable whose run resets the static MainActivity.cachedFlag to false, so any code that
 * schedules it clears that shared flag.
 */
package com.melvenia.android.controller;

final class ClearExitFlagTask implements Runnable {

    final MainActivity activity;

	ClearExitFlagTask(MainActivity activity) {
        this.activity = activity;
	}
    
	@Override
	public final void run() {
	    MainActivity.cachedFlag = false;
	}

}
