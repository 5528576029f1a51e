/*
 * Turns brightness seek bar moves into a stored screen brightness. Each user drag step and the
 * final release write the scaled value to the "read_screen_bri" preferences. It then asks the
 * popup's settings callback, if one is set, to apply it.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ReadSettingsPopup	owner;

	BrightnessSeekListener(ReadSettingsPopup readSettingsPopup) {
		owner = readSettingsPopup;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		owner.brightnessProgress = seekBar.getProgress();
		// Scales the 0 to 100 progress into a 0 to 1 fraction and clamps it to at least 0.2, so
		// progress 15 stores 0.2 and progress 60 stores 0.6.
		float progress = (float) ((float) (owner.brightnessProgress) / 100.0);
		if (progress < 0.2) {
			progress = 0.2f;
		}
		SharedPreferences prefsPrivate = owner.context.getSharedPreferences("read_screen_bri",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
		prefsPrivateEditor.putFloat("read_screen_bri", progress);
		prefsPrivateEditor.commit();

		if (null != owner.settingsCallback) {
			owner.settingsCallback.applyBrightness();
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags are saved here; programmatic setProgress calls arrive with fromUser
		// false and are ignored.
		if (fromUser) {
			owner.brightnessProgress = seekBar.getProgress();
			float progress2 = (float) ((float) (owner.brightnessProgress) / 100.0);
			if (progress2 < 0.2) {
				progress2 = 0.2f;
			}
			SharedPreferences prefsPrivate = owner.context.getSharedPreferences("read_screen_bri",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();

			prefsPrivateEditor.putFloat("read_screen_bri", progress2);
			prefsPrivateEditor.commit();
			if (null != owner.settingsCallback) {
				owner.settingsCallback.applyBrightness();
			}
		}

	}
}
