/*
 * Handler that acts on the order-check codes. Code 1 opens the selected item. Code 2 asks the user
 * to confirm buying it, and confirming opens it. Code 3 shows the error text stored under "msg".
 */
package com.melvenia.android.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.api.enums.PromptType;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.tibet.R;

class PurchaseCheckHandler extends Handler {
	final LocalDownloadView owner;
	 PurchaseCheckHandler(LocalDownloadView parent) {
		// The no-argument Handler binds to the creating thread's Looper, so handleMessage runs on
		// that thread.
		super();
		owner = parent;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				owner.openContent(owner.selectedItem);
				break;
			case 2:
				PurchaseConfirmClickListener confirmListener = new PurchaseConfirmClickListener(this);
				// The confirm button runs PurchaseConfirmClickListener, and cancel has no
				// listener, so cancelling only closes the prompt.
				owner.downloadDialog = new ConfirmDialog(owner.mContext, PromptType.NOTIFICATION, "您使用的账号未购买该话作品，无法进行观看，确认进行购买观看？", owner.mContext.getString(R.string.txt_btn_confirm), confirmListener, owner.mContext.getString(R.string.txt_btn_cancel), null);
				owner.downloadDialog.showDialog();
				break;
			case 3:
				Bundle bundle = msg.getData();
				ToastUtils.showShort(owner.mContext, bundle.getString("msg"));
				break;
		}
		
		// The progress dialog is dismissed after every message, including codes outside 1 to 3.
		ProgressDialogHelp.dismissProgressDialog();
    }
}
