/*
 * Action 51 loads a channel's works in click order. It takes the channel id, asks the host for the
 * id list with the CLICK sort value, and runs the request on the default pool. actionBack hands
 * the result to the host's view.
 */
package com.melvenia.tibet;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.tibet.code.SortOrder;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class ClickAction extends ActionBase<Object, Object> {
	final TibetFragment host;
	public ClickAction(TibetFragment host) {
		super(51);
		this.host = host;
	}
	
	@Override
	public final void action(Object flg) {
		String channelId = (String)flg;
		ThreadPools.executeDefault(new RequestTask( host.logicBase, getActionId(), host.getOpusIdsByType(channelId, SortOrder.CLICK.getValue())));
	}

	@Override
	public final void actionBack(ActionResult<Object> data) {
		host.baseView.response(getActionId(), data);
	}

}
