/*
 * Contract for an id-keyed action that handles both its trigger and its ActionResult.
 */
package com.brinevik.framwork;

/**
 * 本地动作接口<br>
 * actionBack()处理请求返回的ActionResult
 */
public interface Action<PT,RT>{
	
	void action(PT parms);

	int getActionId();

	void actionBack(ActionResult<RT> parms);
}
