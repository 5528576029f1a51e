/*
 * Runs login-related actions through a UserSession proxied over LoginModel: login, binding a phone
 * number, changing the password, and a type 10000 login. The btn_login path checks the network
 * type first. On CMWAP it fetches login info without credentials, and with no network it returns
 * null. Unknown types return null.
 */
package com.melvenia.android.model.request;

import android.content.Context;
import android.os.Handler;

import com.melvenia.android.model.contract.UserSession;
import com.melvenia.android.model.service.LoginModel;
import com.melvenia.common.state.NetworkState;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.ReflectInvocationHandler;
import com.brinevik.framwork.util.NetworkType;
import com.brinevik.tibet.R;

import java.lang.reflect.Proxy;

/**
 * 登录模块请求
 */
public final class LoginRequest extends ActionRequester {
	private Context context;
	/**
	 * The handler is built at field initialization, so it uses the looper of the constructing
	 * thread.
	 */
	private Handler handler = new ActiveInfoHandler(this);

	public LoginRequest(Context mContext, ActionCallBack callBack) {
		super(callBack);
		this.context = mContext;
		// 登录功能接口
		ReflectInvocationHandler handler = new ReflectInvocationHandler();
		Object rtnobj = new LoginModel(mContext);
		// Field initializers run before this constructor body, so the later loginService = null
		// declaration does not undo this assignment. The proxy implements only the interfaces
		// LoginModel declares itself.
		loginService = (UserSession) Proxy.newProxyInstance(rtnobj.getClass()
				.getClassLoader(), rtnobj.getClass().getInterfaces(),
				new ReflectInvocationHandler(rtnobj));
	}

	// 登录
	private UserSession loginService = null;

	@Override
	protected final ActionResult<Object> fetchData(int type, String[] params) {
		ActionResult result = null;
		switch (type) {
		case R.id.btn_login:// 登陆
			// On CMWAP, credentials in params are ignored and getLoginInfo supplies the result.
			if(NetworkState.getNetworkType2().equals(NetworkType.CMWAP)){
				if (loginService != null) {
					result = loginService.getLoginInfo();
				}
				return result;
			}
			if (NetworkState.getNetworkType2().equals(NetworkType.NONE)) {//无网络
				return result;
			}
			// Null params break out to return null. With two or more entries, params[0] is the
			// name and params[1] the password.
			if (params == null) break;//参数不能为空
			if (params.length > 1) {
				final String name = params[0];
				final String pass = params[1];
				if (loginService != null) {
					result = loginService.login(name, pass);//登录请求
				}
				return result;
			}
			// This is reached with exactly one entry, because an empty array would throw at
			// params[0]. It returns code 1 carrying params[0] and no data, without contacting the
			// service.
			return new ActionResult<Object>(1, params[0], null);
		case R.id.getpwd_textview:
			if (params == null || params.length <= 0) break;
			final String mobileNum = params[0];
			if (loginService != null) {
				// params[0] is sent as the mobile number. Null or empty params break out and
				// return null.
				result = loginService.bindPhone(mobileNum);
			}
			return result;
		case R.id.btnConfirm: {//修改密码
			if (params != null && params.length > 1) {
				final String oldPassword = params[0];
				final String newPassword = params[1];
				// If either password is null, the result stays null and is returned as is.
				if (oldPassword != null && newPassword != null) {
					result = loginService.changePassword(oldPassword, newPassword);
				}
				return result;
			}
		}
		// 参数不足时继续执行下面的登录逻辑
		case 10000:
			// Unlike btn_login, this path has no check for a missing network. Outside CMWAP it
			// reads params[0] and params[1], so this path, including the fall-through from
			// btnConfirm, needs both entries.
			if(NetworkState.getNetworkType2().equals(NetworkType.CMWAP)){
				if (loginService != null) {
					result = loginService.getLoginInfo();
				}
			} else {
				final String name = params[0];
				final String pass = params[1];
				if (loginService != null) {
					result = loginService.login(name, pass);
				}
			}
			return result;
		default:
			break;
		}
		return result;
	}

}
