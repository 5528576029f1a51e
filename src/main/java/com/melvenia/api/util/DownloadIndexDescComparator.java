/*
 * Orders DownloadingListTableDto objects by descending indexId for raw-typed sorting. Both
 * arguments are cast, so other types throw ClassCastException.
 */
package com.melvenia.api.util;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;

import java.util.Comparator;

/**
 * 下载列表信息降序比较器
 */
public final class DownloadIndexDescComparator implements
        Comparator {

    /**
     * 按indexId降序比较两个DownloadingListTableDto
     */
    @Override
    public final int compare(final Object first,
            final Object second) {
        DownloadingListTableDto firstDto = (DownloadingListTableDto) first;
        // The operands are swapped compared with ascending order, so 5 - 2 = 3 puts index 5 before
        // index 2.
        return ((DownloadingListTableDto) second).indexId - firstDto.indexId;
    }

}
