/*
 * Base for launching a plugin: a subclass implements startPlugin and can call prepareTarget to
 * look up the plugin's package and class for the given type and online state and to get a reusable
 * Intent. State is kept in protected fields, so a subclass reads pluginPackage, pluginClass and
 * launchIntent after prepareTarget. It also holds a set of parameter key names.
 */
package com.melvenia.business.launcher;

import android.content.Context;
import android.content.Intent;

import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.android.model.service.PluginService;
import com.melvenia.api.enums.NetworkState;

public abstract class PluginLauncher {
	
	/**
	 * Empty until a lookup succeeds; a failed lookup leaves whatever value was set before.
	 */
	protected String 	pluginPackage=	"";
	protected String 	pluginClass=	"";
	
	/**
	 * Created once by prepareTarget and then kept for this instance, so nothing here clears extras
	 * set on it by an earlier launch.
	 */
	protected Intent		launchIntent =null;

	
	/**
	 * Final, so every subclass gets the same lookup and Intent setup.
	 */
	protected final void prepareTarget( Context actcontext,int pluginType,boolean isonline)
	{
		// A new PluginService is built on each call from the caller's context.
		PluginInfo plugininfo =new PluginService( actcontext ).findPlugin( isonline, pluginType );

		// On a null result the package and class stay at their defaults or at an earlier call's
		// values, so callers should check for empty strings.
		if (plugininfo != null)
		{
			pluginPackage =plugininfo.packageName;
			pluginClass =plugininfo.className ;
		}
		
		// Only the first call creates the Intent.
		if (null == launchIntent)
		{
			launchIntent =   new Intent();
		}
	
	}
	

	/**
	 * Keys are not final, so a subclass can rename a parameter key by reassigning its field.
	 */
	protected String keyIsAnonymous="isAnonymous";//是否匿名帐户
	protected  String keyChannelId="channelId";//频道ID
	protected  String keyOpusId="opusId"; //作品ID
	protected  String keyOpusName="opusName";//作品名称
	protected  String keyOpusUrl="opusUrl";//作品缓存地址
	protected String keyOpusLocalUrl="opusLocalUrl";//本地缓存地址
	protected  String keyOpusWapUrl="opusWapUrl";//WAP缓存地址
	protected  String keySumCount="sumCount";//总集数
	protected  String keyContentId="contentId";//内容ID
	protected  String keyContentName="contentName";//内容名称
	protected String keyNextContentId="nextContentId";//下一个内容id
	protected  String keyUrl="url";//在线播放地址
	protected String keyIsOnline="isOnline";//是否在线
	protected String keyViewMode="viewMode";//查看模式
	protected String keyQuality="quality";//清晰度
	protected String keyCount="count";//总集数
	protected String keyIndexId="indexId";//目录ID
	
// 动漫插件所需参数
	protected String keyLaunchTime = "launchTime"; // "launchTime" 调用插件始间   
	protected String keyHasMultipleQuality ="hasMultipleQuality"; // "hasMultipleQuality" 是否有多清晰度   	
	protected String keyIsFlower = "isFlower"; //"isFlower" 是否鲜花   
	protected String keyFlowerNum = "flowerNum"; //"flowerNum" 鲜花数量   
	protected String keyIsEgg = "isEgg"; //"isEgg" 是否鸡蛋   
	protected String keyEggNum = "eggNum"; //"eggNum" 鸡蛋数量   
	protected String keyIsClt = "isClt"; //"isClt" 是否收藏   
	protected String keyCltNum = "cltNum"; //"cltNum" 收藏总数    
	protected String keyCurrent = "current";  //"current" 当前集数
	protected String keyNetworkMode = "networkMode"; // "networkMode" cmwap、cmnet、wifi等网络方式   
	protected String keyNetworkSource = "networkSource"; // 热点来源   
	protected String keyHotspotName = "hotspotName"; // "hotspotName" 热点名字   
	protected String keyNextContentQualityList = "nextContentQualityList"; // "nextContentQualityList" 下一个内容清晰度列表  
	protected String keyQualityList = "qualityList"; // "qualityList" 清晰度列表
	protected String keyIsRemember = "isRemember"; // "isRemember" 是否记住清晰度


	/**
	 * Each subclass builds its launch from these values.
	 */
	public abstract void startPlugin(  Context actcontext, // 启动界面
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
                                       );
	
}
