/*
 * Keeps the icon adapter's selected position in step with the current selection of the personal
 * settings avatar gallery.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

final class IconSelectedListener implements AdapterView.OnItemSelectedListener{

	/** 外部类 **/
	final PersonalSettingsView owner;
	
	IconSelectedListener(PersonalSettingsView PersonalSettingsView) {
		this.owner = PersonalSettingsView;
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		//设置当前选中头像图片资源
		owner.iconAdapter.setSelectedPosition(position);
	}

	/**
	 * When the selection is cleared, the adapter keeps its last selected position.
	 */
	public final void onNothingSelected(AdapterView<?> parent) {

	}

}
