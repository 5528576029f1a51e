/*
 * Forwards a tap on the personal settings back button to the view's callback as the backButton
 * view action, with no payload.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

final class BackButtonClickListener implements View.OnClickListener{

	/** 外部类 **/
	final PersonalSettingsView owner;
	
	BackButtonClickListener(PersonalSettingsView PersonalSettingsView) {
		this.owner = PersonalSettingsView;
	}

	public final void onClick(View v) {
		owner.iCallBack.viewAction(R.id.backButton, null);
	}

}
