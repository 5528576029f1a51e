/*
 * Closes the image screen when a finger lifts from the gif view.
 */
package com.lansaNia.qbook.read;

import android.view.MotionEvent;
import android.view.View;

final class ImageShowTouchListener implements View.OnTouchListener {
	final ImageShowActivity activity;

	ImageShowTouchListener(ImageShowActivity imageShowActivity) {
		this.activity = imageShowActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {

		// Action 1 is MotionEvent.ACTION_UP.
		if (motionEvent.getAction() == 1) {
			activity.activity.finish();
			activity.exitWithTransition();
		}
		// Returning false leaves the event unconsumed for the view.
		return false;
	}
}
