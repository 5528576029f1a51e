/*
 * Contract for plugins: load the plugin list as an ActionResult, list installed plugins, find one
 * by a boolean flag and service id, look up a name by int, and connect to a plugin class with a
 * connection type and host rule map.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.brinevik.framwork.ActionResult;
import com.brinevik.pluginInterface.ConnectEntity;

import java.util.ArrayList;
import java.util.Map;

public interface PluginRegistry {
	ActionResult<ArrayList<PluginInfo>> loadPluginList();
	
	PluginInfo findPlugin( boolean b, int serviceId);
	
	ConnectEntity connectPlugin( String className, int connectType, Map<?, ?> pluginHostRule );

	String getPluginName( int gyPlugin );

	public ArrayList<PluginInfo> getInstalledPlugins();
	
}
