package com.melvenia.app.iface;

import android.view.View;

/** 
* @Description: 数据加载失败后重新加载的接口
*/
public interface IDataReload {
	
	/**
	 * 是否使用默认的 加载失败后的view  true:使用默认的  false:不使用默认的
	 * */
	public boolean isUseDefaultView();
	/**
	 * 显示 重新加载 视图
	 * */
	public void showReloadView();
	/**
	 * 重新加载数据的方法
	 * */
	public void reload();
	/**
	 * 添加 重新加载 视图
	 * 参数 view  提示用户加载失败的视图
	 * */
	public void addReloadView(View view);
}
