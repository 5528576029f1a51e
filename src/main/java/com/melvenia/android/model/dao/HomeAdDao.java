package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.ad.HomeADDto;

import java.io.IOException;

/**
 * Source of the home screen advertisement data.
 */
public interface HomeAdDao {

	/**
	 * 获取广告信息
	 * @return 广告动画
	 * @throws IOException
	 */
	public HomeADDto getHomeAD() throws IOException;
}
