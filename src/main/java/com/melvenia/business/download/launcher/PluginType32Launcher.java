/*
 * Builds a new Intent for the plugin chosen by prepareTarget, with content, position, channel and
 * URL extras plus a provider code derived from the channel, then starts it. Besides the inherited
 * key constants, it writes literal keys such as "nextContentId", "isOnline", "page" and
 * "provider". Offline, no next content id is written at all.
 */
package com.melvenia.business.download.launcher;

import android.content.Context;
import android.content.Intent;

import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.api.ChannelCategory;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.business.launcher.PluginLauncher;

public final class PluginType32Launcher extends PluginLauncher
{
	@Override
	public void startPlugin(Context actcontext, // 启动界面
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
		// A fresh Intent is built each call, so extras from earlier launches do not carry over.
		prepareTarget(  actcontext,authresult.pluginType	, isonline);

		Intent intent = new Intent();
		// Relies on the prepareTarget call above having set pluginPackage and pluginClass.
		intent.setClassName(pluginPackage,pluginClass);

		// Sent as isOnline; true only when the network state is ONLINE, regardless of the next
		// content id.
		boolean can_start_preloading = false;

		if( NetworkState.ONLINE ==networkstate )
		{
			String nextcontentid = authresult.nextContentId ;
			can_start_preloading = true ;

			if( ( null != nextcontentid ) && (! "".equals(nextcontentid) ))
			{
				// Trimmed before sending, so " c2 " goes out as "c2".
				intent.putExtra("nextContentId", nextcontentid.trim() );
			}
			else
			{
				intent.putExtra("nextContentId", "" );
			}

		}

		intent.putExtra(keyQuality, quailty);

		intent.putExtra(keyContentId, contentid);


	 // A non-numeric start parameter is skipped, so "page" is simply left out.
	 if (null != startParam && !"".equals(startParam))    
  {    
      	try    
      	{         
      		// Only a full parse writes "page": "7" gives page 7, while "7b" throws and is caught
      		// by the broader Exception catch.
      		int param = Integer.parseInt(startParam);         
      		intent.putExtra("page", param);      
      	}   
      	catch (Exception e)  
      {
      	// 非数字时不传page
      }
   }
	
		intent.putExtra(keyChannelId, channelid);
		intent.putExtra(keyOpusId, opsuid);
		intent.putExtra(keyOpusName,opusname);

		intent.putExtra("isOnline",can_start_preloading);

		// A null URL goes out as a null extra.
		intent.putExtra( keyUrl, authresult.url );

		// Defaults to 1, so any channel other than ORIGINAL gets provider 1.
		int  providertype  = 1 ;

		if( channelid ==  ChannelCategory.CARTOON.getId() )
		{
			providertype =   1 ;
		}
		else if(  channelid ==  ChannelCategory.ORIGINAL.getId() )
		{
			providertype =  2 ;
		}

		// The ORIGINAL channel id sends provider 2; the CARTOON id and all other ids send 1.
		intent.putExtra("provider", providertype );

		actcontext.startActivity(intent);

	}

}
