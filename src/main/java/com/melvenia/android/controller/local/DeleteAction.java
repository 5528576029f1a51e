/*
 * Deletes one history entry off the UI thread as action 3. The String array from the delete
 * confirmation goes to the fragment's request handler on the high-priority pool, and the result
 * reloads the list and shows a toast.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;
import com.brinevik.tibet.R;

public final class DeleteAction extends ActionBase<Object, String> {
	final LocalFragment fragment;

	public DeleteAction(LocalFragment fragment) {
		super(3);
		this.fragment = fragment;
	}
	
	@Override
	public void action(Object data) {
		String[] params = (String[]) data;
		ThreadPools.executeHighPriority(new RequestTask(fragment.logicBase, getActionId(), params));
	}

	@Override
	public void actionBack(ActionResult<String> back) {
		// Code 0 means the delete succeeded, so action 1 reloads the list and the removed entry
		// disappears; any other code only shows the failure toast.
		if (back.code == 0) {
			fragment.viewAction(1, null);
			ToastUtils.showShort(fragment.mContext, fragment.mContext.getString(R.string.local_detele_suc));
		} else
			ToastUtils.showShort(fragment.mContext, fragment.mContext.getString(R.string.local_detele_fail));
	}
}
