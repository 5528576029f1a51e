/*
 * Closes the group popup if it is still referenced, then passes the group at the tapped position,
 * taken from the list the adapter was built on, to the popup's callback.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.melvenia.android.model.bean.QuickGroupInfo;

final class GroupItemClick implements AdapterView.OnItemClickListener {
	final GroupPopup popup;

	GroupItemClick(GroupPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, final View view,
			final int position, long id) {
		if(popup.popupWindow != null){
			popup.popupWindow.dismiss();
		}
	
		QuickGroupInfo temp=popup.groups.get(position);
		popup.callBack.callBackValue(temp);
	}
}
