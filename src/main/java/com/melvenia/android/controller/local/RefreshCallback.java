/*
 * Resumes whatever was waiting for login, under action id 10000. On a code-0 result it clears
 * loading and handles one parked request, in this order: an online open from saveProgress, the
 * auto-buy state change, then a parked detail request or clicked item. Any other result only
 * clears loading.
 */
package com.melvenia.android.controller.local;

import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.lansaNia.qbook.listener.ListenerHolder;

final class RefreshCallback implements Action {
	final LocalFragment fragment;
	private int actionId;
	
	public RefreshCallback(LocalFragment fragment) {
		this.fragment = fragment;
		this.actionId = 10000;
	}

	@Override
	public int getActionId() {
		return actionId;
	}
	
	@Override
	public void action(Object data) {
		// Calling action directly counts as a successful result.
		this.actionBack(new ActionResult(0, null));
	}

	@Override
	public void actionBack(ActionResult back) {
		if (back != null && back.code == 0) {
			fragment.loading = Boolean.valueOf(false);
			
			if (fragment.pendingDownload) {
				fragment.pendingDownload = false;
				
				fragment.openOnline(fragment.pendingOpusId, fragment.pendingOpusName, fragment.pendingContentId);
			}
			else if (fragment.pendingRefresh) {
				// 登录之后继续自动购买
				fragment.pendingRefresh = false;
				
				ListenerHolder.listener.onStateChanged(true);
			}
			else {
				// pendingParams wins when both fields are set; each replay clears both fields so
				// it runs only once.
				if (fragment.selectedOpus != null && fragment.pendingParams == null) {
					fragment.viewAction(2, fragment.selectedOpus);
					fragment.pendingParams = null;
					fragment.selectedOpus = null;
				} else if (fragment.pendingParams != null) {
					fragment.viewAction(4, fragment.pendingParams);
					fragment.pendingParams = null;
					fragment.selectedOpus = null;
				}
			}
		} else {
			fragment.loading = Boolean.valueOf(false);
		}
	}
}
