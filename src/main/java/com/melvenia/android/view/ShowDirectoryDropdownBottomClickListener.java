/*
 * Builds a new GroupPopup from quickGroups on every click, replacing helper, and drops it below
 * groupContentLayout2. The popup shows only when its window and the anchor exist, but groupImage2
 * switches to the contract icon regardless.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.LinearLayout;

import com.brinevik.tibet.R;

final class ShowDirectoryDropdownBottomClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	ShowDirectoryDropdownBottomClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.helper = new GroupPopup(this.owner.mContext,
				this.owner.quickGroups, this.owner);
		if (this.owner.helper != null) {
			GroupPopup popup = this.owner.helper;
			LinearLayout anchor = this.owner.groupContentLayout2;
			if (popup.popupWindow != null && anchor != null) {
				popup.popupWindow.showAsDropDown(anchor);
			}
			this.owner.groupImage2
					.setImageResource(R.drawable.directory_contract);
		}
	}
}
