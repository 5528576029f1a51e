package com.melvenia.android.model.dao;

import java.io.IOException;

/**
 * 获取baseinfo数据
 */
public interface BaseInfoDao {

    /**
     * 获取baseinfo数据
     * @param baseinfoParams
     * @return
     * @throws IOException
     */
    public <T>T getBaseInfo(String baseinfoParams)throws IOException;
}
