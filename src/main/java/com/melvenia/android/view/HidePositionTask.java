/*
 * Hides the contact picker's letter overlay and clears positionShown. ContactScrollListener posts
 * it two seconds after each scroll; if the overlay is already hidden it changes nothing.
 */
package com.melvenia.android.view;

import android.view.View;

final class HidePositionTask implements Runnable {
	final ContactSelectView owner;
	HidePositionTask(ContactSelectView contactSelectView) {
		owner = contactSelectView;
	}
	
	@Override
	public final void run() {
		if(owner.positionShown) {    
            owner.positionShown = false;    
           owner.positionView.setVisibility(View.INVISIBLE);  
        }  
	}
}
