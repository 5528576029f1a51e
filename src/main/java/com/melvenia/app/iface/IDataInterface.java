package com.melvenia.app.iface;

/** 
* @Description: 数据加载接口
*/
public interface IDataInterface {
	
	/**
	 * 获取 数据
	 * 参数 params   params[0] : 显示的progressbar的位置
	 * 返回boolean  加载数据是否成功  成功  为true, 反之 为false
	 * */
	public boolean handleData(String... params);
	/**
	 * 数据加载成功
	 * */
	public void handleResult();
	/**
	 * 数据加载失败
	 * */
	public void handleException();
}
