/*
 * Gates an action behind login. Calls named action made while the login state is anything other
 * than Login are handed to the login controller, together with the wrapped action and its first
 * argument.
 */
package com.melvenia.app;

import android.content.Context;

import com.melvenia.android.controller.LoginController;
import com.melvenia.api.enums.LoginState;
import com.melvenia.common.state.NetworkState;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionCallBack;

import java.lang.reflect.Method;

public class LoginInvocationHandler extends ActionInvocationHandler<Action> {
	private Context context;
	private ActionCallBack listener;

	public LoginInvocationHandler(Context context, ActionCallBack listener) {
		this.context = context;
		this.listener = listener;

	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		Object result = null;
		// Other methods such as getActionId, and all calls once logged in, go straight to the
		// wrapped action.
		if (NetworkState.getLoginState() != LoginState.Login
				&& method.getName().equals("action")) {
			if (args != null && args.length > 0) {
				LoginController.getInstance()
						.init(context, targetObject, args[0], false)
						.action(null);
			} else {
				LoginController.getInstance()
						.init(context, targetObject, null, false).action(null);
			}

		} else {
			try {
				result = super.invoke(proxy, method, args);
			} catch (Throwable e) {
				// Reflection failures are printed and the call returns null.
				e.printStackTrace();
			}
		}
		return result;
	}
}
