/*
 * Forwards a click on the view it is attached to into the owning XListView's startLoadMore.
 */
package com.lansaNia.qbook.view;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
	final XListView	owner;

	FooterClickListener(XListView xListView) {
		owner = xListView;
	}

	@Override
	public final void onClick(View v) {
		owner.startLoadMore();
	}
}
