package com.melvenia.android.model.dao;

/**
 * 实现静态接口的Dao用此接口区分
 */
public interface ExtendedBaseInfoDao extends BaseInfoDao {

}
