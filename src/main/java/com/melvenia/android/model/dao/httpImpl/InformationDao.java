/*
 * Reads information items from the server: a paged list selected by flag, and a single detail by
 * id and type. Each is fetched with a GET carrying the default headers and parsed from JSON with
 * the inherited mapper.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.information.InformationDetail;
import com.melvenia.android.model.bean.information.InformationItem;
import com.melvenia.android.model.dao.BaseDao;

import java.io.IOException;

import org.codehaus.jackson.type.TypeReference;

public class InformationDao extends BaseDao{

	public BasePagingBean<InformationItem> getInformationList(String flag,int cur_page,int page_size) throws  IOException  {
        url = TibetUrls.queryInformationListUrl(flag,cur_page,page_size);;
        initHttpClientUtil();
        setHeaderMap();
        
        String rsp = httpClientUtil.get(url);
        (new StringBuilder("getInformationList:")).append(rsp).toString();
        
        // The anonymous TypeReference subclass carries the InformationItem element type to
        // Jackson, which a plain class literal could not do.
        TypeReference<BasePagingBean<InformationItem>>  tr =new TypeReference<BasePagingBean<InformationItem>>() {};
        BasePagingBean<InformationItem> responsebody = null;
        
        responsebody = mapper.readValue(rsp, tr);
        
        return responsebody;
      }
	
	// 资讯详情
	public InformationDetail getInformationDetail(String id,String type) throws  IOException  {
        url = TibetUrls.queryInformationDetailUrl(id,type);
        initHttpClientUtil();
        setHeaderMap();
        
        String rsp = httpClientUtil.get(url);
        (new StringBuilder("getInformationDetail:")).append(rsp).toString();
        
        // The reply maps directly onto InformationDetail, and a parse failure surfaces as
        // IOException.
        return (InformationDetail)mapper.readValue(rsp, InformationDetail.class);
    }
}
