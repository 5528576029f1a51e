package com.melvenia.android.model.dao;

/**
 * DAO 标记接口
 */
public interface DaoMarker {
}
