/*
 * Talks to the server about plugins. It reads the plugin update list for a kind, hands back raw
 * HTTP entities for file downloads, and offers a generic GET or POST that returns the entity
 * unparsed. Only the list call maps JSON with Jackson; the entity methods leave reading the body
 * to the caller.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.android.model.bean.BaseListBean;
import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.PluginDao2;
import com.melvenia.api.TibetUrls;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.codehaus.jackson.type.TypeReference;

public class PluginDao extends BaseDao implements PluginDao2 {
	@Override
	public BaseListBean<PluginInfo> getBracketPluginList(String pluginKind) throws IOException { 
		// Uses a local address instead of the inherited url field, so this call leaves that field
		// as it was.
		String tmp_url = TibetUrls.pluginUpdateListUrl(pluginKind);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(tmp_url);
		String logMessage = "getBracketPluginList:" + resultValue;
		BaseListBean<PluginInfo> list = mapper.readValue(resultValue,
				new TypeReference<BaseListBean<PluginInfo>>() {});
		return list;
	}
	
	public HttpEntity downloadFile(String fileUrl){
		initHttpClientUtil();
		setHeaderMap();
		// Returns the entity itself, so the caller has to read its content stream.
		return httpClientUtil.getEntity(fileUrl);
	}
	
	public List<PluginInfo> getBeacketInstalledPluginList() {
		return null;
	}


	/**
	 * conType 1 sends a GET that uses params as request headers, and conType 2 sends a POST with
	 * the default headers and params as form fields. Any other value returns null without sending
	 * a request.
	 */
	@Override
	public HttpEntity getConnect(String url, int conType, HashMap<String, String> params) {
		HttpEntity result=null;
		//get操作
		if(conType==1){
			initHttpClientUtil();
			setHeaderMap(params);
			result=httpClientUtil.getEntity(url);
		}
		//post操作
		else if(conType==2){
			initHttpClientUtil();
			setHeaderMap();
			// params must not be null on this path because isEmpty is called on it; an empty map
			// posts no fields.
			if(!params.isEmpty()){
				for(String key :params.keySet()){
					httpClientUtil.addPostParam(key, params.get(key));
				}
			}
			result=httpClientUtil.postEntity(url);
		}
		return result;
		
	}
}
