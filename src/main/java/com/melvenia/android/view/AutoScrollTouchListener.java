/*
 * Pauses a BannerFlipperView's automatic flipping while a finger is down, then reschedules its
 * autoFlipTask on handler2 for 3500 ms after the finger lifts.
 */
package com.melvenia.android.view;

import android.view.MotionEvent;
import android.view.View;

final class AutoScrollTouchListener implements View.OnTouchListener {
	final BannerFlipperView view;

	AutoScrollTouchListener(BannerFlipperView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.handler2.removeCallbacks(view.autoFlipTask);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.handler2.postDelayed(view.autoFlipTask, 3500);
		}
		// Returning false leaves the event unconsumed, so the touched view still gets it.
		return false;
	}
}
