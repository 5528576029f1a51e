/*
 * Shows a floating letter for the contact at the top of the list while it scrolls. Each call takes
 * the first character of that contact's pinyin name. It reveals the overlay if it is hidden and
 * the letter changed, then sets the uppercased letter.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AbsListView;

import com.melvenia.android.model.bean.coloredComic.People;

final class ContactScrollListener implements AbsListView.OnScrollListener {
	final ContactSelectView owner;
	
	ContactScrollListener(ContactSelectView contactSelectView) {
		owner = contactSelectView;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView arg0, int arg1) {
		
	}
	
	@Override
	public final void onScroll(AbsListView arg0, int firstVisibleItem, int arg2,
			int arg3) {
		if (owner.positionView != null) {
			// Assumes every list item is a People with a non-empty pinyin name.
			People people = (People)owner.listView.getItemAtPosition(firstVisibleItem);
	        char issuer = people.getNamePinyin().charAt(0);
	        if (!owner.positionShown && issuer != owner.lastLetter) {
	            owner.positionShown = true;    
	            owner.positionView.setVisibility(View.VISIBLE);  
	        }
	        
	        owner.positionView.setText(Character.valueOf(issuer).toString().toUpperCase());

	        // Removing the pending hide task first means the overlay hides 2000 ms after the most
	        // recent scroll call, not the first.
	        owner.handler.removeCallbacks(owner.hidePositionTask);
	        owner.handler.postDelayed(owner.hidePositionTask, 2000);
	        
	        // Kept so the next call can tell whether the top letter changed.
	        owner.lastLetter = issuer;
		}
	}
}
