/*
 * Fades out and hides the reader's text-size button, and is posted as a runnable so the hiding can
 * happen later.
 */
package com.lansaNia.qbook.read;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.brinevik.tibet.R;

final class FadeOutRunnable implements Runnable {
	final QBookReadActivity activity;

	FadeOutRunnable(QBookReadActivity readActivity) {
		this.activity = readActivity;
	}

	@Override
	public final void run() {
		if (activity.textSizeButton != null) {
			// Without a context the animation cannot be loaded, so the button is then left
			// visible.
			if(activity.appContext != null)
			{
			activity.textSizeButton.setAnimation(AnimationUtils.loadAnimation(activity.appContext,
					R.anim.fade));
			activity.textSizeButton.setVisibility(View.GONE);
			}
		}
	}
}
