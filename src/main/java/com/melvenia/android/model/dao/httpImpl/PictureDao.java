/*
 * Loads the data for the picture-story screens: a brand's summary, a special topic's summary and
 * the list of tabs. Each method sets url, prepares the HTTP helper and headers, does a GET, and
 * maps the JSON reply into one bean with the Jackson mapper. Any network or parsing failure is
 * thrown as IOException.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.android.model.bean.brand.BrandPictureInfo;
import com.melvenia.android.model.bean.cartoon.SubjectPictureInfo;
import com.melvenia.android.model.bean.pictureShow.PictureShowListBean;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.api.TibetUrls;

import java.io.IOException;

/**
 * 	图说数据获取层
 *
 */
public class PictureDao extends BaseDao {
	/**
	 * 获取品牌信息
	 * @param brandId
	 * @return
	 * @throws IOException
	 */
	public BrandPictureInfo getBrandInfo(String brandId) throws IOException {
		// brandId is placed in the address, and the reply is parsed into BrandPictureInfo.
		url = TibetUrls.queryBrandSimpleUrl(brandId);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getBrandInfo:" + resultValue;
		BrandPictureInfo info = mapper.readValue(resultValue, BrandPictureInfo.class);
		return info;
	}
	/**
	 * 	获取专题信息
	 * @param subjectId
	 * @return
	 * @throws IOException
	 */
	public SubjectPictureInfo getSubjectInfo(String subjectId)  throws IOException{
		// The topic id goes to queryFeatureSimpleUrl, and the result is a SubjectPictureInfo.
		url = TibetUrls.queryFeatureSimpleUrl(subjectId);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getSubjectInfo:" + resultValue;
		SubjectPictureInfo info = mapper.readValue(resultValue, SubjectPictureInfo.class);
		return info;
	}
	/**
	 * 	获取图说TAB列表
	 * @return
	 * @throws IOException
	 */
	public PictureShowListBean getPictureShowTabItem() throws IOException{
		// queryTourmapListUrl is a fixed field, so every call requests the same address.
		url = TibetUrls.queryTourmapListUrl;
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getPictureShowTabItem:" + resultValue;
		PictureShowListBean info = mapper.readValue(resultValue, PictureShowListBean.class);
		return info;
		
	}
}
