package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.BaseListBean;
import com.melvenia.android.model.bean.plugin.PluginInfo;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.HttpEntity;

/**
 * 插件
 */
public interface PluginDao2 {

    /**
     * 下载插件
     * @param downLoadUrl 下载地址
     * @param requestType 请求类型
     * @param params 参数
     * @return
     */
    public HttpEntity getConnect(String downLoadUrl, int requestType, HashMap<String, String> params) ;

    /**
     * The params string is sent as given; the result lists the plugins available for the bracket.
     */
    public BaseListBean<PluginInfo> getBracketPluginList(String params)throws IOException;
}
