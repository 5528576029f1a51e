/*
 * Sends cartoon queries and submissions to the server and turns each response string into a bean.
 * Apart from addBrowsingHistory, every method follows one sequence on inherited state: assign the
 * url field, call initHttpClientUtil then setHeaderMap, hand work to httpClientUtil, and parse the
 * returned string. Queries build url from their arguments with TibetUrls and pass it to a.
 * Submissions take a fixed url, pass a parameter string from TibetUrls to a, then pass url to d.
 * Most results are mapped by the shared Jackson mapper. The three plugin-facing methods instead
 * walk the JSON with org.json and wrap each list element in a plugin entity.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.BasePagingIndexBean;
import com.melvenia.android.model.bean.cartoon.AddCommentResult;
import com.melvenia.android.model.bean.cartoon.BrowsingHistory;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogue;
import com.melvenia.android.model.bean.cartoon.CartoonClass;
import com.melvenia.android.model.bean.cartoon.CartoonCommentItem;
import com.melvenia.android.model.bean.cartoon.CartoonContentInfoBean;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfo;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfoWithDirc;
import com.melvenia.android.model.bean.cartoon.CartoonExternalBean;
import com.melvenia.android.model.bean.cartoon.CartoonIndex;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.cartoon.CartoonRecommendationItem;
import com.melvenia.android.model.bean.cartoon.CartoonSubjectDetail;
import com.melvenia.android.model.bean.cartoon.CartoonSubjectItem;
import com.melvenia.android.model.bean.cartoon.CartoonWholeSubscription;
import com.melvenia.android.model.bean.cartoon.OpusMmsThemeInfo;
import com.melvenia.android.model.bean.topic.TopicDetailInfo;
import com.melvenia.android.model.bean.topic.TopicItemGroup;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.CartoonDao2;
import com.melvenia.api.ComicConstants;
import com.melvenia.api.TibetUrls;
import com.brinevik.pluginInterface.AnimationContentCatalogueEntity;
import com.brinevik.pluginInterface.ContentCatalogueEntity;
import com.brinevik.pluginInterface.OpusEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动漫详情、评论、推荐模块DAO层
 */
public class CartoonDao extends BaseDao implements CartoonDao2 {

	/**
	 * Loads the detail of one opus from a url built from opusId and channelId. Jackson's parsing
	 * exceptions extend IOException, so a malformed response reaches the caller through the
	 * declared IOException.
	 */
	public CartoonDetailInfo getBaseInfo(int opusId, String channelId) throws IOException {

		url = TibetUrls.queryOpusDetailUrl(opusId, channelId);

		// Every request in this class is preceded by initHttpClientUtil and then setHeaderMap, in
		// that order, before httpClientUtil is used; a new method should keep the same pair.
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, CartoonDetailInfo.class);
	}

	/**
	 * Fetches one page of an opus catalogue; menuGroupId, channelId, type, page, size and
	 * orderField all go into the url, and the response maps straight onto CartoonCatalogue.
	 */
	@Override
	public CartoonCatalogue getCatalogueList(int menuGroupId, String channelId, int type, int page, int size,
			String orderField) throws IOException {

		url = TibetUrls.tibetQueryOpusMenuListUrl(menuGroupId, channelId, type, page, size, orderField);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, CartoonCatalogue.class);
	}
	
	/**
	 * Returns plugin ContentCatalogueEntity objects rather than app beans, so it builds them by
	 * hand from org.json nodes instead of using mapper, and it declares JSONException rather than
	 * IOException.
	 */
	@Override
	public BasePagingBean<ContentCatalogueEntity> getCatalogueListForPlugin(int index,
			String orderField,  int menuGroupId, int page, int size) throws JSONException {
		
		// Unlike getCatalogueList, the url puts index and orderField ahead of menuGroupId and adds
		// ComicConstants.pendingPath.
		url = TibetUrls.tibetQueryOpusMenuListUrl(index, orderField, menuGroupId, page, size, ComicConstants.pendingPath);
		
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		// The bean is created before the null check, so a null response still yields a non-null
		// result whose list, resCode and resMsg are left as the bean initialises them.
		BasePagingBean<ContentCatalogueEntity> basePagingBean = new BasePagingBean<ContentCatalogueEntity>();
		if(resultValue!=null){
			ArrayList<ContentCatalogueEntity> catalogueEntitList = new ArrayList<ContentCatalogueEntity>();
		
			JSONObject json = new JSONObject(resultValue);
			
			// getInt and getString throw JSONException when code or msg is absent, and nothing
			// here catches it, so the caller gets the exception instead of a bean.
			basePagingBean.resCode = json.getInt("code");
			basePagingBean.resMsg = json.getString("msg");
			JSONArray jsonArray = json.getJSONArray("list");
			if(jsonArray != null){
				// Elements are converted in array order; a list of three objects gives three
				// entities at indexes 0 to 2. getJSONObject throws if an element is not an object,
				// which abandons the whole page.
				for(int i = 0 ;i<jsonArray.length();i++){
					catalogueEntitList.add(new ContentCatalogueEntity(jsonArray.getJSONObject(i)));
				}
				
				// list is assigned only after every element has been converted, so the bean never
				// carries a partly built list.
				basePagingBean.list = catalogueEntitList;
			}
			
		}
		return basePagingBean;
		
	}
	
	/**
	 * Same url and the same parsing steps as getCatalogueListForPlugin, differing only in wrapping
	 * each element in AnimationContentCatalogueEntity; keep the two in step when the response
	 * layout changes.
	 */
	@Override
	public BasePagingBean<AnimationContentCatalogueEntity> getAnimationCatalogueListForPlugin(int index,
			String orderField,  int menuGroupId, int page, int size) throws JSONException {
		
		url = TibetUrls.tibetQueryOpusMenuListUrl(index, orderField, menuGroupId, page, size, ComicConstants.pendingPath);
		
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		BasePagingBean<AnimationContentCatalogueEntity> basePagingBean = new BasePagingBean<AnimationContentCatalogueEntity>();
		if(resultValue!=null){
			ArrayList<AnimationContentCatalogueEntity> catalogueEntitList = new ArrayList<AnimationContentCatalogueEntity>();
		
			JSONObject json = new JSONObject(resultValue);
			
			basePagingBean.resCode = json.getInt("code");
			basePagingBean.resMsg = json.getString("msg");
			JSONArray jsonArray = json.getJSONArray("list");
			if(jsonArray != null){
				for(int i = 0 ;i<jsonArray.length();i++){
					catalogueEntitList.add(new AnimationContentCatalogueEntity(jsonArray.getJSONObject(i)));
				}
				
				basePagingBean.list = catalogueEntitList;
			}
			
		}
		return basePagingBean;
		
	}

	/**
	 * Fetches detail and a catalogue page in one request: the url carries opusId and channelId
	 * plus type, page, size and orderField, and the result maps onto CartoonDetailInfoWithDirc.
	 */
	@Override
	public CartoonDetailInfoWithDirc getBaseInfoWithDirc(int opusId, String channelId, int type, int page, int size,
			String orderField) throws IOException {

		url = TibetUrls.tibetQueryOpusDetailWithMenuUrl(opusId, channelId, type, page, size, orderField);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, CartoonDetailInfoWithDirc.class);
	}

	/**
	 * size arrives as a String while page is an int; both go to the url builder unchanged.
	 */
	@Override
	public BasePagingBean<CartoonCommentItem> getCommentList(int opusId, String channelId, int type, int page, String size)
			throws IOException {

		url = TibetUrls.tibetQueryCommOpusListUrl(opusId, channelId, type, page, size);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		// The anonymous TypeReference subclass keeps the generic argument at runtime, so Jackson
		// builds CartoonCommentItem elements inside BasePagingBean rather than plain maps.
		return mapper.readValue(resultValue, new TypeReference<BasePagingBean<CartoonCommentItem>>() {
		});
	}

	@Override
	public BasePagingBean<CartoonRecommendationItem> getRecommendationList(int opusType, String opusID)
			throws IOException {

		url = TibetUrls.queryOpusRecomListUrl(opusType, opusID);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		// 忽略响应中的未知字段
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return mapper.readValue(resultValue, new TypeReference<BasePagingBean<CartoonRecommendationItem>>() {
		});
	}

	public BaseBean addBrowsingHistory(String opusID) {
		return null;
	}

	@Override
	public BaseBean addClt(int opusType, String opusName, String opusID) throws IOException {

		// 动漫添加收藏
		url = TibetUrls.tibetFavorSubmitUrl;

		initHttpClientUtil();
		setHeaderMap();
		// Submissions pass their parameters through a and then send to url through d; this
		// ordering is kept in every submit method below, and only the text returned by d is
		// parsed.
		httpClientUtil.a(TibetUrls.channOpusTibetParamsC(opusType, opusName, opusID));
		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, BaseBean.class);
	}

	@Override
	public AddCommentResult addComment(int opusId, String channelId, String comment, int showType, String page)
			throws IOException {
		// The only submit method whose response maps onto its own type, AddCommentResult, instead
		// of BaseBean; comment, showType and page all go into the parameter string.
		url = TibetUrls.tibetCommentSubmitUrl;

		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.commentParams(opusId, channelId, comment, showType, page));
		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, AddCommentResult.class);
	}

	@Override
	public BaseBean addSubjectComment(String fID, String content) throws IOException {

		// Comments on a subject rather than an opus: fID and content go through
		// featureCommentParams and the fixed featureCommentSubmitUrl.
		url = TibetUrls.featureCommentSubmitUrl;

		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.featureCommentParams(fID, content));
		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, BaseBean.class);
	}

	/**
	 * Removes a favourite identified by opus type, name and id, using channOpusTibetParamsD to
	 * match the C builder used by addClt.
	 */
	@Override
	public BaseBean deleteClt(int opusType, String opusName, String opusID) throws IOException {

		// 动漫取消收藏
		url = TibetUrls.tibetCancelOpusFavorUrl;

		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.channOpusTibetParamsD(opusType, opusName, opusID));
		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, BaseBean.class);
	}

	/**
	 * Overload that identifies the favourite by its own id, with a different url and parameter
	 * builder from the three-argument form.
	 */
	public BaseBean deleteClt(int id) throws IOException {

		// 动漫取消收藏
		url = TibetUrls.cancelFavoUrl;

		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.favorIdParams(id));
		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, BaseBean.class);
	}

	@Override
	public BaseBean addMark(int opusType, String opusName, String sceneryID, int showType, int contentId,
			String showUrl) throws IOException {
		// The parameter string is built from six values, including the content id and showUrl of
		// the marked page.
		url = TibetUrls.tibetAddMarkAltUrl;

		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.contentPageQualityParams(opusType, opusName, sceneryID, showType,
				contentId, showUrl));
		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, BaseBean.class);
	}

	/**
	 * Removes a mark by its id through cancelMarkUrl and markIdParams.
	 */
	public BaseBean deleteMark(int id) throws IOException {

		url = TibetUrls.cancelMarkUrl;

		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.markIdParams(id));
		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, BaseBean.class);
	}

	@Override
	public BaseBean addSubscribe(int opusType, String opusID) throws IOException {

		// Subscribing uses channOpusParamsD while deleteSubscribe below uses channOpusParamsE, so
		// the two calls send differently built parameters for the same opusType and opusID.
		url = TibetUrls.subscribeSubmitUrl;

		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.channOpusParamsD(opusType, opusID));
		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, BaseBean.class);
	}

	@Override
	public BaseBean deleteSubscribe(int opusType, String opusID) throws IOException {

		url = TibetUrls.cancelOpusSubscribeUrl;

		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.channOpusParamsE(opusType, opusID));
		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, BaseBean.class);
	}

	/**
	 * Overload that cancels a subscription by its own id, with its own url and parameter builder.
	 */
	public BaseBean deleteSubscribe(int id) throws IOException {

		url = TibetUrls.cancelSubscribeUrl;

		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.subscribeIdParams(id));
		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, BaseBean.class);
	}

	public CartoonClass getClassList(int userType) throws IOException {

		// The class list depends only on userType.
		url = TibetUrls.queryClassListUrl(userType);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, CartoonClass.class);
	}

	/**
	 * Returns BasePagingIndexBean rather than BasePagingBean; getRankList does the same, so
	 * callers of these two read a different paging wrapper.
	 */
	public BasePagingIndexBean<CartoonItem> getClassOpusList(int classID, int userType, int index, String channelID)
			throws IOException {

		url = TibetUrls.queryClassOpusListUrl(classID, userType, index, channelID);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, new TypeReference<BasePagingIndexBean<CartoonItem>>() {
		});
	}

	@Override
	public BasePagingBean<CartoonCommentItem> getSubjectCommentList(String subjectID, int page, int size)
			throws IOException {

		// page and size are ints here, unlike getCommentList where size is a String.
		url = TibetUrls.queryFeatureCommListUrl(subjectID, page, size);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, new TypeReference<BasePagingBean<CartoonCommentItem>>() {
		});
	}

	public CartoonSubjectDetail getSubjectDetailList(String subjectID, int pageNo, int pageSize) throws IOException {

		// Maps the whole page onto CartoonSubjectDetail without a TypeReference, since the target
		// type is not generic.
		url = TibetUrls.queryFeatureDetailUrl(subjectID, pageNo, pageSize);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, CartoonSubjectDetail.class);
	}

	public BasePagingBean<CartoonSubjectItem> getSubjectList(int index, int page) throws IOException {

		// Lists subjects for the given index and page, parsing elements as CartoonSubjectItem.
		url = TibetUrls.queryFeatureListUrl(index, page);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, new TypeReference<BasePagingBean<CartoonSubjectItem>>() {
		});
	}

	public BasePagingBean<CartoonItem> getSubjectOpusList(String subjectID, int pageNo, int pageSize)
			throws IOException {

		// Same subject arguments as getSubjectDetailList but a different url builder, with
		// elements parsed as CartoonItem.
		url = TibetUrls.queryFeatureOpusListUrl(subjectID, pageNo, pageSize);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, new TypeReference<BasePagingBean<CartoonItem>>() {
		});
	}
	
	/*
	 * 获取专题内容列表
	 */
	public TopicDetailInfo getItemSubjectList(String subjectID, int pageNo, int pageSize)
			throws IOException {

		// Uses the same url builder and arguments as getSubjectOpusList; only the target type,
		// TopicDetailInfo, differs, so the same response is read into a different shape.
		url = TibetUrls.queryFeatureOpusListUrl(subjectID, pageNo, pageSize);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);
		return mapper.readValue(resultValue, TopicDetailInfo.class);
	}
	

	public BrowsingHistory getInstantlyWatch(int opusType, String opusId) throws IOException {

		// The quick-watch result is read as a BrowsingHistory bean.
		url = TibetUrls.queryQuickWatchInfoUrl(opusType, opusId);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, BrowsingHistory.class);
	}

	public BasePagingIndexBean<CartoonItem> getRankList(int catalogId, int userType, int page, int istOrRank,
			int pageSize) throws IOException {

		// All five arguments, including istOrRank and pageSize, go into the url; elements are
		// parsed as CartoonItem.
		url = TibetUrls.queryRankOpusListUrl(catalogId, userType, page, istOrRank, pageSize);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, new TypeReference<BasePagingIndexBean<CartoonItem>>() {
		});
	}

	public BasePagingBean<CartoonItem> getNodeOpusList(int nodeType, String nodeID, int pageNo, int pageSize)
			throws IOException {

		// nodeType and nodeID select the node whose opus page is fetched.
		url = TibetUrls.queryNodeOpusListUrl(nodeType, nodeID, pageNo, pageSize);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, new TypeReference<BasePagingBean<CartoonItem>>() {
		});
	}

	public CartoonIndex getIndex(int index) throws IOException {

		// The index page is mapped as one CartoonIndex object.
		url = TibetUrls.queryNewIndexOpusListUrl(index);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, CartoonIndex.class);
	}

	@Override
	public BaseBean addEgg(int opusType, String opusName, String opusID) throws IOException {

		// Same submit flow as addClt, with channOpusTibetParamsE and the egg url.
		url = TibetUrls.tibetEggSubmitUrl;

		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.channOpusTibetParamsE(opusType, opusName, opusID));
		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, BaseBean.class);
	}

	@Override
	public BaseBean addFlower(int opusType, String opusName, String opusID) throws IOException {

		// Same submit flow, with channOpusTibetParamsF and the flower url.
		url = TibetUrls.tibetFlowerSubmitUrl;

		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.channOpusTibetParamsF(opusType, opusName, opusID));
		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, BaseBean.class);
	}

	public BasePagingBean<CartoonItem> getNewOpusList(int sortType, int isOrRank, int pageSize) throws IOException {

		// Unlike the other list queries there is no page number, only sortType, isOrRank and
		// pageSize.
		url = TibetUrls.queryNewOpusListUrl(sortType, isOrRank, pageSize);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, new TypeReference<BasePagingBean<CartoonItem>>() {
		});
	}

	@Override
	public CartoonExternalBean getCartoonExternalInfo(String channelId, String opusId, String subChannelId)
			throws IOException {

		// channelId, opusId and subChannelId all go into the url; the result maps onto
		// CartoonExternalBean.
		url = TibetUrls.tibetQueryOpusExtendSelUrl(channelId, opusId, subChannelId);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		return mapper.readValue(resultValue, CartoonExternalBean.class);
	}

	@Override
	public OpusMmsThemeInfo getMmsThemeInfo(String ecode, String opusID) throws IOException {

		// The url is built from opusID alone, and the response maps onto OpusMmsThemeInfo.
		url = TibetUrls.tibetQueryOpusExtraListUrl(opusID);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);
		return mapper.readValue(resultValue, OpusMmsThemeInfo.class);
	}

	/**
	 * Same hand-built parsing as the plugin catalogue methods, including the null check and the
	 * JSONException on missing code or msg, but each list element becomes an OpusEntity.
	 */
	@Override
	public BasePagingBean<OpusEntity> getRandomOpusInfoList(String channelId, int catalogId) throws JSONException{
	
		
		// The url takes channelId, catalogId and ComicConstants.pendingPath, like the plugin
		// catalogue urls.
		url = TibetUrls.tibetQueryRandomListUrl(channelId, catalogId, ComicConstants.pendingPath);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);
		BasePagingBean<OpusEntity> basePagingBean = new BasePagingBean<OpusEntity>();
		if(resultValue!=null){
			ArrayList<OpusEntity> opusEntitList = new ArrayList<OpusEntity>();
		
			JSONObject json = new JSONObject(resultValue);
			
			basePagingBean.resCode = json.getInt("code");
			basePagingBean.resMsg = json.getString("msg");
			JSONArray jsonArray = json.getJSONArray("list");
			if(jsonArray != null){
				for(int i = 0 ;i<jsonArray.length();i++){
					opusEntitList.add(new OpusEntity(jsonArray.getJSONObject(i)));
				}
				
				basePagingBean.list = opusEntitList;
			}
		}
		return basePagingBean;
		
	}

	@Override
	public CartoonWholeSubscription getWholesubscription(String opusId, String productId, String channel)
			throws IOException {
		// opusId, productId and channel go into the url; the result maps onto
		// CartoonWholeSubscription.
		url = TibetUrls.queryOpusWholeSubscriptionUrl(opusId, productId, channel);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);
		return mapper.readValue(resultValue, CartoonWholeSubscription.class);
	}

	@Override
	public CartoonContentInfoBean getNextContentId(int opusType, String opusId, String contentCurId,
			int methodType) throws IOException {

		// contentCurId and methodType go into the url together with the opus, and the answer maps
		// onto CartoonContentInfoBean.
		url = TibetUrls.tibetQueryLocalNextContentIdUrl(opusType, opusId, contentCurId, methodType);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);
		return mapper.readValue(resultValue, CartoonContentInfoBean.class);
	}
	
	public TopicItemGroup getTopicItemMore(String opusID, int pageNo, int pageSize) throws IOException {

		// Pages through a child feature list for opusID, mapping the response onto TopicItemGroup.
		url = TibetUrls.queryChilFeatureOpusListUrl(opusID, pageNo, pageSize);

		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);
		
		return mapper.readValue(resultValue, TopicItemGroup.class);
	}
}
