/*
 * Filter that accepts rows whose realDownloadUrl is non-null; an empty string still passes.
 */
package com.melvenia.service.download;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;

public final class DownloadUrlChecker implements DownloadFilter {
	@Override
	public final boolean accept(DownloadingListTableDto item) {
		return item.realDownloadUrl != null;
	}
}
