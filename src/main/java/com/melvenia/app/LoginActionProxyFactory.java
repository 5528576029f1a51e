/*
 * Wraps an action in a proxy that sends its action call to the login flow while the user is not
 * logged in.
 */
package com.melvenia.app;

import android.content.Context;

import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionCallBack;

public class LoginActionProxyFactory {
	public static Action createLoginAction(Context context,
			ActionCallBack callBack, Action action) {
		Action retAction = action;
		LoginInvocationHandler invocationHandler = new LoginInvocationHandler(
				context, callBack);
		retAction = invocationHandler.newProxy(action);
		return retAction;

	}
}
