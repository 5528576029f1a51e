/*
 * Contract for fetching a URL into an ActionResult whose payload type the caller picks.
 */
package com.melvenia.android.model.contract;

import com.brinevik.framwork.ActionResult;

public interface GenericFetcher  {
	
	<T> ActionResult<T> fetch(String url);
}
