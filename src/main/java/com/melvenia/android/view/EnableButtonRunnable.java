/*
 * Posted by DownloadClickListener with a 2000 ms delay. It re-enables the detail view's look-again
 * button after a tap.
 */
package com.melvenia.android.view;

final class EnableButtonRunnable implements Runnable{

	/** 外部类 **/
	final DownloadClickListener owner;
	
	EnableButtonRunnable(DownloadClickListener downloadClickListener) {
		super();
		this.owner = downloadClickListener;
	}

	public final void run(){
		owner.owner.lookAgainButton.setEnabled(true);
	}
	

}
