/*
 * Fetches data for the magic-book section from the server: a home page, its paged lists (more,
 * newest and ranking), the categories and their works, one book's detail, and sending a magic.
 * Every public method stores the target address in the inherited url field, prepares the HTTP
 * helper, sets the request headers, and then does a GET or POST. The JSON reply is then mapped
 * into a bean by the shared Jackson mapper. Calls on one instance share that url field and helper,
 * so each call overwrites what the one before it set. Network failures and JSON mapping failures
 * both surface as IOException.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.BasePagingIndexBean;
import com.melvenia.android.model.bean.coloredComic.ColoredComicCategoryClass;
import com.melvenia.android.model.bean.magic.MagicBaseItem;
import com.melvenia.android.model.bean.magic.MagicDetailInfo;
import com.melvenia.android.model.bean.magic.MagicIndex;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.ExtendedBaseInfoDao;
import com.melvenia.api.TibetUrls;

import java.io.IOException;

import org.codehaus.jackson.type.TypeReference;

/**
 * Through getBaseInfo it also acts as the detail source behind ExtendedBaseInfoDao.
 */
public class MagicDao extends BaseDao implements ExtendedBaseInfoDao {

	/**================================首页相关开始======================================*/	
	
	public Object getIndex(int pageIndex,int pageSize) throws IOException {
		// Returns the same MagicIndex as getIndex_2, but typed as Object, so callers need a cast
		// to reach its fields.
		return getIndex_2(pageIndex,pageSize);
	}

	/**
	 * 获取主页
	 * @param pageIndex 
	 * @param pageSize
	 * @return
	 * @throws IOException
	 */
	public MagicIndex getIndex_2(int pageIndex,int pageSize) throws IOException {
		url = TibetUrls.queryMagicHomeUrl(pageIndex,pageSize);
		// initHttpClientUtil runs first because setHeaderMap and doGet both go through
		// httpClientUtil.
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getMagicIndex:" + resultValue;
		// Mapping into MagicIndex.class throws a subtype of IOException if the reply cannot be
		// parsed as JSON for that bean.
		MagicIndex f = mapper.readValue(resultValue, MagicIndex.class);
		return f;
	}
	
	/**
	 * 获取主页的更多
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 * @throws IOException
	 */
	public BasePagingBean<MagicBaseItem> getIndexMoreList(int pageIndex, int pageSize) throws IOException{
		url = TibetUrls.queryMagicHomeMoreUrl(pageIndex, pageSize);
		// The three list methods differ only in the address they build; loadMagicList does the
		// request and the parsing for all of them.
		return loadMagicList(url);
	}
	
	/**
	 * 获取最新作品列表
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 * @throws IOException
	 */
	public BasePagingBean<MagicBaseItem> getNewOpusList(int pageIndex, int pageSize) throws IOException{
		url = TibetUrls.queryMagicNewestUrl(pageIndex, pageSize);
		return loadMagicList(url);
	}
	
	/**
	 * 获取排行榜列表
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 * @throws IOException
	 */
	public BasePagingBean<MagicBaseItem> getRankList(int pageIndex, int pageSize) throws IOException{
		url = TibetUrls.queryMagicRankUrl(pageIndex, pageSize);
		return loadMagicList(url);
	}
	
	/**
	 * 获取通用的列表
	 * @param url
	 * @return
	 * @throws IOException
	 */
	private BasePagingBean<MagicBaseItem> loadMagicList(String url) throws IOException{
		// The url parameter shadows the field, but callers pass the value they just stored in the
		// field, so both hold the same string.
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getList:" + resultValue;
		// The anonymous TypeReference keeps the generic argument at runtime, so Jackson builds
		// MagicBaseItem elements rather than plain maps.
		BasePagingBean<MagicBaseItem> f = mapper.readValue(
				resultValue, new TypeReference<BasePagingBean<MagicBaseItem>>() {
				});
		return f;
	}
	
	/**================================首页相关结束======================================*/
	
	
    /**================================分类相关开始======================================*/
	
	/**
	 * 获取分类的列表
	 * @return
	 * @throws IOException
	 */
	public ColoredComicCategoryClass getClassList() throws IOException{
		// Takes no paging arguments, so the whole category list comes back in one reply, which is
		// parsed into ColoredComicCategoryClass.
		url = TibetUrls.queryMagicClassListUrl();
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getClassList:" + resultValue;
		ColoredComicCategoryClass dc = mapper.readValue(resultValue, ColoredComicCategoryClass.class);
		return dc;
	}
		
	/**
	 * 获取分类对应的作品列表
	 * @param classId
	 * @param pageIndex
	 * @param pageSize
	 * @param orderBy
	 * @return
	 * @throws IOException
	 */
	public BasePagingIndexBean<MagicBaseItem> getClassOpusList(int classId, int pageIndex, int pageSize, String orderBy) throws IOException {
		// Stores the address in the field and then copies it into a local that shadows the field
		// for the rest of the method. Unlike the home lists, this reply is parsed as a
		// BasePagingIndexBean.
		this.url = TibetUrls.queryMagicClassOpusListUrl(classId, pageIndex, pageSize,orderBy);
		String url = this.url;
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getIndexList:" + resultValue;
		BasePagingIndexBean<MagicBaseItem> f = mapper.readValue(resultValue,
				new TypeReference<BasePagingIndexBean<MagicBaseItem>>() {
		});
		return f;
	}
	
	/**================================分类相关开结束======================================*/
	
	
	/**================================魔法书详情相关相关开始======================================*/
	/**
	 * 获取魔法书详情
	 * @param magicId
	 * @return
	 * @throws IOException
	 */
	@Override
	public MagicDetailInfo getBaseInfo(String magicId) throws IOException {
		// magicId goes straight into the URL builder, and the reply becomes a MagicDetailInfo.
		url = TibetUrls.queryMagicDetailUrl(magicId);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getMagicBaseInfo:" + resultValue;
		MagicDetailInfo f = mapper.readValue(resultValue,  MagicDetailInfo.class);
		return f;
	}
	
   /**
    * 发送魔法
    * @param magicId
    * @param magicName
    * @return
    * @throws IOException
    */
	public BaseBean sendMagic(String magicId, String magicName) throws IOException {
		url = TibetUrls.sendMagicUrl;
		initHttpClientUtil();
		setHeaderMap();
		// magicId and magicName are sent as form parameters and are set before doPost so that the
		// POST carries them.
		httpClientUtil.setPostParams(TibetUrls.phoneOpusParams(magicId, magicName));
		String resultValue =  httpClientUtil.doPost(url);
		String logMessage = "sendMagic:" + resultValue;
		// Only the common BaseBean fields, such as resCode, are kept from the reply.
		BaseBean f = mapper.readValue(resultValue,  BaseBean.class);
		return f;
	}
	/**================================魔法书详情相关开结束======================================*/
}
