/*
 * Click handler for the About screen's back button; it finishes the activity held by the given
 * SettingAboutView.
 */
package com.melvenia.android.view;

import android.view.View;

final class AboutBackClickListener implements View.OnClickListener {
    final SettingAboutView aboutView;

    AboutBackClickListener(SettingAboutView aboutView) {
        super();
        this.aboutView = aboutView;
    }

    @Override
    public final void onClick(View view) {
        aboutView.activity.finish();
    }
}
