/*
 * 加载 tab 内容的动作，id 为 -10000，在 BaseTabActivity 的 onBaseCreate 中被触发。它用页面的分类节点同步生成 fragment 列表，以 code
 * 为 0 的结果交给 baseView 去展示。
 */
package com.melvenia.android.controller.base;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.log.LogBusinessModulesEnum;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLog;
import com.brinevik.framwork.ActionResult;

import java.util.ArrayList;

final class FragmentsLoadAction extends ActionBase {
	final BaseTabActivity activity;

	@Override
	@OperatorLog(businessModule = LogBusinessModulesEnum.CARTOON, channelEnum = LogChannelEnum.CARTOON, moveActionEnum = LogMoveActionEnum.JUMPTOPAGE)
	public final void action(Object t) {
		// 子类没有重写 getFragements 时得到 null，baseView 收到的 data 也是 null。
		ArrayList fragments = activity.getFragements(activity.getContext(),
				activity.firstNodeList, null);
		ActionResult ar = new ActionResult(0, fragments);
		activity.baseView.response(getActionId(), ar);
	}

	@Override
	public final void actionBack(ActionResult acRes) {
		// 异步结果原样转交 baseView，与 action 用的是同一个 actionId。
		activity.baseView.response(getActionId(), acRes);
	}

	FragmentsLoadAction(BaseTabActivity activity) {
		super(-10000);
		this.activity = activity;
	}
}
