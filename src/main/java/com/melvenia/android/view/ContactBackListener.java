/*
 * Finishes the contact picker's activity when its back image is clicked, without setting a result
 * here.
 */
package com.melvenia.android.view;

import android.view.View;

final class ContactBackListener implements View.OnClickListener {
	final ContactSelectView owner;
	ContactBackListener(ContactSelectView contactSelectView) {
		owner = contactSelectView;
	}
	
	@Override
	public final void onClick(View v) {
		owner.activity.finish();
	}
}
