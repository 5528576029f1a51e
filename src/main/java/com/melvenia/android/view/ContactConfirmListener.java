/*
 * Gathers the ticked contacts and returns them to the calling activity. Each ticked row becomes a
 * PeopleSimple holding id, name and mobile number; the list goes back as the "checkItemsSimple"
 * extra with result code 1, then the activity finishes.
 */
package com.melvenia.android.view;

import android.content.Intent;
import android.view.View;

import com.melvenia.android.model.bean.coloredComic.PeopleSimple;

final class ContactConfirmListener implements View.OnClickListener {
	final ContactSelectView owner;
	ContactConfirmListener(ContactSelectView contactSelectView) {
		owner = contactSelectView;
	}

	@Override
	public final void onClick(View arg0) {
	    
	    if (owner.adapter != null) {
            if (owner.checkedItems != null) {
                // Clearing first keeps repeated clicks from adding the same contact twice.
                owner.checkedItems.clear();
            }
            // Rows are matched to contacts by index, so the selection is copied only when the
            // check-state list and the shared people list are the same size; otherwise the list
            // sent back stays empty.
            if (owner.adapter.checkedStates != null && ContactSelectView.people != null && ContactSelectView.people.size() == owner.adapter.checkedStates.size()) {
            	for (int i = 0; i < ContactSelectView.people.size(); i++) {
                    if (owner.adapter.checkedStates.get(i).booleanValue()) {
                    	PeopleSimple p = new PeopleSimple(ContactSelectView.people.get(i).getId(),ContactSelectView.people.get(i).getName(),ContactSelectView.people.get(i).getMobilenum());
                    	owner.checkedItems.add(p);
                    }
                }
            }
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("checkItemsSimple", owner.checkedItems);
        owner.activity.setResult(1, intent);
        owner.activity.finish();
	}
}
