/*
 * Displays the about page; the activity only supplies SettingAboutView and registers no actions.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.android.view.SettingAboutView;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

public class SettingAboutActivity extends BaseActivity{
	@Override
	protected final BaseView createView() {
		return new SettingAboutView(this, this);
	}

}
