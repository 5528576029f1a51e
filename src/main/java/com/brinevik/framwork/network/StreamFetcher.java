/*
 * Makes one GET and hands back the response body as an open stream, which the caller reads and
 * closes. Because openStream drops the client, each instance fetches only once.
 */
package com.brinevik.framwork.network;

import android.content.Context;

import com.brinevik.framwork.util.HttpClientUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * HttpClientUtil used for one GET whose body is read as a stream (image downloads).
 */
public final class StreamFetcher extends HttpClientUtil
{
	public StreamFetcher(Context context)
	{
		super(context);
	}

	public final InputStream fetch(String url) throws IOException
	{
		return openStream(url);
	}
}
