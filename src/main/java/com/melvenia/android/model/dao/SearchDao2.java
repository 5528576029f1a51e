package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.search.HotKeyList;
import com.melvenia.android.model.bean.search.SearchResult;

import java.io.IOException;

/**
 * 搜索
 *
 */
public interface SearchDao2 {

	/**
	 * 获取热词
	 * @return
	 * @throws IOException
	 */
	public HotKeyList getHotKey() throws IOException;

	/**
	 * 关键词搜索
	 * @param key 搜索数据
	 * @param lastUpdate 更新日期
	 * @param pageNo 页码
	 * @param pageSize 页码长度
	 * @return
	 * @throws IOException
	 */
	public BasePagingBean<SearchResult> search(String key, String lastUpdate, int pageNo, int pageSize) throws IOException;

}
