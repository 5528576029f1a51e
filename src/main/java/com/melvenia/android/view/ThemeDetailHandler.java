/*
 * Handler tied to a ThemeDetailView whose handleMessage only defers to the base Handler, so
 * messages sent to it get no handling of their own.
 */
package com.melvenia.android.view;

import android.os.Handler;
import android.os.Message;

final class ThemeDetailHandler extends Handler {
	final ThemeDetailView owner;
	
	ThemeDetailHandler(ThemeDetailView view) {
		owner = view;
	}
	
	 @Override
     public final void handleMessage(Message msg) {		 
         super.handleMessage(msg);                         
     }
}
