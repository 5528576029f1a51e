/*
 * Opens one of four screens from the list under R.id.jifenmanbi_list, based on the clicked row.
 * The action is tagged for View logging.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;
import com.brinevik.tibet.R;

final class ManbiListItemAction extends
		ActionJump<Object, Object> {
	
    final ManbiDetailActivity activity;

    @OperatorLogKey
	public String operatorKey;

    public ManbiListItemAction(ManbiDetailActivity activity) {
		super(R.id.jifenmanbi_list);
		this.activity = activity;
		operatorKey = "";
	}

	@Override
	@LogMoveAction(moveAction = LogMoveActionEnum.View)
	public final void action(Object param) {
		// param must be a non-null Integer, because the switch unboxes it.
		Integer position = (Integer) param;
		Intent intent = null;

		// Rows 1 and 2 open the same activity and differ only in the isManBiConsume extra (true or
		// false); row 3 sends key "8".
		switch (position) {
		case 0:
			intent = new Intent(activity, ExchangeActivity.class);
			break;
		case 1:
			intent = new Intent(activity, CoinRecordActivity.class);
			intent.putExtra("isManBiConsume", true);
			break;
		case 2:
			intent = new Intent(activity, CoinRecordActivity.class);
			intent.putExtra("isManBiConsume", false);
			break;
		case 3:
			intent = new Intent(activity, JifenmanbiInfoActivity.class);
			intent.putExtra("key", "8");
			break;
		default:
			break;
		}
		// A position outside 0 to 3 leaves intent null, so nothing starts.
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
