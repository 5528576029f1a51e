/*
 * An HttpClientUtil with nothing added: callers set no DAO headers, and each instance still serves
 * a single request.
 */
package com.brinevik.framwork.util;

import android.content.Context;

/**
 * HttpClientUtil without the DAO headers: get, setParams and post are HttpClientUtil's.
 */
public final class DownloadHelper extends HttpClientUtil
{
	public DownloadHelper(Context context)
	{
		super(context);
	}
}
