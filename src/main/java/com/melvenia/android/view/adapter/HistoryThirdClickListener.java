/*
 * Handles a tap on the third cell of a history row, whose entry index is row × 3 + 2 (e.g. row 2
 * gives entry 8). A tap past the list's end does nothing. Otherwise it records the index in
 * HistoryOpusView.currentViewMode, shows a progress dialog, then runs a HistorySyncTask for the
 * entry on the default thread pool.
 */
package com.melvenia.android.view.adapter;

import android.view.View;

import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.view.HistoryOpusView;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.thread.ThreadPools;

final class HistoryThirdClickListener implements View.OnClickListener
{

	final HistoryGridAdapter adapter;
	
	final int position;
	
	HistoryThirdClickListener(HistoryGridAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		int viewPosition = position * 3 + 2;

		if (viewPosition < adapter.arrays.size())
		{
			HistoryOpusView.currentViewMode = viewPosition;
			final HistoryOpusInfoTableDto bean = (HistoryOpusInfoTableDto) adapter.arrays
					.get(viewPosition);

			ProgressDialogHelp.showProgressDialog(adapter.hostContext);

			ThreadPools.executeDefault(new HistorySyncTask(adapter, bean));
		}
	}

}
