/*
 * Action 49 requests the fragment's default work list. Its flag must be an Integer, which is
 * passed to getOpusIds as the page size; a null flag sends no request. The request runs on the
 * default pool, and actionBack hands the result to the fragment's view.
 */
package com.melvenia.tibet;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final public class ViewAction extends ActionBase {
	@OperatorLogKey
	public String operatorKey = "";
	final TibetFragment fragment;
	
	public ViewAction(TibetFragment fragment) {
		super(49);
		this.fragment = fragment;
	}

	@LogMoveAction(moveAction = LogMoveActionEnum.View)
	@Override
	public final void action(Object flg) {
		if (flg != null) {
			ThreadPools.executeDefault(new RequestTask( fragment.logicBase, getActionId(), fragment.getOpusIds(((Integer) flg).intValue())));
		}
	}

	@Override
	public final void actionBack(ActionResult data) {
		fragment.baseView.response(getActionId(), data);
	}
}
