package com.melvenia.app.iface;

/** 
* @Description: 频道跳转接口
*/
public interface IChannelChange {
	/**
	 * @param channelId 跳转频道ID
	 * @param params 数据
	 * @param type true表示往后退，false为其它操作
	*/
	public void jumpToChannel(int channelId,Object params,boolean type);
}
