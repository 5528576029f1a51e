/*
 * Repeated check that links a foreground-package test to the service's shared state. Each run
 * stores the result in service.networkAvailable, and once that result is true it posts the bundle
 * to service.handler.
 */
package com.brinevik.tibet.service;

import android.os.Bundle;
import android.os.Message;

import com.melvenia.api.util.PackageUtils;
import com.melvenia.app.CmdmApplication;

import java.util.TimerTask;

/**
 * Polls until the app's own package is on top, then stops the timer and sends code 11 with the
 * playback bundle.
 */
final class ActivityCheckTask extends TimerTask
{
	final BaseService service;
	final Bundle data;

	ActivityCheckTask(BaseService service, Bundle data)
	{
		this.service = service;
		this.data = data;
	}

	@Override
	public final void run()
	{
		service.networkAvailable = PackageUtils.isPackageOnTop(CmdmApplication.getInstance()
				.getCurrentActivityContext(), service.networkType);
		if (service.networkAvailable)
		{
			// The timer is stopped before the message is sent, so one match posts the bundle once.
			BaseService.cancelProgressTimer(service);
			Message message = service.handler.obtainMessage(11);
			message.setData(data);
			message.sendToTarget();
		}
	}
}
