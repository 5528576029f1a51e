/*
 * Retry for the detail load: shows the waiting spinner, hides the reload panel and resends action
 * -10000 with no arguments.
 */
package com.melvenia.android.view;

import android.view.View;

final class ThemeReloadClickListener implements View.OnClickListener {
    final ThemeDetailView owner;

    ThemeReloadClickListener(ThemeDetailView view) {
	owner = view;
    }

    @Override
    final public void onClick(View v) {
	owner.waitingLayout.setVisibility(View.VISIBLE);
	owner.reloadLayout.setVisibility(View.GONE);
	owner.iCallBack.viewAction(-10000,
		null);
    }
}
