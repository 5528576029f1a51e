/*
 * Fills the inherited launchIntent with a content's ids, start position and URL, then starts the
 * plugin that prepareTarget chose from the auth result's plugin type. The next content id and the
 * isOnline flag depend only on the network state. The type of the start position depends on the
 * channel. launchIntent is not cleared here, so keys this call skips keep their earlier values.
 */
package com.melvenia.business.download.launcher;

import android.content.Context;

import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.api.ChannelCategory;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.business.launcher.PluginLauncher;

public final class DefaultPluginLauncher extends PluginLauncher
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
		// authresult is dereferenced here, so a null authresult throws before anything is
		// launched.
		prepareTarget(  actcontext,authresult.pluginType	, isonline );
		
		// Uses the pluginPackage and pluginClass left by the prepareTarget call above.
		launchIntent.setClassName(pluginPackage, pluginClass);
		
		// This is sent as the isOnline extra, so it is true whenever the state is ONLINE, even
		// with no next content id.
		boolean nextcontent_can_start_preloading =false;
		if( NetworkState.ONLINE ==networkstate  )
		{
		  // Read only when online; offline, no next id is written, so one from an earlier launch
		  // may remain on the shared intent.
		  String nextcontentid = authresult.nextContentId ; 
		  nextcontent_can_start_preloading =true;
		  // A null or empty next id is sent as "" so the plugin always finds the key when online;
		  // offline the key is not set.
		  if( ( null != nextcontentid ) && (! "".equals(nextcontentid) ))
		  {
			// Trimmed before sending: " c1 " goes out as "c1", and a whitespace-only id passes the
			// empty check and goes out as "".
			launchIntent.putExtra(keyNextContentId,  nextcontentid.trim() ); 
			nextcontent_can_start_preloading =true;
		  }
		  else
		  {
				launchIntent.putExtra(keyNextContentId,  "" ); 
		  }
		}
		
     if (null != startParam && !"".equals(startParam))        
    {     
	        // For the animation channel "current" is passed through as a String; for other
	        // channels it is parsed as an int, and a non-numeric value is sent as -1.
	        if (ChannelCategory.ANIMATION.getId() == channelid)      
	       {            
	    	   launchIntent.putExtra( "current",  startParam);        
	       }        
	        else        
	       {           
	        	int startPos;
	        	try
	        	{
	        		// "3" gives 3, but " 3" with a space throws and is sent as -1.
	        		startPos = Integer.parseInt(startParam);
	        	}
	        	catch (NumberFormatException e)
	        	{
	        		startPos = -1;
	        	}
	        	launchIntent.putExtra("current", startPos);        
	       }   
  }
  else     
		  {
	       // No start parameter means position 0.
	       launchIntent.putExtra("current", 0);      
	      }
	
		// These extras are set whatever the network state, and null strings are stored as null
		// extras.
		launchIntent.putExtra(keyChannelId, channelid);
		launchIntent.putExtra(keyOpusId, opsuid);
				launchIntent.putExtra(keyOpusName, opusname);
				launchIntent.putExtra(keyContentId, contentid);
				launchIntent.putExtra(keyContentName, contentname);
				launchIntent.putExtra( keyQuality, quailty );
				launchIntent.putExtra( keyIsOnline, nextcontent_can_start_preloading );
				// authresult.url is sent as it is, with no null or empty check.
				launchIntent.putExtra( keyUrl, authresult.url );
		
				actcontext.startActivity(launchIntent);
	}
	
}
