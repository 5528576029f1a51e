/*
 * Forwards a tap on a downloading-list row to the adapter's callback, which must be a
 * LocalDownloadView, passing along the row position captured when getView bound the row.
 */
package com.melvenia.android.view.adapter;

import android.view.View;

import com.melvenia.android.view.LocalDownloadView;

final class DownloadItemClickListener implements View.OnClickListener
{

	final DownloadingListAdapter adapter;
	
	final int position;
	
	DownloadItemClickListener(DownloadingListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		LocalDownloadView view = (LocalDownloadView) adapter.callback;
		view.onItemClick(v, this.position);
	}

}
