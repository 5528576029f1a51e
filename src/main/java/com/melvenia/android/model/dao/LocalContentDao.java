package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.local.ContentIndexInfo;
import com.melvenia.android.model.bean.local.HistoryOpusInfo;

import java.io.IOException;

/**
 * 本地作品信息
 */
public interface LocalContentDao {
    /**
     * 本地更新-内容索引
     */
    BasePagingBean<ContentIndexInfo> updateContentIndex(String version) throws IOException;

    /**
     * 本地更新-历史所有作品信息
     */
    BasePagingBean<HistoryOpusInfo> updateLocal(String version) throws IOException;
}
