/*
 * Reload handler that hides the reload panel and asks the callback, with -10000, to fetch the
 * remark again for the view's infoType.
 */
package com.melvenia.android.view;

import android.view.View;

class JifenInfoReloadClickListener implements View.OnClickListener {
	final JifenInfoView owner;
	JifenInfoReloadClickListener(JifenInfoView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {
		owner.reloadLayout.setVisibility(View.GONE);
		owner.iCallBack.viewAction(-10000, owner.infoType);
	}
}
