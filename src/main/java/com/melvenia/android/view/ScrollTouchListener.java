/*
 * Pauses the banner's automatic flipping while a finger is down and reschedules it 3.5 seconds
 * after release; returning false leaves the touch for other handlers.
 */
package com.melvenia.android.view;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener {
	final BannerFlipperView host;
	
	ScrollTouchListener(BannerFlipperView host) {
		this.host = host;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == 0) {
			host.handler2.removeCallbacks(host.autoFlipTask);
		} else if (event.getAction() == 1) {
			host.handler2.postDelayed(host.autoFlipTask, 3500L);
		}
		return false;
	}
}
