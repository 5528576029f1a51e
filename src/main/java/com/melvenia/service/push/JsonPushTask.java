/*
 * Parses one JSON payload into a PushInfoItem with the notifier's shared mapper and posts a
 * notification for it. The item's enterPage decides where a tap leads: a viewer for wapUrl, the
 * init activity, or the main or init activity depending on PushService.showMainPage. On a parse or
 * I/O failure the stack trace is printed and no notification is shown.
 */
package com.melvenia.service.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.melvenia.android.controller.InitActivity;
import com.melvenia.android.controller.MainActivity;
import com.melvenia.android.model.bean.setting.PushInfoItem;
import com.melvenia.api.enums.EntryPoint;
import com.brinevik.tibet.R;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

final class JsonPushTask implements Runnable {

	JsonPushNotifier owner;

	String json;

	public JsonPushTask(JsonPushNotifier owner, String json) {
		this.owner = owner;
		this.json = json;
	}

	@Override
	public void run() {
		PushInfoItem item = new PushInfoItem();
		try {
			// Relies on JsonPushNotifier.getInstance having run already, so that mapper and
			// appContext are set; the parsed object replaces the empty item created above.
			item = JsonPushNotifier.mapper.readValue(json, PushInfoItem.class);
			if (item != null && !"".equals(item)) {
				Notification notification = new Notification();
				notification.flags |= Notification.FLAG_SHOW_LIGHTS;
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				/* 调用声音,振动等 */
				notification.defaults = Notification.DEFAULT_ALL;
				/* 设置状态栏上的提示图标 */
				notification.icon = R.drawable.icon;

				/* 设置notification发生时间 */
				notification.when = System.currentTimeMillis();

				Intent intent = null;
				if(item.enterPage == EntryPoint.intoWap.getValue() && item.wapUrl != null){
					intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					// An intoWap item without a wapUrl falls through to opening the app, since
					// Uri.parse cannot take null.
					intent.setData(Uri.parse(item.wapUrl));
				}else if(item.enterPage == EntryPoint.intoApp.getValue()){
					intent = new Intent(JsonPushNotifier.appContext, InitActivity.class);
				}else{
					if (PushService.showMainPage) {
						intent = new Intent(JsonPushNotifier.appContext, MainActivity.class);
					} else {
						intent = new Intent(JsonPushNotifier.appContext, InitActivity.class);
					}
				}
				
				// NEW_TASK is needed because the activity is started from an application context
				// rather than from an activity; CLEAR_TOP brings an existing instance of the
				// target screen to the front.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

				// The from_notification flag and the item fields below travel as extras so the
				// opened screen can tell it came from a push and which content to show.
				intent.putExtra("from_notification", true);
				intent.putExtra("info", item.info);

				intent.putExtra("page", item.enterPage);
				intent.putExtra("channelId", item.channelId);
				intent.putExtra("tibetChannelId", item.tibetChannelId);
				intent.putExtra("opusId", item.opusId);
				intent.putExtra("opusName", item.opusName);
				intent.putExtra("opusUrl", item.opusUrl);
				intent.putExtra("opusDesc", item.opusDesc);
				intent.putExtra("wapUrl", item.wapUrl);
				
				String PushHelp = "pushHelp " + "feature_id:" + item.opusId + "," + "feature_img_url:" + item.opusUrl
										+ "," + "feature_name:" + item.opusName + "," + "subjectDesc:" + item.opusDesc;
				
				// The notification's hash code serves as both the PendingIntent request code and
				// the notification id. Separate pushes therefore post separate notifications
				// unless two hashes coincide. On a matching request code, FLAG_UPDATE_CURRENT
				// replaces the extras.
				PendingIntent pendingIntent = PendingIntent.getActivity(JsonPushNotifier.appContext,
						notification.hashCode(),
						intent, PendingIntent.FLAG_UPDATE_CURRENT);

				notification.setLatestEventInfo(JsonPushNotifier.appContext, item.title, item.info, pendingIntent);
				
				owner.notificationManager.notify(notification.hashCode(), notification);
				
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
