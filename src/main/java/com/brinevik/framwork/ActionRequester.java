/*
 * Base for request sources: subclasses implement fetchData, and results reach the ActionCallBack
 * either at once through runRequest or later through postResult and ResponseHandler. runRequest
 * substitutes a default result when fetchData returns null.
 */
package com.brinevik.framwork;

import android.os.Handler;

/**
 * 抽象类---- 请求的抽象类<br>
 * 规范了请求数据的方法fetchData()
 */

public abstract class ActionRequester{
	protected ActionCallBack callBack = null;/*responseHandler,callBack这两个变量为必须变量*/
	private String name = "";
	/**
	 * Built with the no-arg Handler constructor, so it is bound to the looper of the thread that
	 * constructs the requester, and postResult delivers results there.
	 */
	private Handler responseHandler = new ResponseHandler(this);

	public ActionRequester(ActionCallBack actionCallBack){
		callBack = actionCallBack;
	}

	protected abstract ActionResult fetchData(int i,String[] params);

	public final void runRequest(int i,String params[]){
		ActionResult actionResult = fetchData(i,params);
		if(actionResult == null){
			actionResult = ActionResult.defaultResult();
		}
		callBack.responseAction(i,actionResult);
	}

	public final void postResult(int i,Object obj){/*向responseHandler所在线程发送消息*/
		responseHandler.obtainMessage(i,obj).sendToTarget();
	}


}
