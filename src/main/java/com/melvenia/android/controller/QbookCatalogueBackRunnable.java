/*
 * Posted for the QBOOK channel after CatalogueRepository saves catalogue items; run delivers that
 * result to CatalogueListAction.actionBack on the handler's thread.
 */
package com.melvenia.android.controller;

import com.brinevik.framwork.ActionResult;

final class QbookCatalogueBackRunnable implements Runnable {
	final CatalogueQueryRunnable task;
	final ActionResult result;

	QbookCatalogueBackRunnable(CatalogueQueryRunnable task, ActionResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		this.task.action.actionBack(this.result);
	}
}
