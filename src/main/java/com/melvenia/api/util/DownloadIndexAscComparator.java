/*
 * Orders DownloadingListTableDto objects by ascending indexId for raw-typed sorting. Both
 * arguments are cast, so other types throw ClassCastException.
 */
package com.melvenia.api.util;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;

import java.util.Comparator;

/**
 * 下载列表信息升序比较器
 */
public final class DownloadIndexAscComparator implements Comparator {

    /**
     * 按indexId升序比较两个DownloadingListTableDto
     */
    @Override
    public final int compare(final Object first, final Object second) {
        DownloadingListTableDto firstDto = (DownloadingListTableDto) first;
        DownloadingListTableDto secondDto = (DownloadingListTableDto) second;
        // The difference is negative when the first index is smaller, so 2 - 5 = -3 puts index 2
        // first.
        return firstDto.indexId - secondDto.indexId;
    }

}
