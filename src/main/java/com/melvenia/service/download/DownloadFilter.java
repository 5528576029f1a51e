/*
 * Predicate that decides whether a download table row is accepted.
 */
package com.melvenia.service.download;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;

public interface DownloadFilter {
	public boolean accept(DownloadingListTableDto item);
}
