/*
 * Exchanges local-content state with the server. updateLocal and updateContentIndex follow one
 * pattern: take the default headers and mark them for gzip, gzip the caller's params string as the
 * request body, POST it, gunzip the reply bytes and parse the text into a paging bean.
 * getActiveList is a plain GET with default headers, parsed the same way.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.api.util.GzipUtils;
import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.local.ContentIndexInfo;
import com.melvenia.android.model.bean.local.HistoryOpusInfo;
import com.melvenia.android.model.bean.local.LocalBottomItem;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.LocalContentDao;

import java.io.IOException;
import java.util.HashMap;

import org.codehaus.jackson.type.TypeReference;

public class LocalDao extends BaseDao implements LocalContentDao{

	public LocalDao (){
	}
	
	@Override
	public BasePagingBean<HistoryOpusInfo> updateLocal(String params) throws IOException {

		url = TibetUrls.localOpusUpdateUrl;
        
        initHttpClientUtil();
        
        HashMap<String, String> headerMap = new HashMap<String, String>();
		headerMap = getHeaderMap();
		// The gzip headers go with the compressed body built next. The reply bytes are gunzipped
		// below without any check, so the code expects a gzip reply.
		headerMap.put("mode", "gzip");
    	headerMap.put("Accept-Encoding", "gzip");
    	
		httpClientUtil.setHeaders(headerMap);

		byte[] pb_by = GzipUtils.gzipString(params);
    	byte[] zipBytes = httpClientUtil.postBytes(pb_by, url);
    	
    	// The gunzipped text is the JSON parsed below, and IOException from the request or from
    	// parsing reaches the caller.
    	String response = GzipUtils.gunzipToString(zipBytes);
        
	    TypeReference<BasePagingBean<HistoryOpusInfo>> tf=new  TypeReference<BasePagingBean<HistoryOpusInfo>>() {};
	    BasePagingBean<HistoryOpusInfo> body = null;
	    
        body = mapper.readValue(response, tf);
        
        return body;
        
	}


	@Override
	public BasePagingBean<ContentIndexInfo> updateContentIndex(String params) throws IOException {
		// The same gzip round trip as updateLocal, posted to the client-data update URL and parsed
		// into ContentIndexInfo items.
		url = TibetUrls.updateClientDataUrl;
        initHttpClientUtil();
        HashMap<String, String> headerMap = new HashMap<String, String>();
		headerMap = getHeaderMap();
		headerMap.put("mode", "gzip");
    	headerMap.put("Accept-Encoding", "gzip");
		httpClientUtil.setHeaders(headerMap);

		byte[] pb_by = GzipUtils.gzipString(params);
    	byte[] zipBytes = httpClientUtil.postBytes(pb_by, url);

    	String response = GzipUtils.gunzipToString(zipBytes);
        
	    TypeReference<BasePagingBean<ContentIndexInfo>> tf = new  TypeReference<BasePagingBean<ContentIndexInfo>>() {};
	    BasePagingBean<ContentIndexInfo> body = null;
	    
        body = mapper.readValue(response, tf);
        
        return body;
	}


	public BasePagingBean<LocalBottomItem> getActiveList() throws IOException {
		url = TibetUrls.activeListUrl;
        initHttpClientUtil();
        setHeaderMap();
        String responseStr = httpClientUtil.get(url);
        String log = "getActiveList:" + responseStr;
        
        // The anonymous TypeReference keeps LocalBottomItem as the element type through
        // deserialisation.
        TypeReference<BasePagingBean<LocalBottomItem>>  tr =new TypeReference<BasePagingBean<LocalBottomItem>>() {};
        BasePagingBean<LocalBottomItem> responseBody;
        
        responseBody = mapper.readValue(responseStr,tr); 
        return responseBody;
	}

}
