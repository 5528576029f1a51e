/*
 * Shows the help page: a WebView from the setting_help layout loads the bundled help.html asset on
 * a transparent background. The back button finishes the hosting activity, and clear destroys the
 * WebView when the view is torn down.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.Button;

import com.melvenia.android.controller.setting.SettingHelpActivity;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

public final class SettingHelpView extends BaseView {
    private WebView helpWebView;
    private Button backButton;

    SettingHelpActivity activity;

    public SettingHelpView(Context context1, SettingHelpActivity activity) {
        super(context1);
        this.activity = activity;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.setting_help;
    }

    @Override
    public final void clear() {
        super.clear();
        // The null check covers clear being called before findViews has assigned the WebView.
        if (helpWebView != null) {
            helpWebView.destroy();
        }
    }

    @Override
    protected final void findViews() {
        helpWebView = (WebView) findViewById(R.id.html_webview);
        backButton = ((Button) findViewById(R.id.backButton));
        
        //设置背景色，透明
        helpWebView.setBackgroundColor(0);
        // The page comes from the app's assets folder, so help works without a network.
        helpWebView.loadUrl("file:///android_asset/help.html");
        
    }

    @Override
    protected final void setListensers() {
        backButton.setOnClickListener(new HelpBackClickListener(this));
    }

	@Override
	public final void response(int actionFlag, ActionResult actionResult) {
	}
}
