/*
 * Ties the expand checkbox to the opus info panel. Checked sets opusInfoLayout to GONE, which also
 * frees its space; unchecked shows it again.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.CompoundButton;

final class InfoVisibilityListener implements
		CompoundButton.OnCheckedChangeListener {
	final ThemeDetailView owner;
	
	InfoVisibilityListener(ThemeDetailView view) {
		owner = view;
	}
	
	@Override
	final public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if(isChecked){
			owner.opusInfoLayout.setVisibility(View.GONE);
		} else {
			owner.opusInfoLayout.setVisibility(View.VISIBLE);
		}
	}
}
