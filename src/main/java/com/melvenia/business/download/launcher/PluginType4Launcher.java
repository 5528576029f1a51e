/*
 * Resolves the plugin first through prepareTarget and then through PluginService. It fills the
 * shared launchIntent with content, URL, quality and social-counter extras, and adds network mode
 * and hotspot details before starting the plugin. The network part maps NetworkUtil's current type
 * to a mode string and, on wifi, reports the SSID and whether it is one of two named hotspots.
 * Quality comes from authresult, and the start position is sent as a String.
 */
package com.melvenia.business.download.launcher;

import android.content.Context;

import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.android.model.service.PluginService;
import com.melvenia.app.CmdmApplication;
import com.melvenia.api.QualityLabels;
import com.melvenia.common.state.AppState;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.business.launcher.PluginLauncher;
import com.brinevik.framwork.util.NetworkUtil;

import java.util.Date;

/**
 * 融创动漫启动器
 */
public final class PluginType4Launcher extends PluginLauncher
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
		// The target is looked up here and then looked up again just below with the same
		// arguments; the second lookup overwrites the result only when it finds a plugin.
		prepareTarget( actcontext,authresult.pluginType	, isonline );

		PluginInfo plugininfo = new PluginService(actcontext).findPlugin(isonline, authresult.pluginType);

		if (null != plugininfo)
		{
			// Package and class are replaced together, so they always come from the same lookup.
			pluginPackage = plugininfo.packageName;
			pluginClass   = plugininfo.className;
		}
		
		// launchIntent is reused across calls, so extras not set in this call stay from the
		// previous launch.
		launchIntent.setClassName(pluginPackage, pluginClass);

		boolean islogined = AppState.isLoggedIn();
		// Inverted login state, read at launch time.
		launchIntent.putExtra(keyIsAnonymous, (!islogined));

		launchIntent.putExtra(keyChannelId, channelid);
		launchIntent.putExtra(keyOpusId, opsuid);
		launchIntent.putExtra(keyOpusName, opusname);
		launchIntent.putExtra(keyOpusUrl, opusurl);
		launchIntent.putExtra(keyOpusLocalUrl, opuslocalurl);
		// A null WAP URL becomes ""; the other URLs are passed as they are.
		String opusWapUrl = opuswapurl == null ? "" : opuswapurl;
		launchIntent.putExtra(keyOpusWapUrl, opusWapUrl);
		launchIntent.putExtra(keySumCount,sumcount);
		launchIntent.putExtra(keyContentId, contentid);
		launchIntent.putExtra(keyContentName, authresult.contentName);
		launchIntent.putExtra( keyNextContentId,authresult.nextContentId);
		launchIntent.putExtra(keyUrl, authresult.url);
		launchIntent.putExtra( keyIsOnline,isonline);
		launchIntent.putExtra( keyViewMode,networkstate.getValue());

		// 动漫插件所需参数
		launchIntent.putExtra(keyQuality, authresult.quality);
		launchIntent.putExtra(keyCount , authresult.sumCount);
		launchIntent.putExtra(keyIndexId , authresult.indexId);
		launchIntent.putExtra(keyLaunchTime , new Date().getTime());
		launchIntent.putExtra(keyHasMultipleQuality , authresult.hasOtherQuality);
		launchIntent.putExtra(keyIsFlower , authresult.isFlower);
		launchIntent.putExtra(keyFlowerNum , authresult.flowerNum);
		launchIntent.putExtra(keyIsEgg , authresult.isEgg);
		launchIntent.putExtra(keyEggNum , authresult.eggNum);
		launchIntent.putExtra(keyIsClt , authresult.isClt);
		launchIntent.putExtra(keyCltNum , authresult.cltNum);
		// The next content's quality list and this content's quality list both come straight from
		// authresult.
		launchIntent.putExtra(keyNextContentQualityList , authresult.nextContentQualitList);

		launchIntent.putExtra( keyQualityList, authresult.qualityList);  

		boolean isQualityChosen = QualityLabels.isQualityChosen();

		launchIntent.putExtra( keyIsRemember, isQualityChosen);
		// current值为String类型

		if (null != startParam && !"".equals(startParam))
		{
			// This plugin takes "current" as a String; an empty start parameter becomes "0".
			launchIntent.putExtra(keyCurrent , startParam);
		}
		else
		{  
			launchIntent.putExtra(keyCurrent , "0");
		}

		//网络方式

		int netWorkType;

		// Both start empty, and loginMode stays "" for every network type but wifi, which makes
		// networkSource -1.
		String loginMode="";
		String mode="";

		CmdmApplication.getInstance().getApplicationContext();

		int currentNetworkType= NetworkUtil.getCurrentNetworkType().getValue() ;

		// The codes 1, 2 and 3 map to cmwap, cmnet and wifi; only wifi sets loginMode to the SSID.
		switch( currentNetworkType )
		{
		case   1  :   // cmwap

			mode="cmwap";

			break;

		case    2 :  // cmnet
			mode="cmnet";

			break;

		case    3      :                //  wifi

			mode="wifi";
			// A null SSID gives networkSource 0 rather than -1, because the check below only tests
			// for "" and both name comparisons are false for null.
			loginMode= AppState.getWifiSsid();

			break;

		default:
			// Any other code, including 0, gives "none".
			mode="none";

		break;
		}

		// networkSource is 1 for the SSIDs CMCC or CMCC-EDU, 0 for any other SSID, and -1 when not
		// on wifi or the SSID is empty.
		if( ! ( "".equals(loginMode)) )
		{
			// The match is exact and case-sensitive: "CMCC" gives 1, but "cmcc" gives 0.
			if (  "CMCC".equals(loginMode) || "CMCC-EDU".equals(loginMode) )
			{
				netWorkType=1;
			}
			else
			{
				netWorkType=0;
			}
		}
		else
		{
			netWorkType=-1;
		}

		//网络方式
		launchIntent.putExtra(keyNetworkMode,mode);  
		//网络接入点
		launchIntent.putExtra(keyNetworkSource,netWorkType);  
		// The raw SSID on wifi, or "" otherwise, goes out as the hotspot name.
		launchIntent.putExtra(keyHotspotName,loginMode);

		String extrasLog = "StartRongChuangAnimationPlugin:"+launchIntent.getExtras().toString();

		actcontext.startActivity(launchIntent);

	}

}
