/*
 * Confirm button of the plugin dialog: it closes the dialog, keeps the opus in selectedOpus,
 * clears loading and requests action 10000, so that after login RefreshCallback replays action 2
 * for this opus.
 */
package com.melvenia.android.controller.local;

import android.view.View;

import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.log.ViewActionParam;

/**
 * 确认按钮
 */
final class PluginConfirmListener implements View.OnClickListener {
	final OpusClickAction outer;
	final HistoryOpusInfoTableDto opus;
	
	PluginConfirmListener(OpusClickAction outer, HistoryOpusInfoTableDto opus) {
		this.outer = outer;
		this.opus = opus;
	}

	@Override
	public void onClick(View v) {
		outer.fragment.confirmDialog.dismissDialog();
		outer.fragment.selectedOpus = opus;
		outer.fragment.loading = false;
		outer.fragment.viewAction(10000, ViewActionParam.getInstance(null, false));
	}

}
