/*
 * List-row handler that sends the list's view id and the clicked row position to the detail view's
 * callback. For example, a tap on the second row sends 1.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.brinevik.tibet.R;

class JifenListItemClickListener implements AdapterView.OnItemClickListener {
	final JifenDetailView owner;
	JifenListItemClickListener(JifenDetailView parent) {
		owner = parent;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.iCallBack.viewAction(
				R.id.jifenmanbi_list, position);
	}
}
