/*
 * Receives the mark-read result on the handler's thread and toasts its message. On success it
 * dismisses the dialog; otherwise it re-enables OK so the user can try again.
 */
package com.melvenia.business.purchase;

import android.os.Handler;
import android.os.Message;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.android.model.bean.BaseBean;
import com.brinevik.framwork.ActionResult;

final class ActiveHandler extends Handler {
	final ActiveDialog dialog;
	
	ActiveHandler(ActiveDialog dialog) {
		this.dialog = dialog;
	}

	public final void handleMessage(Message msg) {
		// msg.obj is taken to be the ActionResult set by ActiveSubmitTask, and msg.what is not
		// checked.
		ActionResult<BaseBean> ar = (ActionResult<BaseBean>) msg.obj;
		ToastUtils.showLong(dialog.context, ar.message);
		if(ar.isSuccess())//点击成功后处理
			dialog.dismiss();
		else{
			dialog.okButton.setEnabled(true);
		}
	}

}
