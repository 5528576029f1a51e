/*
 * Wraps an Apache HttpClient for one HTTP request per instance. The constructor builds the client
 * with fixed timeouts, no redirects, the system user agent and, when wifi is off, the preferred
 * APN's proxy. Callers then set headers and form parameters and call a single GET or POST method.
 * Methods that return text or bytes read the whole body and shut the connection manager down;
 * methods that return a stream or entity leave the connection open for the caller. Every request
 * method sets client to null, so a second request on the same instance finds no client.
 */
package com.brinevik.framwork.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

/**
 *
 * 网络包装类
 */
public class HttpClientUtil
{
 
	/**
	 * Milliseconds, so 30 and 40 seconds. Field initializers run before the constructor body, so
	 * these are set when createClient reads them.
	 */
	private int connectTimeout = 30 * 1000;
	private int socketTimeout = 40 * 1000;
	/**
	 * Used only by createClient, for the wifi check and the APN lookup.
	 */
	private Context context = null;
	private HttpClient client = null;
	/**
	 * Null means form POSTs go out with no body.
	 */
	private ArrayList<NameValuePair> postParams = null;
	/**
	 * Copied onto every request. The GET methods set Connection: close after these, so a
	 * Connection header here is replaced.
	 */
	private HashMap<String, String> headers = null;
	private NetworkType networkType = NetworkType.NONE;

	public HttpClientUtil(Context context)
	{
		this.context = context;
        // The client is made once here, and every request method below sets it to null, so each
        // instance serves one request.
        client = createClient();
	}

	/**
	 * Names are not checked for duplicates; a repeated name is sent twice.
	 */
	public final void addPostParam(String name, String value)
	{
		if (postParams == null)
			postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair(name, value));
	}

	/**
	 * Replaces the list outright, so later addPostParam calls append to ps itself.
	 */
	public final void setPostParams(ArrayList<NameValuePair> ps)
	{
		if (postParams == null)
			postParams = new ArrayList<NameValuePair>();
		postParams = ps;
	}

	public final void setHeaders(HashMap<String, String> headers)
	{
		// Keeps the given map itself, so later addHeaders calls write into it; null removes all
		// headers.
		this.headers = headers;
	}

	/**
	 * Adds the entries to the headers already set, replacing any of the same name.
	 */
	public final void addHeaders(HashMap<String, String> map)
	{
		if (headers == null)
			headers = new HashMap<String, String>();
		headers.putAll(map);
	}

	public final void setParams(ArrayList<NameValuePair> ps)
	{
		setPostParams(ps);
	}

	public final void a(ArrayList<NameValuePair> ps)
	{
		setPostParams(ps);
	}

	// GET / POST under the names the DAOs use. a, get and post report failure as null; doGet,
	// request, d and doPost pass the IOException on.

	public final String a(String url)
	{
		try {
			return fetchText(url);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public final String get(String url)
	{
		return a(url);
	}

	public final String doGet(String url) throws IOException
	{
		return fetchText(url);
	}

	public final String request(String url) throws IOException
	{
		return fetchText(url);
	}

	public final String d(String url) throws IOException
	{
		return postFormText(url);
	}

	public final String doPost(String url) throws IOException
	{
		return postFormText(url);
	}

	public final String post(String url)
	{
		try {
			return postFormText(url);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public final HttpEntity getEntity(String url)
	{
		try {
			return fetchEntity(url);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public final HttpEntity postEntity(String url)
	{
		try {
			return postFormEntity(url);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public final byte[] getBytes(String url)
	{
		try {
			HttpEntity entity = fetchEntity(url);
			// Null also covers a status above 300, since fetchEntity returns null then. The
			// connection is left open here.
			return entity == null ? null : EntityUtils.toByteArray(entity);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public final byte[] postBytes(byte[] content, String url) throws IOException
	{
		HttpPost post = new HttpPost(url);

		if (headers != null)
		{
			for (String key : headers.keySet())
			{
				post.setHeader(key, headers.get(key));
			}
		}

		ByteArrayEntity entity = new ByteArrayEntity(content);
		entity.setContentType("application/octet-stream");
		post.setEntity(entity);

		try
		{
			HttpResponse response = client.execute(post);
			// The body is read into memory before the finally block shuts the connection manager
			// down. No status check is made, so an error page comes back as bytes.
			return EntityUtils.toByteArray(response.getEntity());
		} finally {
			client.getConnectionManager().shutdown();
			client=null;
		}
	}

	public final String postBytesForString(byte[] content, String url)
	{
		try {
			return postBytesText(content, url);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public final String fetchText(String url) throws IOException
	{
		BasicHttpContext localContext = new BasicHttpContext();  
        HttpGet get = new HttpGet(url);
		
		// 设置HTTP头
		if (headers != null)
		{
			// setHeader replaces any header of the same name already on the request.
			for (String key : headers.keySet())
			{
				get.setHeader(key, headers.get(key));
			}
		}
		
		//add connection-end header to request
		get.setHeader("Connection","close");

        BufferedReader reader = null;
		try
		{
			HttpResponse response = client.execute(get, localContext);
            // A status other than 200 aborts the request before the body is read.
            if (response.getStatusLine().getStatusCode() != 200) {
                get.abort();
            }
			InputStream stream = response.getEntity().getContent();
			reader = new BufferedReader(new InputStreamReader(stream));
			StringBuilder sb = new StringBuilder();
			String line;
			// readLine drops line breaks, so the lines come back joined with no separator. Bytes
			// are decoded with the platform default charset.
			while ((line = reader.readLine()) != null)
			{
				sb.append(line);
			}
			
			return sb.toString();
		
		} finally {
            try {
                // Runs whether or not the request succeeded. An IOException from closing the
                // reader is only logged.
                client.getConnectionManager().shutdown();
                client=null;
                if (reader!=null){
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
		}
	}

	public final InputStream openStream(String url) throws IOException
	{
        BasicHttpContext localContext = new BasicHttpContext();
        HttpGet get = new HttpGet(url);
		
		if (headers != null)
		{
			for (String key : headers.keySet())
			{
				get.setHeader(key, headers.get(key));
			}
		}
			
		//add connection-end header to request
		get.setHeader("Connection","close");

		try
		{
			HttpResponse response = client.execute(get, localContext);
			// Unlike fetchEntity, no status check is made; an error body is returned as a stream
			// too.
			return response.getEntity().getContent();

		} finally {
            // The client is dropped but its connection manager is not shut down, so the returned
            // stream stays open for the caller to read and close.
            client=null;
		}
	}

	public final HttpEntity fetchEntity(String url) throws IOException
	{
        BasicHttpContext localContext = new BasicHttpContext();
        HttpGet get = new HttpGet(url);

		if (headers != null)
		{
			for (String key : headers.keySet())
			{
				get.setHeader(key, headers.get(key));
			}
		}
	
		//add connection-end header to request
		get.setHeader("Connection","close");

		try
		{
            HttpResponse response = client.execute(get, localContext);

            // Redirects are off, so 3xx responses arrive here. 300 passes, anything above it
            // returns null.
            if (response.getStatusLine().getStatusCode() > 300)
                return null;

            return response.getEntity();
		} finally {
           // As in openStream, the connection stays open for the returned entity's content.
           client=null;
		}
	}
	
	public final String postFormText(String url) throws IOException
	{
		HttpPost post = new HttpPost(url);
		
		if (headers != null)
		{
			for (String key : headers.keySet())
			{
				post.setHeader(key, headers.get(key));
			}
		}

        BufferedReader reader = null;
		try
		{
			// Without params the POST goes out with no body.
			if (postParams != null)
				post.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
			// No status check is made, so an error page comes back as text.
			HttpResponse response = client.execute(post);
			InputStream stream = response.getEntity().getContent();
			reader = new BufferedReader(new InputStreamReader(stream));
			StringBuilder sb = new StringBuilder();
			String line;
			
			while ((line = reader.readLine()) != null)
			{
				sb.append(line);
			}
			return sb.toString();
		} finally {
			try {
                // The connection manager is shut down before the reader is closed.
                client.getConnectionManager().shutdown();
                client=null;
                if (reader!=null){
                    reader.close();
                }
			} catch (IOException e) {
				// Unlike fetchText, a failure to close the reader reaches the caller.
				throw e;
			}
		}
	}

	public final InputStream postBytesStream(byte[] content, String url) throws IOException
	{
		HttpPost post = new HttpPost(url);
		
		if (headers != null)
		{
			for (String key : headers.keySet())
			{
				post.setHeader(key, headers.get(key));
			}
		}

		// Sends content as raw bytes typed application/octet-stream.
		ByteArrayEntity entity = new ByteArrayEntity(content);
		entity.setContentType("application/octet-stream");
		post.setEntity(entity);
		
		try
		{
			HttpResponse response = client.execute(post);
			InputStream stream = response.getEntity().getContent();
			return stream;
		} catch (IOException e) {
			// On failure there is no stream to keep open, so the connection is released here
			// before rethrowing.
			client.getConnectionManager().shutdown();
			throw e;
		} finally {
			// As in openStream, the connection stays open for the returned stream.
			client=null;
		}
	}

	public final String postBytesText(byte[] content, String url) throws IOException
	{
		HttpPost post = new HttpPost(url);
		
		if (headers != null)
		{
			for (String key : headers.keySet())
			{
				post.setHeader(key, headers.get(key));
			}
		}
	
		ByteArrayEntity entity = new ByteArrayEntity(content);
		entity.setContentType("application/octet-stream");
		post.setEntity(entity);
		
		try
		{
			HttpResponse response = client.execute(post);
			InputStream stream = response.getEntity().getContent();
			
			// As in fetchText, line breaks are dropped and the platform default charset is used.
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(stream));
			StringBuilder sb = new StringBuilder();
			String line;
			
			while ((line = reader.readLine()) != null)
			{
				sb.append(line);
			}
			
			return sb.toString();
		} finally {
			// The reader is never closed; shutting the connection manager down releases the
			// connection instead.
			client.getConnectionManager().shutdown();
			client=null;
		}
	}

	public final HttpEntity postFormEntity(String url) throws IOException
	{
		HttpPost post = new HttpPost(url);
		
		if (headers != null)
		{
			for (String key : headers.keySet())
			{
				post.setHeader(key, headers.get(key));
			}
		}
	
		try
		{
			// Same UTF-8 form encoding as postFormText; no params means no body.
			if (postParams != null)
				post.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
			HttpResponse response = client.execute(post);
			return response.getEntity();
		} catch (IOException e) {
			// As in postBytesStream, a failed request releases the connection at once.
			client.getConnectionManager().shutdown();
			throw e;
		} finally {
			// As in fetchEntity, the connection stays open for the returned entity's content.
			client=null;
		}
	}

	private HttpClient createClient()
	{
		BasicHttpParams httpParams = new BasicHttpParams();

	    // Connect waits up to 30 s; once connected, a read fails after 40 s with no data.
	    HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
	    HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
	    // Socket buffers of 8192 bytes.
	    HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
	    // Redirects are not followed, so callers see 3xx responses themselves.
	    HttpClientParams.setRedirecting(httpParams, false);
	    
	    HttpProtocolParams.setUserAgent(httpParams, getSystemUserAgent());

        DefaultHttpClient result = new DefaultHttpClient(httpParams);
        
        // Only whether wifi is switched on is checked, not whether it is connected.
        WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        if (!wifi.isWifiEnabled())
        {
            // Use the proxy of the preferred APN when not on wifi
            Uri uri = Uri.parse("content://telephony/carriers/preferapn");
            Cursor mCursor = null;
            try
            {
                 // The preferred APN row supplies the carrier proxy. No row, or a null or blank
                 // proxy, leaves the client without one. Any exception while reading is logged and
                 // the client is returned without a proxy.
                 mCursor = context.getContentResolver().query(uri, null, null, null, null);

     		     if (null != mCursor && mCursor.moveToFirst()){
     		    	 String proxyStr = mCursor.getString(mCursor.getColumnIndex("proxy"));
     		    	 if (null != proxyStr && proxyStr.trim().length() > 0){
     		    		 // The proxy's port comes from the same APN row.
     		    		 int port = mCursor.getInt(mCursor.getColumnIndex("port"));
     			         HttpHost proxy = new HttpHost(proxyStr, port);
     			         result.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
     		    	 }

     		     }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // The cursor is closed on every path, including after an exception.
                if (mCursor != null)
                    mCursor.close();
            }
        }

        return result;
	}

    /**
     * Returns the http.agent property, which is null when unset, or "" if reading it throws.
     */
    private static String getSystemUserAgent()
    {
        String userAgent = "";
        try {
            userAgent = System.getProperty("http.agent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userAgent;
    }
}
