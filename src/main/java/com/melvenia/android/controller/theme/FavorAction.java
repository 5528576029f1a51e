/*
 * Toggles the favourite state of the opus. action shows a hint that matches the current state,
 * builds request parameters with a flag and queues a RequestTask on the fragment's logicBase.
 * actionBack forwards the result to the fragment's view only when that view exists.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class FavorAction extends ActionBase<Object, Object> {
	final ThemeDetailFragment fragment;

	public FavorAction(ThemeDetailFragment fragment) {
		super(1114115);
        this.fragment = fragment;
	}

	@Override
    public final void action(final Object arg) {
        boolean selected = fragment.activity.detailInfo.baseInfo.getIsFavor();
        String hint = selected ? "提交取消收藏信息..." : "提交收藏信息...";
        ToastUtils.showShort(fragment.mContext, hint);
        // The flag starts as "0" and becomes "1" only when baseInfo says the opus is not yet a
        // favourite. For example, getIsFavor false yields {channelId, opusId, "1", extraParam},
        // while true keeps "0".
        String flag = "0";
        String[] params = new String[] { fragment.channelId, fragment.opusId, flag,
                fragment.extraParam };

        if (null != fragment.activity.detailInfo) {
            if (null != fragment.activity.detailInfo.baseInfo) {
                if (!fragment.activity.detailInfo.baseInfo.getIsFavor()) {
                    flag = "1";
                    // params[2] is set directly because the array already holds the old value of
                    // flag; changing flag alone would not reach the request.
                    params[2] = flag;
                }
            }

        }
		if (null != fragment.logicBase)
            ThreadPools.executeDefault(new RequestTask(fragment.logicBase, getActionId(), params));
	}

	@Override
    public final void actionBack(final ActionResult<Object> arg) {
        if (fragment.baseView != null) {
            fragment.baseView.response(getActionId(), arg);
        }
	}

}
