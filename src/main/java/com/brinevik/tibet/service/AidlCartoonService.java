/*
 * Bound service whose onBind sets itself as context and channel 2, then returns its
 * CartoonPluginBinder.
 */
package com.brinevik.tibet.service;

import android.content.Intent;
import android.os.IBinder;

public class AidlCartoonService extends BaseService
{
	private CartoonPluginBinder binder = new CartoonPluginBinder(this);

	@Override
	public IBinder onBind(Intent intent)
	{
		context = this;
		serviceChannel = 2;
		return binder;
	}
}
