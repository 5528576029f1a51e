/*
 * Shows the newcomer guide and, when it closes, can go on into the main screen.
 */
package com.melvenia.android.controller.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.melvenia.android.controller.MainActivity;
import com.melvenia.android.view.NewerGuideView;
import com.melvenia.app.iface.IActivityHelp;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

public class NewerGuideActivity extends BaseActivity implements IActivityHelp {
	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
	
	}

	@Override
	protected final BaseView createView() {
		return new NewerGuideView(this, this);
	}

	@Override
	public void finishActivity() {
		// Any non-null "init" extra, even an empty string, launches MainActivity before this
		// screen finishes; without the extra, the screen only finishes.
		if(getIntent().getStringExtra("init")!=null){
			startActivity(new Intent(this, MainActivity.class));
		}
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through finishActivity, so a launch with "init" still opens MainActivity;
		// other keys keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
