/*
 * Base for data access objects that send HTTP requests: the constructor takes the shared JSON
 * mapper from MapperFactory, initHttpClientUtil builds the client from the application context,
 * and setHeaderMap attaches headers to that client and returns it. getHeaderMap assembles headers
 * from login state, version, platform, a signed order token, device id and network type.
 * initHttpClientUtil must run before setHeaderMap, or the client is null.
 */
package com.melvenia.android.model.dao;

import android.content.Context;

import com.melvenia.api.AppVersion;
import com.melvenia.app.CmdmApplication;
import com.melvenia.api.util.DeviceInfo;
import com.melvenia.common.state.NetworkState;
import com.melvenia.common.state.OrderSession;
import com.brinevik.framwork.util.HttpClientUtil;
import com.brinevik.framwork.util.NetworkType;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;

/**
 *
 * DataAccessObject基类
 *
 */
public class BaseDao {

	/**构造函数*/
	public BaseDao() {
		//初始化json解析类
		mapper = MapperFactory.getMapper();
	}

	/** json解析对象*/
	protected ObjectMapper mapper;

	/** 上下文对象*/
	protected Context mContext = null;

	/** 地址*/
	protected String url = "";

	/** Http请求封装实体*/
	protected HttpClientUtil httpClientUtil = null;

	/** 头部信息*/
	protected HashMap<String, String> headerMap = null;

	/**
	 * 初始化http请求封装类
	 */
	protected void initHttpClientUtil(){

		//获取上下值对象
		mContext = CmdmApplication.getInstance().getApplicationContext();

		//设置为成员变量
		httpClientUtil = new HttpClientUtil(mContext);
	}

	/**
	 * 封装请求头
	 * @return
	 */
	protected HttpClientUtil setHeaderMap(){

		//设置为成员变量
		headerMap = getHeaderMap();
		// Without a client, nothing is added and null is returned.
		if (headerMap != null && httpClientUtil != null) {
    		httpClientUtil.addHeaders(headerMap);
    	}
		return httpClientUtil;
	}

	/**
	 * 封装请求头
	 * @param head 新头对象
	 * @return
	 */
	protected HttpClientUtil setHeaderMap(HashMap<String, String> head){

		//设置为成员变量
		headerMap = new HashMap<String, String>();
		// headerMap was just reset to an empty map, so head reaches the client with only its own
		// entries and none of the getHeaderMap defaults.
		if (head != null) {

			//添加头部信息到当前对象
			if (headerMap != null)
				head.putAll(headerMap);

			//添加到http请求封装类
			httpClientUtil.addHeaders(head);
		} else {

			//添加默认头对象
			if (headerMap != null) {
				httpClientUtil.addHeaders(headerMap);
			}
		}
		return httpClientUtil;
	}

	/**
	 * 组装头信息
	 * @return 头信息
	 */
	public HashMap<String, String> getHeaderMap() {
		// Zero is passed as the order time for the signed token.
		return getHeaderMap(0L);
	}

	/**
	 * 组装头信息
	 * @return 头信息
	 */
	public HashMap<String, String> getHeaderMap(long orderTime) {

		//创建返回对象
		HashMap<String, String> header = new HashMap<String, String>();

		//获取当前登录状态
		if (!NetworkState.isLoginStateUnknown()) {
		    // Set only when the login state is known: logged in gives "false", and not logged in
		    // gives "true".
		    boolean isAnonymous = !NetworkState.isLoggedIn();
		    Boolean boolean1 = new Boolean(isAnonymous);
		    header.put("isAnonymous", boolean1.toString());
		}

		//获取版本号
		header.put("version", AppVersion.version);

		//获取渠道号
		header.put("channel", "0000");

		//获取平台
		header.put("platform", "android");

		//获取签名
		String msg = OrderSession.buildSignedToken(orderTime);
		header.put("msg", msg);

		//获取设备id
		header.put("hid", DeviceInfo.getDeviceId2());

		//登录方式
		if (NetworkState.getNetworkType().getValue() != NetworkType.CMWAP.getValue()) {
		    // loginType is left out on CMWAP; on other networks it is the lowercased network type
		    // name.
		    header.put("loginType", NetworkState.getNetworkType().toString().toLowerCase());
		}

		// A new map is built on each call, so callers can add entries without affecting other
		// calls.
		return header;
	}

}
