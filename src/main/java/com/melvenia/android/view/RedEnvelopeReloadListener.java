/*
 * Retry handler: swaps the reload panel for the progress panel and resends action -10000 with the
 * view's saved requestArgs.
 */
package com.melvenia.android.view;

import android.view.View;

final class RedEnvelopeReloadListener implements View.OnClickListener {
    final RedEnvelopeView owner;

    RedEnvelopeReloadListener(RedEnvelopeView view) {
	owner = view;
    }

    @Override
    final public void onClick(View v) {
	owner.reloadLayout.setVisibility(View.GONE);
	owner.progressLayout.setVisibility(View.VISIBLE);
	owner.iCallBack.viewAction(-10000,
		owner.requestArgs);
    }
}
