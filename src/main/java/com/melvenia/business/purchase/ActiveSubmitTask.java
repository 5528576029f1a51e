/*
 * Runs the mark-read service call for the dialog's activity id off the UI thread, then posts the
 * ActionResult to the dialog's handler as msg.obj, with what set to 1.
 */
package com.melvenia.business.purchase;

import android.os.Message;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.service.MySpaceServiceImpl;
import com.brinevik.framwork.ActionResult;

final class ActiveSubmitTask implements Runnable {
	final ActiveDialog dialog;
	ActiveSubmitTask(ActiveDialog dialog) {
		this.dialog = dialog;
	}
	
	public final void run(){
		ActionResult<BaseBean> ar = new MySpaceServiceImpl().markRead(dialog.info.activeId);
		Message msg = new Message();
		msg.obj = ar;
		msg.what = 1;
		dialog.handler.sendMessage(msg);
	}
}
