package com.melvenia.android.controller.setting;

import com.melvenia.android.view.SettingHelpView;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

/**
 * Displays the help page; the activity only supplies SettingHelpView and registers no actions.
 */
public class SettingHelpActivity extends BaseActivity{
	@Override
	protected final BaseView createView() {
		return new SettingHelpView(this, this);
	}

}
