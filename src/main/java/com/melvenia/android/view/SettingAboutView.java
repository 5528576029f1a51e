/*
 * Builds the About settings page from the setting_about layout. It appends the application's
 * version name to the label text taken from the layout, and wires the back button to finish the
 * hosting activity. Server responses are ignored.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.melvenia.android.controller.setting.SettingAboutActivity;
import com.melvenia.app.CmdmApplication;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

public final class SettingAboutView extends BaseView {
    private Button backButton;
    private TextView versionText;

    SettingAboutActivity activity;

    public SettingAboutView(Context context1, SettingAboutActivity activity) {
        super(context1);
        this.activity = activity;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.setting_about;
    }

    @Override
    protected final void findViews() {
        backButton = ((Button) findViewById(R.id.backButton));
        versionText = (TextView) findViewById(R.id.client_version);
        String versionName = AppUtil.getVersionName(CmdmApplication.getInstance().getBaseContext());
        // Appends to the current text, so the layout's label acts as a prefix; running findViews
        // twice would add the version twice.
        versionText.setText(versionText.getText() + versionName);
    }

    @Override
    protected final void setListensers() {
        backButton.setOnClickListener(new AboutBackClickListener(this));
    }

	@Override
	public final void response(int actionFlag, ActionResult actionResult) {
	}

}
