/*
 * Bound service whose onBind stores itself in context2 and creates a fresh PluginServiceImpl on
 * every bind before returning its DrmPluginBinder. The inherited context and serviceChannel keep
 * their constructor defaults, so the channel stays -1.
 */
package com.brinevik.tibet.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.melvenia.c.a.gateway.PluginGateway;
import com.melvenia.c.a.gateway.impl.PluginServiceImpl;

public class AidlDRMService extends BaseService
{

	private final String logTag = getClass().getSimpleName();
	private DrmPluginBinder binder = new DrmPluginBinder(this);

	Context context2;
	/**
	 * 获取Drm接口管理器
	 */
	PluginGateway drmManager = null;
	int drmState = 0; // 缺省初始化状态
	String drmSessionId = "";
	String drmKey = "";

	@Override
	public IBinder onBind(Intent intent) {
		context2 = this;
		drmManager = new PluginServiceImpl();
		return binder;
	}

}
