/*
 * Shows a long toast that names a download item in brackets and adds a localized reason chosen by
 * messageType; the context comes from the notifier's manager.
 */
package com.melvenia.service.download;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.api.ChannelCategory;
import com.melvenia.android.model.bean.download.DownloadItem;
import com.brinevik.tibet.R;

final class DownloadToastTask implements Runnable {
	final AddItemsTask notifier;
	final DownloadItem item;
	final int messageType;

	DownloadToastTask(AddItemsTask notifier, DownloadItem item, int messageType) {
		this.notifier = notifier;
		this.item = item;
		this.messageType = messageType;
	}

	@Override
	public final void run() {
		String contentName = this.item.contentName;
		// Items in the theme channel are named by their opus name rather than their content name.
		if (this.item.channelId == ChannelCategory.THEME.getId()) {
			contentName = this.item.opusName;
		}

		String messagePrefix = "";
		// Only types 1, 3 and 4 build text; any other type leaves the message empty, and the empty
		// toast is still shown.
		switch (this.messageType) {
	
			case 1 :
				messagePrefix = "[" + contentName + "]，" + this.notifier.manager.context.getString(R.string.download_toast_already_have_record);
				break;

			case 4 :
				messagePrefix = "[" + contentName + "]，" + this.notifier.manager.context.getString(R.string.download_toast_storage_have_nospace);
				break;

			case 3 :
				messagePrefix = "[" + contentName + "]，" + this.notifier.manager.context.getString(R.string.download_toast_not_allow_add);
				break;
		}

		ToastUtils.showLong(this.notifier.manager.context, messagePrefix);
	}
}
