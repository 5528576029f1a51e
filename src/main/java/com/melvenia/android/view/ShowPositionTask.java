/*
 * Attaches the contact picker's letter overlay to the window as an application-level, wrap-content
 * view. It takes neither focus nor touches and allows translucency, so it floats over the list
 * without blocking input. The picker posts it after each non-empty load.
 */
package com.melvenia.android.view;

import android.graphics.PixelFormat;
import android.view.WindowManager;

final class ShowPositionTask implements Runnable {
	final ContactSelectView owner;
	ShowPositionTask(ContactSelectView contactSelectView) {
		owner = contactSelectView;
	}
	@Override
	public final void run() {
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, 
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		owner.windowManager.addView(owner.positionView, lp);
		
	}
}
