/*
 * Handles messages posted to the contact picker's handler. On what 1000 it counts the true entries
 * in the adapter's check-state list and shows that total on the confirm button; for example, three
 * ticked rows give "确定(3)".
 */
package com.melvenia.android.view;

import android.os.Handler;
import android.os.Message;

final class ContactHandler extends Handler {
	final ContactSelectView owner;
	ContactHandler(ContactSelectView contactSelectView) {
		owner = contactSelectView;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
        switch (msg.what) {
        case 1000:
            // With no adapter or an empty state list, the button label is left as it was.
            if (owner.adapter != null && owner.adapter.checkedStates != null && owner.adapter.checkedStates.size() > 0) {
                int checkedCount = 0;
                for (int i = 0; i < owner.adapter.checkedStates.size(); i++) {
                    if (owner.adapter.checkedStates.get(i).booleanValue()) {
                    	checkedCount++;
                    }
                }
    			owner.confirmButton.setText("确定("+checkedCount+")");
            }
        // Other message codes do nothing.
        default:
            break;
        }

	}
}
