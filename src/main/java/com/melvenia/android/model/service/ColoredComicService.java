/*
 * Forwards comic detail, preview and submission requests to one DAO and wraps each result through
 * ResponseBeanFactory. Each method catches any exception, prints it and returns an ActionResult
 * with code 1, a fixed busy-retry message and null data, so callers see failures as results rather
 * than exceptions.
 */
package com.melvenia.android.model.service;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.coloredComic.ColoredComicDetailInfo;
import com.melvenia.android.model.bean.coloredComic.ColoredComicPreview;
import com.melvenia.android.model.dao.ColoredComicDao2;
import com.melvenia.android.model.dao.httpImpl.ColoredComicDao;
import com.brinevik.framwork.ActionResult;

/**
 * 手绘服务类,用于手绘业务相关操作
 * 
 */
public final class ColoredComicService implements
		com.melvenia.android.model.contract.ColoredComicService {

	/**
	 * Created once in the constructor and shared by all three methods.
	 */
	private ColoredComicDao2 coloredComicDao = null;

	@SuppressWarnings("unused")
	private int pendingId = -1;

	@SuppressWarnings("unused")
	private int pendingPage = -1;

	public ColoredComicService() {
		coloredComicDao = new ColoredComicDao();
	}

	@Override
	public final ActionResult<ColoredComicDetailInfo> fetch(String contentId) {
		try {
			// The result is cast to the detail type, and a ClassCastException from a mismatched
			// type falls into the catch below like any other failure.
			ColoredComicDetailInfo dto = (ColoredComicDetailInfo) coloredComicDao
					.getBaseInfo(contentId);
			return ResponseBeanFactory.createResponseBean(dto, dto);
		} catch (Exception e) {
			e.printStackTrace();
			return new ActionResult<ColoredComicDetailInfo>(1, "网络忙，请稍后重试",
					null);
		}
	}

	@Override
	public final ActionResult<ColoredComicPreview> getColoredComicPreview(
			String contentId, String fileName) {
		try {
			ColoredComicPreview dto = coloredComicDao.getColoredComicPreview(
					contentId, fileName);
			return ResponseBeanFactory.createResponseBean(dto, dto);
		} catch (Exception e) {
			e.printStackTrace();
			return new ActionResult<ColoredComicPreview>(1, "网络忙，请稍后重试",
					null);
		}
	}

	@Override
	public final ActionResult<BaseBean> submitColoredComic(String contentId,
			String id, String request) {
		try {
			// The request string is passed through unchanged, together with contentId and id.
			BaseBean dto = coloredComicDao.sendColoredComic(contentId, id, request);
			return ResponseBeanFactory.createResponseBean(dto, dto);
		} catch (Exception e) {
			e.printStackTrace();
			return new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
		}
	}

}
