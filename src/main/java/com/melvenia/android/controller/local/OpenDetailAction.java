/*
 * Opens the detail screen for a history entry as action 4. When a login state exists, it may first
 * run action 8 and then starts OpusDetailActivityByOne. Without one, it parks the parameters in
 * pendingParams and requests action 10000, and RefreshCallback replays action 4 after login.
 */
package com.melvenia.android.controller.local;

import android.content.Intent;

import com.melvenia.android.controller.OpusDetailActivityByOne;
import com.melvenia.app.activity.ActionJump;
import com.melvenia.common.state.NetworkState;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.ViewActionParam;

public final class OpenDetailAction extends ActionJump {
	final LocalFragment fragment;
	
	public OpenDetailAction(LocalFragment fragment) {
		super(4);
		
		this.fragment = fragment;
	}
	
	/**
	 * params:channelId,opusId,opusName,isRecommend,viewMode,isUpdate,pluginType
	 */
	@LogMoveAction(Channel = LogChannelEnum.LOCALTION, moveAction = LogMoveActionEnum.JUMPTOPAGE)
	@Override
	public void action(Object data) {
		// Ignores taps while another open is in progress.
		if (fragment.loading)
			return;
		
		String[] params = (String[]) data;
		if (params == null)
			return;
		// Set only after the null check, so a null array never leaves clicks blocked. After the
		// activity starts, the flag stays set until onResume clears it.
		fragment.loading = Boolean.valueOf(true);
		
		// Indexes 3 and 4 hold isRecommend and viewMode as sent by the context menu; if either
		// equals "1", the first branch runs.
		String isMobileHistory = params[3];
		String isOnlineHistory = params[4];
		if (isMobileHistory.equals("1") || isOnlineHistory.equals("1")) {
			if (NetworkState.hasLoginState()) {
				// Index 5 is the isUpdate value; "true" runs QueryAction with the same parameters
				// before the screen opens.
				if (params[5] != null && params[5].equals("true")) {
					fragment.viewAction(8, params);
				}
				
				Intent intent = new Intent();
				intent.setClass(fragment.mContext, OpusDetailActivityByOne.class);
				intent.putExtra("channelId", params[0]);
				intent.putExtra("opusId", params[1]);
				intent.putExtra("opusName", params[2]);
				intent.putExtra("tibetChannelId", fragment.tibetMode);
				fragment.startActivity(intent);
			} else {
				// Parked for RefreshCallback, which clears loading before replaying, so the replay
				// is not dropped by the guard.
				fragment.pendingParams = params;
				fragment.viewAction(10000, ViewActionParam.getInstance(null,true));
			}
		} else {
			// Index 6 is pluginType. For 99 the missing-login case is checked first, but every
			// branch opens the screen when logged in and parks the request otherwise.
			if (params[6] != null && params[6].equals(String.valueOf(99))) {
				if (!NetworkState.hasLoginState()) {
					fragment.pendingParams = params;
					fragment.viewAction(10000, ViewActionParam.getInstance(null,true));
				}
				else {
					if (params[5] != null && params[5].equals("true")) {
						fragment.viewAction(8, params);
					}
					
					Intent intent = new Intent();
					intent.setClass(fragment.mContext, OpusDetailActivityByOne.class);
					intent.putExtra("channelId", params[0]);
					intent.putExtra("opusId", params[1]);
					intent.putExtra("opusName", params[2]);
					intent.putExtra("tibetChannelId", fragment.tibetMode);
					fragment.startActivity(intent);
				}
			} else {
				if (NetworkState.hasLoginState()) {
					if (params[5] != null && params[5].equals("true")) {
						fragment.viewAction(8, params);
					}
					
					Intent intent = new Intent();
					intent.setClass(fragment.mContext, OpusDetailActivityByOne.class);
					intent.putExtra("channelId", params[0]);
					intent.putExtra("opusId", params[1]);
					intent.putExtra("opusName", params[2]);
					intent.putExtra("tibetChannelId", fragment.tibetMode);
					fragment.startActivity(intent);
				} else {
					fragment.pendingParams = params;
					fragment.viewAction(10000, ViewActionParam.getInstance(null,true));
				}
			}
		}
	}
}
