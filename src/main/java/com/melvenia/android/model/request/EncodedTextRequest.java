/*
 * Serves search requests. Type -10000 fetches hot keywords, and types 1 and 22 run searchOpus with
 * four params after re-decoding the title in params[1] as UTF-8. Other types return null.
 */
package com.melvenia.android.model.request;

import com.melvenia.android.model.contract.SearchService;
import com.melvenia.android.model.service.SearchRepository;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

import java.io.UnsupportedEncodingException;

/***
 * 搜索请求
 */
public final class EncodedTextRequest extends ActionRequester {

	public EncodedTextRequest(ActionCallBack callBack) {
		super(callBack);
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		ActionResult result = null;
		switch (type) {
		case -10000:
			// 获取热门关键词
			result = new com.melvenia.android.model.service.SearchRepository().getHotKeys();
			break;
		case 1:
		case 22:
			SearchService searcher = new SearchRepository();
			// 编码请求
			String titleName = null;
			try {
				// getBytes uses the platform default charset, and the bytes are read back as
				// UTF-8; Android's default is UTF-8, so the text normally stays the same. If
				// decoding threw, titleName would stay null and the search would still run with
				// it.
				titleName = new String(params[1].getBytes(),
						"UTF-8");
			} catch (UnsupportedEncodingException e2) {
			}
			result = searcher.searchOpus(params[0], titleName, params[2],
					params[3]);
			break;
		default:
			break;
		}
		return result;
	}

}
