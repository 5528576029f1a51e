/*
 * Puts identifiers, URLs, counts, quality, social counters and login state into the shared
 * launchIntent and starts the selected plugin. Unlike DefaultPluginLauncher, every extra is set
 * whatever the network state. The network state goes out as its numeric value under the view-mode
 * key, and isOnline is the caller's flag passed through unchanged.
 */
package com.melvenia.business.download.launcher;

import android.content.Context;

import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.common.state.AppState;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.business.launcher.PluginLauncher;

import java.util.Date;

/**
 * 中科动漫启动器
 */
public final class PluginType2Launcher extends PluginLauncher
{
	@Override
	public final void startPlugin(  Context actcontext, // 启动界面
                                       boolean isonline, //是否在线
                                       NetworkState networkstate,  // 插件在线离线状态
                                       int channelid, 
                                       String opsuid,
                                       String opusname,
                                       String contentid,
                                       String contentname,
                                       String startParam,
                                       int quailty,
                                       String opusurl,
                                       String opuslocalurl,
                                       String opuswapurl,
                                       int sumcount,
                                       AuthResult authresult
			)
	{
		// authresult and networkstate are dereferenced without a null check.
		prepareTarget( actcontext,authresult.pluginType	, isonline );

		// launchIntent is reused across calls, so earlier extras persist unless overwritten.
		launchIntent.setClassName(pluginPackage, pluginClass);

		// Read at launch, so logging in later does not change what the plugin was given.
		boolean islogined = AppState.isLoggedIn();
		// Stored inverted: a logged-in user gets isAnonymous false.
		launchIntent.putExtra(keyIsAnonymous, (!islogined));

		launchIntent.putExtra(keyChannelId, channelid);
		launchIntent.putExtra(keyOpusId, opsuid);
		launchIntent.putExtra(keyOpusName, opusname);
		launchIntent.putExtra(keyOpusUrl, opusurl);
		launchIntent.putExtra(keyOpusLocalUrl, opuslocalurl);
		// Only the WAP URL is turned from null into ""; the plain and local opus URLs may go out
		// as null.
		String opusWapUrl = opuswapurl == null ? "" : opuswapurl;
		launchIntent.putExtra(keyOpusWapUrl, opusWapUrl);
		launchIntent.putExtra(keySumCount,sumcount);
		launchIntent.putExtra(keyContentId, contentid);
		// The content name comes from authresult, not from the contentname parameter.
		launchIntent.putExtra(keyContentName, authresult.contentName);
		// Sent untrimmed and possibly null, unlike DefaultPluginLauncher, which trims it and sends
		// "" for a missing id.
		launchIntent.putExtra( keyNextContentId,authresult.nextContentId);
		launchIntent.putExtra(keyUrl, authresult.url);
		launchIntent.putExtra( keyIsOnline,isonline);
		launchIntent.putExtra( keyViewMode,networkstate.getValue());

		// 动漫插件所需参数
		launchIntent.putExtra(keyQuality, quailty);
		launchIntent.putExtra(keyCount , authresult.sumCount);
		launchIntent.putExtra(keyIndexId , authresult.indexId);
		// Milliseconds since the epoch at the moment the intent is filled.
		launchIntent.putExtra(keyLaunchTime , new Date().getTime());
		launchIntent.putExtra(keyHasMultipleQuality , authresult.hasOtherQuality);
		launchIntent.putExtra(keyIsFlower , authresult.isFlower);
		launchIntent.putExtra(keyFlowerNum , authresult.flowerNum);
		launchIntent.putExtra(keyIsEgg , authresult.isEgg);
		launchIntent.putExtra(keyEggNum , authresult.eggNum);
		launchIntent.putExtra(keyIsClt , authresult.isClt);
		launchIntent.putExtra(keyCltNum , authresult.cltNum);

		//开始界面获得的集数
		if (null != startParam && !"".equals(startParam))
		{
			// A non-numeric startParam is sent as -1.
			int startPos;
			try
			{
				// "5" gives 5, and "5a" throws and gives -1.
				startPos = Integer.parseInt(startParam);
			}
			catch (NumberFormatException e)
			{
				startPos = -1;
			}
			// Written under the literal key "current", while the else branch uses keyCurrent.
			launchIntent.putExtra("current" , startPos);
		}
		else
		{
			// "current" is an int here; an empty start parameter gives 0.
			launchIntent.putExtra(keyCurrent , 0);
		}

		String extrasLog = "StartZhongKeCartoonPlugin:"+launchIntent.getExtras().toString();

		actcontext.startActivity(launchIntent);

	}

}
