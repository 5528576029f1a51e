/*
 * Contract for cartoon content: detail, catalogue and comment fetches, collection and subscription
 * changes, ordering, rating and comment posting. Every method except getCartoonDetailWithDirc
 * wraps its payload in an ActionResult, so callers read data and status from that wrapper. Most
 * ids and paging values travel as strings; fetchCartoonDetailWithDirc and getOpusPage take their
 * page numbers as ints.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.cartoon.AddCommentResult;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogue;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.cartoon.CartoonCommentItem;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfo;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfoWithDirc;
import com.melvenia.android.model.bean.cartoon.OpusMmsThemeInfo;
import com.brinevik.framwork.ActionResult;
import com.brinevik.pluginInterface.AnimationContentCatalogueEntity;
import com.brinevik.pluginInterface.ContentCatalogueEntity;
import com.brinevik.pluginInterface.OpusEntity;

import java.util.ArrayList;

public interface CartoonService {
	/**
	 * Returns the bean directly rather than an ActionResult, unlike fetchCartoonDetailWithDirc.
	 */
	CartoonDetailInfoWithDirc getCartoonDetailWithDirc(String dircId); 

	ActionResult<BaseBean> collectCartoon(String userId,String contentId, String channelId);

	
	/**
	 * Unlike postTopicComment, this call carries a user id, content type and int tag, and returns
	 * an AddCommentResult rather than a plain BaseBean.
	 */
	ActionResult<AddCommentResult> postComment(String userId, String contentType, String contentId, int tag, String comment);

	ActionResult<BaseBean> postTopicComment(String featureId, String comment);

	ActionResult<BaseBean> orderCartoon(String userId, String contentType, String contentId, String remark, int isBeginner, String payType);

	/**
	 * Paging positions and counts are passed as strings here, while fetchCartoonDetailWithDirc takes them as
	 * ints.
	 */
	ActionResult<BasePagingBean<ContentCatalogueEntity>> getCatalogueEntries(String userId,String contentType,String sort,String fromIndex,String requestCount);

	/**
	 * Same paging arguments as getCatalogueEntries plus a channel id, but it returns a
	 * CartoonCatalogue instead of a paging bean of entries.
	 */
	ActionResult<CartoonCatalogue> getCartoonCatalogue(String userId,String contentType,String sort,String fromIndex,String requestCount,String channelId);

	/**
	 * Same shape as NovelService.saveCatalogueItem: a user id, one content id and a list,
	 * returning a single CartoonCatalogueItem.
	 */
	ActionResult<CartoonCatalogueItem> saveCatalogueItems(String userId, String contentId, ArrayList<CartoonCatalogueItem> catalogueItems);

	ActionResult<BaseBean> removeCollection(String userId,String contentId,String tibetChannelId);
	

	ActionResult<BaseBean> cancelCartoonSubscription(String userId, 
			                                 String contentId,
			                                String servType);

	/**
	 * Same argument layout as getCatalogueEntries, except that the second string is a content id
	 * where that method takes a content type.
	 */
	ActionResult<BasePagingBean<AnimationContentCatalogueEntity>> getAnimationCatalogue(String userId,String contentId,String sort,String fromIndex,String requestCount);
	
	ActionResult<CartoonDetailInfo> getCartoonInfo(String userId,String contentId);
	
	/**
	 * Takes no paging values, unlike getCommentPage, which adds a page index and count as strings.
	 */
	ActionResult<BasePagingBean<CartoonCommentItem>> getCartoonComments(String userId,String contentId,String contentType);
	
	ActionResult<CartoonDetailInfoWithDirc> fetchCartoonDetailWithDirc(String userId, String opusId, int pageIndex, int pageSize, int sortType, String channelId);
	
	ActionResult<BasePagingBean<CartoonCommentItem>> getCommentPage(String userId, String opusId, String contentType, String pageIndex,String pageCount);

	
	ActionResult<OpusMmsThemeInfo> getOpusThemeInfo(String opusId, String themeVersion);
	
	/**
	 * The score is passed as a string, as in ThemeService.rateTheme.
	 */
	ActionResult<BaseBean> rateCartoon(String opusCode,String comicId,String score);

	/**
	 * Returns the same payload type as fetchCartoonDetailWithDirc and getCartoonDetailAlt, but it
	 * is addressed by channel and directory id, code, version and type, with no user id.
	 */
	public ActionResult<CartoonDetailInfoWithDirc> getDirectoryDetail(String channelId,String dircId,String dircCode,String version,String dircType);

	public ActionResult<BaseBean> deleteComment(String userId,String opusId,String tag);
	
	public ActionResult<BasePagingBean<OpusEntity>> getOpusPage(String opusId, int pageIndex);

	/**
	 * Addressed by a URL rather than by ids.
	 */
	public ActionResult<CartoonDetailInfoWithDirc> getCartoonDetailAlt(String url, String resultType, String catalogueName);
	
	public ActionResult<BaseBean> subscribeCartoon(String contentId,String autoPay,String tibetChannelId);
}
