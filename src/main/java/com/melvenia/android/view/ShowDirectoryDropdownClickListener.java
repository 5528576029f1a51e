/*
 * Creates a fresh GroupPopup from quickGroups on each click, stores it in helper and shows it
 * under groupContentLayout when both window and anchor exist. groupImage changes to the contract
 * icon even if nothing was shown.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.LinearLayout;

import com.brinevik.tibet.R;

final class ShowDirectoryDropdownClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	ShowDirectoryDropdownClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.helper = new GroupPopup(this.owner.mContext,
				this.owner.quickGroups, this.owner);
		if (this.owner.helper != null) {
			GroupPopup popup = this.owner.helper;
			LinearLayout anchor = this.owner.groupContentLayout;
			if (popup.popupWindow != null && anchor != null) {
				popup.popupWindow.showAsDropDown(anchor);
			}
			this.owner.groupImage
					.setImageResource(R.drawable.directory_contract);
		}
	}
}
