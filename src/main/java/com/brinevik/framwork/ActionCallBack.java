/*
 * Dispatch contract that routes view events and request results, each to the action registered
 * under the given id.
 */
package com.brinevik.framwork;

/*
 * activity与activitygroup继承类要重写的方法：
 * viewAction()：事件绑定，顾名思义
 * responseAction()：调用registerAction存入actionmap<功能号,action类>供本地动作处理网络请求的返回
 */
public interface ActionCallBack{

	void viewAction(int actionId, Object object);

	void responseAction(int actionId, ActionResult actionResult);

}
