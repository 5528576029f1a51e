/*
 * Removes one contact from a ContactAdapter when its delete button is tapped. It then sends the
 * remaining names through the adapter's Handler and refreshes the list and the dialog.
 */
package com.melvenia.android.view.adapter;

import android.os.Message;
import android.view.View;

import com.melvenia.android.model.bean.coloredComic.PeopleSimple;

final class ContactDeleteListener implements View.OnClickListener {

	final ContactAdapter adapter;
	final PeopleSimple contact;

	ContactDeleteListener(final ContactAdapter adapter,
			final PeopleSimple contact) {
		this.adapter = adapter;
		this.contact = contact;
	}
	@Override
	public final void onClick(final View v) {
		StringBuilder builder = new StringBuilder();
		// Removal is by object, so the tapped contact is removed even if rows have shifted.
		adapter.people.remove(contact);
		final Message msg = adapter.handler.obtainMessage();
		msg.what = 20003;
		final int size = adapter.people.size();
		// Builds a comma-separated list with no trailing comma. Remaining A and B give "A,B", and
		// an empty list gives an empty string.
		for (int i = 0; i < size; i++) {
			final PeopleSimple people = adapter.people.get(i);
			String showName;
			// A contact whose name is the literal 未知 is shown as that literal, a bar and the
			// mobile number.
			if ("未知".equals(people.getName())) {
				showName = "未知|" + people.getMobilenum();
			} else {
				showName = people.getName();
			}
			if (i == size - 1) {
				builder.append(showName);
			} else {
				builder.append(showName).append(",");
			}
		}
		msg.obj = builder.toString();
		adapter.handler.sendMessage(msg);
		adapter.notifyDataSetChanged();
		// With no contacts left the dialog is dismissed, and its title is still updated with the
		// count afterwards.
		if (size == 0) {
			adapter.dialog.dismissDialog();
		}
		// 更新对话框标题
		adapter.dialog.setImageTitle(size);
	}
}
