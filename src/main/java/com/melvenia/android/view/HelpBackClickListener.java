/*
 * Click handler that closes the help screen by finishing the activity held by the given
 * SettingHelpView.
 */
package com.melvenia.android.view;

import android.view.View;

final class HelpBackClickListener implements View.OnClickListener {
    final SettingHelpView helpView;

    HelpBackClickListener(SettingHelpView helpView) {
        super();
        this.helpView = helpView;
    }

    @Override
    public final void onClick(View view) {
        helpView.activity.finish();
    }

}
