/*
 * Converts a parsed BaseBean into an ActionResult carrying its code, message and an optional
 * payload. The two createResponseBean overloads return null for a null response, while
 * getResponseBean always returns an object, defaulting to code 1, an empty message and null data.
 */
package com.melvenia.android.model.bean;

import com.brinevik.framwork.ActionResult;

public class ResponseBeanFactory
{
	public static <T> ActionResult<T> createResponseBean(BaseBean responseBean, T attachObj){
		ActionResult<T> bean = null;
		if(responseBean != null){
			bean = new ActionResult<T>(responseBean.resCode, responseBean.resMsg, attachObj);
		}
		return bean;
	}
	
	public static <T> ActionResult<T> createResponseBean(BaseBean responseBean){
		ActionResult<T> bean = null;
		if(responseBean != null){
			bean = new ActionResult<T>(responseBean.resCode, responseBean.resMsg, null);
		}
		return bean;
	}
	
	public static <T> ActionResult<T> getResponseBean(BaseBean response, T obj){
		ActionResult<T> bean = new ActionResult<T>(1,"",null);
		if(response!=null){
			bean.code = response.resCode;
			bean.message = response.resMsg;
			bean.data = obj;
		}
		return bean;
	}
}
