/*
 * Starts a plugin activity for content of plugin type 99, targeting the package and class that
 * prepareTarget resolves from authresult.pluginType. A fresh Intent carries the online flag, a
 * fixed view mode, the encrypted user id, the url, channel and content ids, the episode to start
 * at and authresult's content data. An anonymous user's intent is started at once with pack mode
 * 0. For a logged-in user the pack mode is queried on a pool thread, and the main thread then adds
 * Counter.value as the pack mode and starts the activity.
 */
package com.melvenia.business.download.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.android.model.service.PurchaseService;
import com.melvenia.common.state.AppState;
import com.melvenia.common.state.Counter;
import com.melvenia.common.state.UserInfoHolder;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.business.launcher.PluginLauncher;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Encryptor;

public final class PluginType99Launcher extends PluginLauncher
{
	@Override
	public void startPlugin(Context actcontext, // 启动界面  
			boolean isonline, //是否在线
			NetworkState networkstate, // 插件在线/离线状态
			int channelid,
			String opsuid,
			String opusname,
			String contentid,
			String contentname,
			String startparam,
			int quailty,
			String opusurl,
			String opuslocalurl, //离线地址
			String opuswapurl,
			int	   sumcount,
			AuthResult authresult

			) 
	{

		// The result of prepareTarget's launchIntent is not used; this launcher builds a fresh
		// Intent each call, so no extras carry over.
		prepareTarget(  actcontext,authresult.pluginType	, isonline);


		Intent intent = new Intent();

		// pluginPackage and pluginClass are the fields prepareTarget has just set, so it must run
		// first for the target to match authresult.pluginType.
		intent.setClassName(pluginPackage, pluginClass);

		intent.putExtra("isOnline", isonline);

		String onlineLog = "isOnline:"+intent.getBooleanExtra("isOnline", false);

		// The view mode sent is always 0; the networkstate argument is not read.
		intent.putExtra("viewMode", 0);

		// UserInfoHolder.getUserInfo() must not be null here, or the launch fails before any
		// activity starts.
		String userid = UserInfoHolder.getUserInfo().userId;

		// An empty or null user id is sent as ""; only a non-empty id is passed through Encryptor
		// before sending.
		if( (null == userid) || "".equals(userid))
		{
			userid = "";
		}
		else
		{
			String userIdLog = "userId:"+userid;

			// The plugin receives only the encrypted form of a non-empty id under "userId".
			userid = Encryptor.getInstance().encrypt(userid);
		}

		intent.putExtra("userId", userid);

		intent.putExtra("url", authresult.url);

		String urlLog = "url:"+authresult.url;

		intent.putExtra("channelId", channelid);

		String channelLog = "channelId:"+channelid;

		intent.putExtra(keyOpusId, opsuid);

		intent.putExtra(keyOpusName, opusname);

		intent.putExtra(keyContentId, contentid);

		// The content name and next content id come from authresult, not from the contentname
		// argument, which this launcher never reads.
		intent.putExtra(keyContentName, authresult.contentName);

		intent.putExtra(keyNextContentId, authresult.nextContentId);

		boolean islogined = AppState.isLoggedIn();

		// The flag is the inverse of the login state: true means not logged in.
		intent.putExtra(keyIsAnonymous, (!islogined));


                /*
						启动界面获得的集数　如果大于０　则代表从第几集开始播放
						否则从第１集开始播放
				 */
		boolean  isNumeric = (startparam != null && !"".equals(startparam));

		// A non-numeric startparam, or a value of 0 or below, falls back to episode 1,
		// e.g. "3" gives 3 and "0" gives 1.
		if (isNumeric)
		{
			int startPos;
			try
			{
				startPos = Integer.parseInt(startparam);
			}
			catch (NumberFormatException e)
			{
				startPos = -1;
			}

			if (startPos > 0)
			{
				// startPos > 0 means startparam has already parsed, so parsing it again here gives
				// the same value and cannot throw.
				intent.putExtra(keyCurrent, (startparam != null && !"".equals(startparam)) ? Integer.parseInt(startparam) : -1);
			}
			else
			{
				intent.putExtra(keyCurrent, 1);
			}
		}
		else
		{
			intent.putExtra(keyCurrent, 1);
		}


		intent.putExtra("isClt", authresult.isClt);

		//将集数转换成page
		if((startparam != null && !"".equals(startparam)) )
		{
			// The same number is also sent as "page"; a non-numeric value is caught below
			// and no page is sent.
			try
			{
				int param = Integer.parseInt(startparam);

				// Unlike keyCurrent, page keeps the raw number: "0" is sent as page 0 while the
				// episode falls back to 1, and "-2" is sent as page -2.
				intent.putExtra("page", param);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		if (!islogined)
		{
			// Anonymous users get pack mode 0 and fall through to the synchronous start at the
			// end.
			intent.putExtra("packMode", 0);
		}
		else
		{
			// The package mode is a server query: ask it off the UI thread, then launch.
			final Intent launch = intent;
			final Context context = actcontext;
			// The intent and context are captured as finals for the runnables. The activity starts
			// only after this method has returned.
			ThreadPools.executeDefault(new Runnable() {
				public void run() {
					// The call's result is not used; the pack mode sent is whatever Counter.value
					// holds when the posted runnable runs.
					new PurchaseService().getPackageMode();
					// Posting to the main looper keeps putExtra and startActivity on the UI
					// thread, away from the pool thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							launch.putExtra("packMode", Counter.value);
							context.startActivity(launch);
						}
					});
				}
			});
			// Returning here leaves the start to the posted runnable, so the intent is never
			// started twice.
			return;
		}

		String extrasLog = "StartJPCartoonPlugin:"+intent.getExtras().toString();

		// Reached only when no one is logged in.
		actcontext.startActivity(intent);


	}

}
