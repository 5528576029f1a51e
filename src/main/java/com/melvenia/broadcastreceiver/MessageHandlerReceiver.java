/*
 * Reacts to notice broadcasts by reading the type and id extras, then stopping early when the
 * matching setting is off. Otherwise it fetches notice data on the default pool and hands it to a
 * NoticeHandler as a Message. Type 1 fetches subscription notices for the current user, and type 2
 * fetches one notice by id. The receiver's fields double as shared state that NoticeHandler reads
 * and writes when building notifications.
 */
package com.melvenia.broadcastreceiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melvenia.android.model.contract.NoticeService;
import com.melvenia.android.model.service.LoginModel;
import com.melvenia.android.model.service.NoticeRepository;
import com.melvenia.common.state.NetworkState;
import com.melvenia.app.CmdmApplication;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.util.NetworkType;
import com.brinevik.framwork.util.NetworkUtil;
import com.brinevik.framwork.util.PrefsUtil;

public class MessageHandlerReceiver extends BroadcastReceiver {
	/**
	 * NoticeHandler uses this value as the notification id for type 2 notices.
	 */
	int pollInterval = 1000;
	int notificationId = 0;
	int notificationType = 0;
	int statusCode = 0;

	NoticeService notificationService;
	Context context;
	Intent intent;
	PendingIntent pendingIntent;

	Handler handler = new NoticeHandler(this);

	@Override
	public void onReceive(Context context, Intent intent) {

		this.context = context;

		notificationType = intent.getIntExtra("type", 0);
		notificationId = intent.getIntExtra("id", 0);
		
		// Both preferences default to true when unset, so notices go ahead unless the user has
		// turned them off.
		boolean isSystemNotifyOpen = PrefsUtil.getBooleanPrefOr(context,"is_system_notify","is_system_notify_key",true);
		//系统通知未开启时,不进行后续操作
		if(notificationType == 2){
			if(!isSystemNotifyOpen){
				return ;
			}
		}
		
		boolean isPushNotifyOpen = PrefsUtil.getBooleanPrefOr(this.context,"is_push_notify","is_push_notify_key",true);
		//如果未开启新通知推送,不进行后续操作
		if(notificationType == 1){
			if(!isPushNotifyOpen){
				return ;
			}
		}

		if (NetworkState.getNetworkType2().equals(NetworkType.NONE)){
			NetworkUtil.getCurrentNetworkType();
		}

		notificationService = new NoticeRepository(this.context);

		//新通知类型且isNoticeEnabled()为真时，不进行后续操作
		if((notificationType == 1 && notificationService.isNoticeEnabled())){
			return;
		}

		ThreadPools.executeDefault(new Runnable(){

			@Override
			public final void run() 
			{
				try {
					Message msg = handler.obtainMessage();
					new LoginModel();

					String mCurrentUserId = PrefsUtil.getStringPref(CmdmApplication.getInstance(), "userinfo", "userid");
					// A missing user id becomes an empty string before it is passed to the fetch.
					if(mCurrentUserId == null)
						mCurrentUserId = "";

					// For any other type, msg.what keeps its obtained value, and the handler's
					// default branch ignores the message.
					if (notificationType == 1){
						msg.what = 1048577;

						msg.obj = notificationService.getSubscriptionNotice(mCurrentUserId);

					}else if(notificationType == 2){
						msg.what = 1048578;

						msg.obj = notificationService.getNotice(notificationId+"", mCurrentUserId);
					}

					handler.sendMessage(msg);

				}catch (Exception exception) {
					// A failed fetch is only printed, and no message is sent.
					exception.printStackTrace();
				}

			}	

		});

	}

}
