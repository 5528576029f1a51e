/*
 * Runnable that hands a theme's base info, channel id and opus id to
 * CartoonModelImpl.saveThemeInfo. ThemeDetailView runs it on a new thread after a successful egg
 * reply.
 */
package com.melvenia.android.view;

import com.melvenia.android.model.bean.theme.ThemeBaseInfo;
import com.melvenia.android.model.service.CartoonModelImpl;

final class SaveThemeInfoTask implements Runnable {
	final ThemeDetailView owner;
	final CartoonModelImpl saver;
	final ThemeBaseInfo info;
	final String channelId;
	final String opusId;
	
	SaveThemeInfoTask(ThemeDetailView view, CartoonModelImpl saver, ThemeBaseInfo info,
			String channelId, String opusId) {
		owner = view;
		this.saver = saver;
		this.info = info;
		this.channelId = channelId;
		this.opusId = opusId;
	}
	
	@Override
	public final void run() {
		// channelId must be a decimal integer string; otherwise, including when it is null,
		// Integer.valueOf throws NumberFormatException on the worker thread.
		saver.saveThemeInfo(info,
				Integer.valueOf(channelId), opusId);
	}
}
