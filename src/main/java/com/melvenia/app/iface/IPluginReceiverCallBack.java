/*
 * Single no-argument callback; implementers receive no broadcast data through pluginCallBack.
 */
package com.melvenia.app.iface;

/**************************************************
 * 类描述: 接收到插件广播 回调，如安装插件、卸载插件
 **************************************************/
public interface IPluginReceiverCallBack {
	public void pluginCallBack();
}
