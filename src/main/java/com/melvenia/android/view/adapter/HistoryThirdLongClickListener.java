/*
 * For the third cell of a history row (entry row × 3 + 2, e.g. row 2 gives 8), stores the index
 * and entry in HistoryOpusView.currentViewMode and currentOpus. It then returns false, so the view
 * goes on to open its context menu with that selection already recorded.
 */
package com.melvenia.android.view.adapter;

import android.view.View;

import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.view.HistoryOpusView;

final class HistoryThirdLongClickListener implements View.OnLongClickListener
{

	final HistoryGridAdapter adapter;
	
	final int position;
	
	HistoryThirdLongClickListener(HistoryGridAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public boolean onLongClick(View v)
	{
		int viewPosition = position * 3 + 2;
		if (viewPosition >= adapter.arrays.size())
		{
			// Placeholder cell: no entry, so consume the long click without a context menu.
			return true;
		}
		HistoryOpusView.currentViewMode = viewPosition;
		HistoryOpusView.currentOpus = (HistoryOpusInfoTableDto) adapter.arrays
				.get(viewPosition);
		return false;
	}

}
