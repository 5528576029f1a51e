/*
 * Bound service whose onBind sets itself as context and channel 4, then returns one
 * AnimationServiceBinder.
 */
package com.brinevik.tibet.service;

import android.content.Intent;
import android.os.IBinder;

public class AidlAnimationService extends BaseService
{
	private AnimationServiceBinder binder = new AnimationServiceBinder(this);

	@Override
	public IBinder onBind(Intent intent)
	{
		context = this;
		serviceChannel = 4;
		return binder;
	}
}
