/*
 * Opens the consumption records screen from the order flow. It first tells the purchase listener
 * the purchase was cancelled, then starts MyConsumeActivity from the current activity context, and
 * finally closes the order dialog through PurchaseFlow.
 */
package com.melvenia.business.purchase;

import android.content.Intent;
import android.view.View;

import com.melvenia.android.controller.MyConsumeActivity;
import com.melvenia.app.CmdmApplication;

final class ConsumeClickListener implements View.OnClickListener {
	final PurchaseFlow manager;
	final PurchaseListener listener;

	ConsumeClickListener(PurchaseFlow manager, PurchaseListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	public final void onClick(View v) {
		// 打开我的消费记录
		if (listener != null) {
			// A null listener is allowed; the screen still opens and the dialog still closes.
			listener.onCancel();
		}
		Intent intent = new Intent(CmdmApplication.getInstance()
				.getCurrentActivityContext(), MyConsumeActivity.class);
		CmdmApplication.getInstance().getCurrentActivityContext()
				.startActivity(intent);

		manager.dismissOrderDialog();
	}
}
