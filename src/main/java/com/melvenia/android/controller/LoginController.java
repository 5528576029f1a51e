/*
 * Singleton that drives app login. init stores the caller's context, callback, parameter and
 * silent flag, then returns the entry action. performLogin chooses a token, saved-credential or
 * SMS path from the network type, the visitor flag and saved preferences. The chosen path runs
 * doLogin on a LoginTask off the main thread, and the result comes back through
 * handleLoginResponse or SmsLoginAction to handleLoginResult. That method updates the global login
 * state and user preferences and may schedule an update prompt. The helper actions, the handler
 * and the runnables all read and write this object's package-private fields, which hold the state
 * of one login at a time.
 */
package com.melvenia.android.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import com.melvenia.android.model.bean.login.ApkUpdateInfo;
import com.melvenia.android.model.bean.login.LoginInfo;
import com.melvenia.android.model.contract.UserSession;
import com.melvenia.common.AccountStore;
import com.melvenia.android.model.service.LoginModel;
import com.melvenia.android.view.QuickLoginDialog;
import com.melvenia.app.CmdmApplication;
import com.melvenia.common.state.NetworkState;
import com.melvenia.common.state.UserInfoHolder;
import com.melvenia.api.enums.LoginState;
import com.melvenia.api.enums.LoginType;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.log.ViewActionParam;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.framwork.util.NetworkType;
import com.brinevik.framwork.util.NetworkUtil;
import com.brinevik.framwork.util.PrefsUtil;
import com.brinevik.tibet.R;

public final class LoginController {

	/**
	 * getInstance creates this lazily and without locking.
	 */
	private static LoginController instance = null;

	private UserSession model = null;


	/**
	 * Sampled in init and again in every performLogin. doLogin, handleLoginResponse and
	 * isMobileNetwork branch on CMWAP.
	 */
	NetworkType networkType = NetworkType.NONE;
	/**
	 * When set, handleLoginResult hides its keyboard and finishes it, and showLoginFailToast uses
	 * it for toasts.
	 */
	Activity activity;

	/**
	 * The single login request in flight. Starting a new request cancels the previous one, and the
	 * dialog's cancel button cancels it too.
	 */
	LoginTask loginTask = null;

	QuickLoginDialog progressDialog = null;

	Context context;
	/**
	 * Receives action(param) when the user is already logged in or the login succeeds. It receives
	 * actionBack with code 1 "cancel" when the dialog is cancelled or an update prompt takes over.
	 */
	Action<Object, Object> loginCallback;
	Object param;
	/**
	 * Copied from the login response's bracket info. Values 1 and 2 allow an update prompt, and 2
	 * also stops the global login state from being set.
	 */
	private int updateType = -1;
	private String versionNum = "";

	/**
	 * true routes performLogin to the guest path and lets doLogin refresh login info. init changes
	 * it only when given a ViewActionParam, so otherwise the previous value stays.
	 */
	boolean visitor = true;
	/**
	 * When true, no progress dialog or login page is shown, and the guest path skips SIM and SMS
	 * preparation.
	 */
	boolean silent = false;
	ApkUpdateInfo apkUpdateInfo;
	public static final Object LOCK = new Object();
	public static boolean updateDialogShown = false;
	public static final String[] QUICK_LOGIN_KEYS = new String[] { "quick_Login" };

	boolean loginPending = false;

	/**
	 * Cached SMS verification token, sent at most once until clearPending empties it.
	 */
	String simPassword ="";

	/**
	 * While pending, the normal path answers actionBack(null) instead of logging in again.
	 */
	public final void markPending() {
		loginPending = true;
	}

	public final void clearPending() {
		loginPending = false;
		simPassword = "";
	}



	/**
	 * LoginHandler calls Handler's no-argument constructor, so it binds to the Looper of the
	 * thread that first calls getInstance. Messages posted by LoginResultRunnable run there.
	 */
	Handler handler = new LoginHandler(this);


	private LoginController() {
		model = new LoginModel(context);
	}

	public static LoginController getInstance() {
		if (instance == null) {
			instance = new LoginController();
		}
		return instance;
	}

	private Action<Object, Object> loginAction = new LoginAction(this);

	public final LoginAction2 createAction(Activity act, Action<Object, Object> loginSuccess, Action<Object, Object> loginError) {
		return new LoginAction2(this, act, loginSuccess, loginError);
	}

	Action<Object, Object> autoLoginAction = new AutoLoginAction(this);

	Action<Object, Object> smsLoginAction = new SmsLoginAction(this);

	Action<Object, Object> loginPageAction = new LoginPageAction(this);

	/**
	 * Must run before the returned action is used. A par that is not a ViewActionParam throws
	 * ClassCastException, which is caught and logged, leaving visitor unchanged.
	 */
	public final Action<Object, Object> init(Context context, Action<Object, Object> callback, Object par,
			boolean silent) {
		param = par;
		this.silent = silent;
		if (par != null) {
			try {
				ViewActionParam tempPar = (ViewActionParam) par;
				if (tempPar != null) {
					this.visitor = tempPar.isVisitor();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		loginCallback = callback;

		this.context = context;
		CmdmApplication.getInstance();
		networkType = NetworkUtil.getCurrentNetworkType();
		NetworkState.setNetworkType(networkType);

		return loginAction;
	}

	/**
	 * Compares the current SIM serial with the stored one. On a mismatch, or when there is no SIM,
	 * it stores the new value (empty when there is none), clears AccountStore and returns true.
	 * Because it rewrites the stored value, a second call with the same SIM returns false, while
	 * with no SIM every call returns true.
	 */
	final boolean isSimChanged() {
		TelephonyManager tm = (TelephonyManager) CmdmApplication.getInstance().getSystemService(
				Context.TELEPHONY_SERVICE);
		String id = tm.getSimSerialNumber();
		if (!AppUtil.isEmpty(id)) {
			String SIM_DATA_KEY = PrefsUtil.getStringPref(context, "sim_data_name", "sim_data_key");
			if (!id.equals(SIM_DATA_KEY)) {
				SharedPreferences.Editor editor2 = CmdmApplication.getInstance().getSharedPreferences("sim_data_name",
						Context.MODE_PRIVATE).edit();
				editor2.putString("sim_data_key", id);
				editor2.commit();

				AccountStore.clear();
				return true;
			}
		} else {
			id = "";
			SharedPreferences.Editor editor2 = CmdmApplication.getInstance().getSharedPreferences("sim_data_name",
					Context.MODE_PRIVATE).edit();
			editor2.putString("sim_data_key", id);
			editor2.commit();

			AccountStore.clear();
			return true;
		}
		return false;
	}

	/**
	 * Replaces any open dialog with a new one. The context is cast to ActionCallBack, so it must
	 * implement that interface.
	 */
	final void showProgress(Context context, LoginType type) {
		if (!silent) {
			if (progressDialog != null) {
				if (progressDialog != null) {
					try {
						progressDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}

					progressDialog = null;
				}
			}
			if (context != null) {
				CancelClickListener cancelc = new CancelClickListener(this);
				progressDialog = new QuickLoginDialog((ActionCallBack) context, type, cancelc);
				progressDialog.show();

			}
		}
	}

	public final void dismissProgress() {
		if (progressDialog != null) {
			if (progressDialog != null) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}

				progressDialog = null;
			}
		}
	}

	/**
	 * A non-null token switches to SMS mode through smsLoginAction; its value is not passed on. A
	 * null token runs a LoginTask with no parameters, which makes doLogin use its CMWAP or visitor
	 * branch.
	 */
	void startTokenLogin(Action<Object, Object> callback, String token) {
		if (token != null) {
			smsLoginAction.action(true);
		} else {
			if (loginTask != null) {
				loginTask.cancel(true);
			}
			loginTask = new LoginTask(this, callback);
			loginTask.execute(new String[] {});
		}
	}

	/**
	 * Two parameters make doLogin take its username and password branch.
	 */
	void startCredentialLogin(Action<Object, Object> callback, String username, String password) {
		String[] params = { username, password };
		if (loginTask != null) {
			loginTask.cancel(true);
		}
		loginTask = new LoginTask(this, callback);
		loginTask.execute(params);
	}

	static void hideSoftKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if ((imm != null & imm.isActive()) && activity.getCurrentFocus() != null) {
			if (activity.getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
			}
		}
	}

	/**
	 * forAutomatic is true for automatic and silent runs. It turns off the mobile-network shortcut
	 * and the SMS fallback below.
	 */
	void performLogin(Action<Object, Object> callback, boolean forAutomatic) {

		CmdmApplication.getInstance();
		networkType = NetworkUtil.getCurrentNetworkType();
		NetworkState.setNetworkType(networkType);

		// On CMWAP, or on any network isMobileNetwork accepts during a non-automatic login, the
		// flow goes straight to a token login. In silent mode it returns without calling back.
		if (networkType.equals(NetworkType.CMWAP) || (!forAutomatic && isMobileNetwork())) {
			if (!silent) {
				if (NetworkState.getLoginState() == LoginState.Login) {
					if (loginCallback != null) {
						loginCallback.action(param);
					}
				} else {
					showProgress(context, LoginType.NORMAL);
					startTokenLogin(callback, null);
				}
			}

			return;
		}

		if (visitor) {

			// For a visitor, any state other than None counts as logged in.
			if (NetworkState.getLoginState() != LoginState.None) {
				if (loginCallback != null) {
					loginCallback.action(param);
				}
				return;
			}

			// With auto login on, a SIM present and the same SIM as before but no saved
			// credentials, it pre-sends a verification SMS. doLogin can then reuse the cached
			// token. isSimChanged may also clear AccountStore here.
			if (!silent) {
				boolean isLoginSuc = PrefsUtil.getBooleanPrefDefaultTrue(context, "auto_login", "auto_login");

				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				boolean hasSimCard = !AppUtil.isEmpty(tm.getSimSerialNumber());

				boolean isChanged = isSimChanged();

				if (isLoginSuc && hasSimCard && !isChanged) {
					String username = PrefsUtil.getStringPref(context, "automatic_name_key", "automatic_name_name");
					String password = PrefsUtil.getStringPref(context, "automatic_password_key", "automatic_password_name");
					if (username == null || "".equals(username) || password == null || "".equals(password)) {
						try {
							if (AppUtil.isEmpty(simPassword)) {
								simPassword = AppUtil.sendVerificationSms(context);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}

			// The guest path always ends in a parameterless token login, whatever the checks above
			// found.
			showProgress(context, LoginType.GUEST);
			startTokenLogin(callback, null);

		} else// normal login
		{
			showProgress(context, LoginType.NORMAL);
			// The dialog is shown first and closed at once if the user is already logged in.
			if (NetworkState.getLoginState() == LoginState.Login) {
				if (progressDialog != null) {

					try {
						progressDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}

					progressDialog = null;
				}
				if (loginCallback != null) {
					loginCallback.action(param);
				}
				return;
			} else {

				if (loginPending) {
					// With LoginAction as callback, this reaches handleLoginResponse(null), which
					// opens the login page unless silent.
					callback.actionBack(null);
					return;
				}

				// Saved credentials are tried first, provided auto login is on and the SIM is
				// unchanged. Next comes an SMS login, for non-automatic runs only. Otherwise the
				// result is failure.
				boolean isLoginSuc = PrefsUtil.getBooleanPrefDefaultTrue(context, "auto_login", "auto_login");
				boolean isChanged = isSimChanged();

				if (!isChanged && isLoginSuc) {
					String username = PrefsUtil.getStringPref(context, "automatic_name_key", "automatic_name_name");
					String password = PrefsUtil.getStringPref(context, "automatic_password_key", "automatic_password_name");
					if (username != null && !"".equals(username) && password != null && !"".equals(password)) {
						this.startCredentialLogin(callback, username, password);
						return;
					}
				}
				if (!forAutomatic && isLoginSuc) {
					this.showProgress(context, LoginType.GUEST);
					smsLoginAction.action(false);
					return;
				}
				callback.actionBack(null);
			}

		}
	}

	void handleLoginResponse(ActionResult<Object> result) {

		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}

			progressDialog = null;
		}
		// A null result, a nonzero code or null data all count as failure. On CMWAP the page gets
		// "cmwap_login_fail" so LoginActivity can tell the cause.
		if (result == null || result.code != 0 || result.data == null) {
			if (!silent) {
				if (networkType.equals(NetworkType.CMWAP)) {
					loginPageAction.action("cmwap_login_fail");
				} else {
					loginPageAction.action(null);
				}
			}
		} else {
			handleLoginResult(result);
		}

	}

	// Shows the server message unless suppressed, or a network error when there is none
	void showLoginFailToast(ActionResult<Object> result, boolean suppressServerMessage) {
		// If the activity or the message is missing, the network-error toast is shown even when
		// suppressServerMessage is true.
		if (activity != null && result != null && !AppUtil.isEmpty(result.message)) {
			if (!suppressServerMessage) {
				ToastUtils.showShort(activity, result.message);
			}
		} else {
			ToastUtils.showShort(activity, context.getString(R.string.dialog_login_network_error_content));
		}
	}

	/**
	 * Both values must be non-empty. They go into two separate preference files under the keys
	 * that performLogin and SmsLoginAction read back.
	 */
	static void saveAutoLoginAccount(String username, String password) {
		if (username != null && password != null && !username.equals("") && !password.equals("")) {
			SharedPreferences.Editor editor = CmdmApplication.getInstance()
					.getSharedPreferences("automatic_name_key", Context.MODE_PRIVATE).edit();
			editor.putString("automatic_name_name", username);
			editor.commit();
			SharedPreferences.Editor editor2 = CmdmApplication.getInstance()
					.getSharedPreferences("automatic_password_key", Context.MODE_PRIVATE).edit();
			editor2.putString("automatic_password_name", password);
			editor2.commit();
		}
	}

	void updateNetworkType() {
		CmdmApplication.getInstance();
		networkType = NetworkUtil.getCurrentNetworkType();
		NetworkState.setNetworkType(networkType);
	}

	boolean hasSim() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String id = tm.getSimSerialNumber();
		if (AppUtil.isEmpty(id)) {
			return false;
		}
		return true;
	}

	/**
	 * The login screen is finished before the response is inspected. Update flags are read only
	 * when both user_info and bracket_info are present.
	 */
	void handleLoginResult(ActionResult<Object> result) {
		if (activity != null) {
			hideSoftKeyboard(activity);
			activity.finish();
		}
		LoginInfo loginInfo = (LoginInfo) result.data;
		boolean flagshowupdate = false;
		if (loginInfo != null && loginInfo.user_info != null && loginInfo.bracket_info != null) {

			apkUpdateInfo = loginInfo.bracket_info;
			if (apkUpdateInfo != null) {
				updateType = apkUpdateInfo.updateType;
				flagshowupdate = (updateType == 1 || updateType == 2);
			}
		}

		LoginState loginState = loginInfo.userStatusEnum;
		// Prefetch runs only on the first move out of state None. A forced update (type 2) leaves
		// the global state untouched.
		if (loginState == LoginState.Login && loginInfo.user_info != null) {
			if (NetworkState.getLoginState() == LoginState.None) {
				ThreadPools.executeDefault(new PrefetchRunnable(this));
			}
			if (updateType != 2) {
				NetworkState.setLoginState(LoginState.Login);
			}
			model.saveNickname(loginInfo.user_info.userId);
			// An empty thumbnail URL is passed as "default".
			model.clearUserSession(loginInfo.user_info.user_thum_url.equals("") ? "default"
					: loginInfo.user_info.user_thum_url);
			MainActivity.notifyUserInfo();
			String pus = UserInfoHolder.getUserInfo().userId;

			if (pus != null && !"".equals(pus)) {

				SharedPreferences.Editor editor = CmdmApplication.getInstance()
						.getSharedPreferences("push_user_id", Context.MODE_PRIVATE).edit();
				editor.putString("push_user_id", pus);
				editor.commit();

			}
		} else if (loginState == LoginState.Anonymous) {
			if (updateType != 2) {
				NetworkState.setLoginState(LoginState.Anonymous);
			}

			ThreadPools.executeDefault(new PrefetchRunnable(this));
			model.saveNickname(loginInfo.user_info.userId);
		} else {
			loginPageAction.action(null);
			return;
		}

		versionNum = PrefsUtil.getStringPref(context, "version_num", "version_num");

		// Type 2 always needs an update. Type 1 needs one only when the stored version_num differs
		// from bracket_info.version, so a stored "5" and a server "5" give false, and the callback
		// proceeds.
		boolean needUpdate = flagshowupdate && (updateType == 1 && (versionNum == null || !versionNum.equals(loginInfo.bracket_info.version)) || updateType == 2);
		if (needUpdate && !LoginController.updateDialogShown) {
			// LoginResultRunnable waits for the main activity, then LoginHandler shows the update
			// screen and cancels the callback.
			ThreadPools.executeDefault(new LoginResultRunnable(this, loginInfo));
		} else if (loginCallback != null) {
			loginCallback.action(param);
		}
	}

	/**
	 * Runs on a LoginTask background thread, and the parameter count selects the request. Two
	 * parameters mean username and password, one means an SMS token (its value unread), and none
	 * means CMWAP login info or, for visitors, a refresh. Exceptions are logged and return null,
	 * which callers treat as failure.
	 */
	ActionResult<LoginInfo> doLogin(String... params) {
		ActionResult<LoginInfo> result = null;
		// Outside Android, the network type comes from NetworkState instead of the value sampled
		// earlier.
		if (!CmdmApplication.isAndroid()) {
			networkType = NetworkState.getNetworkType2();
		}
		if (params != null && params.length > 1) {
			try {
				result = model.login(params[0], params[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (params != null && params.length > 0) {
			try {
				if (AppUtil.isEmpty(simPassword)) {
					simPassword = AppUtil.sendVerificationSms(context);
				}
				if (!AppUtil.isEmpty(simPassword)) {
					result = model.loginWithToken(simPassword);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				if (networkType.equals(NetworkType.CMWAP)) {
					result = model.getLoginInfo();
				} else {
					if (visitor) {
						result = model.refreshLoginInfo();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * On Android only CMWAP counts as mobile; elsewhere CMNET counts too.
	 */
	final boolean isMobileNetwork() {
		if (CmdmApplication.isAndroid()) {
			return networkType.equals(NetworkType.CMWAP);
		} else {
			return networkType.equals(NetworkType.CMWAP) || networkType.equals(NetworkType.CMNET);
		}
	}

}
