package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.coloredComic.ColoredComicPreview;

import java.io.IOException;

/**
 * 彩漫相关接口
 */
public interface ColoredComicDao2 extends BaseInfoDao {

	/**
	 * 获取彩漫预览信息
	 * @param id 彩漫ID
	 * @param version  手机内缓存信息的版本
	 * @throws IOException
	 */
	public ColoredComicPreview getColoredComicPreview(String id, String version) throws IOException;

	/**
	 * 赠送彩漫
	 * @param opusId 彩漫ID
	 * @param name 赠送名字
	 * @param token 有效性验证token
	 * @throws IOException
	 */
	public BaseBean sendColoredComic(String opusId, String name, String token) throws IOException;

}
