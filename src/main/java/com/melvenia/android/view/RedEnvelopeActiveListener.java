/*
 * Claim-button handler for RedEnvelopeView: logged-out users trigger action -10003 with a
 * ViewActionParam, and logged-in users trigger the btn_active action.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.common.state.NetworkState;
import com.melvenia.log.ViewActionParam;
import com.brinevik.tibet.R;

final class RedEnvelopeActiveListener implements View.OnClickListener {
    final RedEnvelopeView owner;

    RedEnvelopeActiveListener(RedEnvelopeView view) {
	owner = view;
    }

    @Override
    final public void onClick(View v) {
	if (!NetworkState.isLoggedIn()) {
	    owner.iCallBack.viewAction(-10003,
		    ViewActionParam.getInstance(null, false));
	} else {
	    owner.iCallBack.viewAction(R.id.btn_active, null);
	}
	// Disabled at once in both branches so repeat taps send nothing more; RedEnvelopeView.response
	// decides when it is enabled again.
	owner.activeButton.setEnabled(false);
    }
}
