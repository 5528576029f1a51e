package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogue;

import java.io.IOException;

/**
 * 目录相关接口
 */
public interface CatalogueDao {
    /**
     * 获取目录
     * @param opusId 作品id
     * @param lastUpdate 上次更新时间
     * @param minIndex 最小索引
     * @param maxIndex 最大索引
     * @param cacheVersion 缓存版本
     * @return
     * @throws IOException
     */
    public CartoonCatalogue getCatalogueList(int opusId, String lastUpdate, int minIndex, int maxIndex, int reverse, String cacheVersion) throws IOException;

    /**
     * 添加书签
     * @param opusId 作品id
     * @param catalogueName 目录名
     * @param catalogeversion 目录版本
     * @param catalogueid 目录id
     * @param readlen 阅读长度
     * @return
     * @throws IOException
     */
    public BaseBean addMark(int opusId, String catalogueName, String catalogeversion, String catalogueid, String readlen) throws IOException;

}
