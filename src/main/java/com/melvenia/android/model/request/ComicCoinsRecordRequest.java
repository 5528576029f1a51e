/*
 * Fetches one page of record history. Type -10000 parses a page index and size from params and
 * asks MySpaceServiceImpl for either coin records or integration records, as chosen by the flag
 * given at construction. Other types, and null or empty params, return null.
 */
package com.melvenia.android.model.request;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.space.ComicCoinsRecord;
import com.melvenia.android.model.contract.SpaceService;
import com.melvenia.android.model.service.MySpaceServiceImpl;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

/**
 * 我的动漫币历史请求
 */
public final class ComicCoinsRecordRequest extends ActionRequester {

	private SpaceService pagingService;
	/**
	 * True selects getCoinsRecords and false selects getIntegrationRecords.
	 */
	private boolean preferAlternate = false;

	public ComicCoinsRecordRequest(ActionCallBack callBack, boolean coins) {
		super(callBack);
		this.preferAlternate = coins;
		this.pagingService = new MySpaceServiceImpl();
	}

	@Override
	protected final ActionResult fetchData(
			int type, String[] params) {
		ActionResult<BasePagingBean<ComicCoinsRecord>> result = null;
		switch (type) {
		case -10000:
			if (params != null && params.length > 0) {
				// Callers pass two numeric strings, for example {"2", "20"} for page 2 with 20
				// rows. Non-numeric text throws NumberFormatException, and a one-entry array
				// throws ArrayIndexOutOfBoundsException at params[1].
				int pageIndex = Integer.parseInt(params[0]);
				int pageSize = Integer.parseInt(params[1]);
				result = preferAlternate ? pagingService.getCoinsRecords(pageIndex, pageSize) 
						: pagingService.getIntegrationRecords(pageIndex, pageSize);
			}
			break;
		default:
			break;
		}
		return result;
	}
}
