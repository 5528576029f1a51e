/*
 * Runnable that carries a snapshot of one play report's arguments from a binder call to a worker
 * thread, where it passes them to BaseService.logOnlinePlay.
 */
package com.brinevik.tibet.service;

/**
 * Reports a play of the plugin in the quality log, off the binder thread.
 */
final class ReportTask implements Runnable
{
	final BaseService service;
	final int channelId;
	final String opusId;
	final String opusName;
	final String contentId;
	final String contentName;
	final boolean isOnline;
	final int serviceChannel;

	ReportTask(BaseService service, int channelId, String opusId, String opusName, String contentId,
			String contentName, boolean isOnline, int serviceChannel)
	{
		this.service = service;
		this.channelId = channelId;
		this.opusId = opusId;
		this.opusName = opusName;
		this.contentId = contentId;
		this.contentName = contentName;
		this.isOnline = isOnline;
		this.serviceChannel = serviceChannel;
	}

	@Override
	public final void run()
	{
		// Any return value of the log call is dropped, because nothing waits on this task.
		BaseService.logOnlinePlay(channelId, opusId, contentId, isOnline, serviceChannel);
	}
}
