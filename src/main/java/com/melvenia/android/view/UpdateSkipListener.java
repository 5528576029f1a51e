/*
 * Stores the offered version under key version_num in the version_num preferences, then closes the
 * dialog with the same btn_cancel action as the cancel button.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.melvenia.app.CmdmApplication;
import com.brinevik.tibet.R;

final class UpdateSkipListener implements View.OnClickListener {
	final UpdateDialogView owner;
	
	UpdateSkipListener(UpdateDialogView view) {
		owner = view;
	}
	
	@Override
	final public void onClick(View v) {
		String version = owner.version;
		SharedPreferences perf = CmdmApplication.getInstance().
				getSharedPreferences("version_num", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = perf.edit();
		edit.putString("version_num", version);
		// commit writes synchronously on the calling thread, so the value is saved before the
		// dialog is told to close.
		edit.commit();
		
		owner.iCallBack.viewAction(R.id.btn_cancel, null);
	}
}
