/*
 * Handles user login state: token, password and anonymous logins, password and captcha requests,
 * the user icon list, and a few values in the "userinfo" SharedPreferences, all through a LoginDao
 * instance for network calls. Each successful login sets userStatusEnum and then runs
 * handleLoginSuccess. That method stores the user info, schedules a one-shot SyncTimerTask five
 * seconds later, starts SyncAlarmScheduler and records update info. For non-anonymous logins it
 * also queues DelayedSyncTask, and it applies the server's DRM URL. Exceptions are caught and
 * printed, after which every method returning an ActionResult returns null.
 */
package com.melvenia.android.model.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.login.LoginInfo;
import com.melvenia.android.model.bean.login.UserIconInfo;
import com.melvenia.android.model.bean.login.UserInfo;
import com.melvenia.android.model.cache.MemoryCache;
import com.melvenia.android.model.contract.UserSession;
import com.melvenia.android.model.dao.LoginDao2;
import com.melvenia.android.model.dao.httpImpl.LoginDao;
import com.melvenia.app.CmdmApplication;
import com.melvenia.broadcastreceiver.SyncAlarmScheduler;
import com.melvenia.viewer.drm.common.ServerUrls;
import com.melvenia.api.enums.LoginState;
import com.melvenia.common.state.NetworkState;
import com.melvenia.common.state.OrderSession;
import com.melvenia.common.state.UpdateInfoHolder;
import com.melvenia.common.state.UserInfoHolder;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.framwork.util.DigestUtil;
import com.brinevik.framwork.util.PrefsUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Timer;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

public final class LoginModel implements UserSession {

	/**
	 * Carries every network call made by this class, and is created in both constructors.
	 */
	private LoginDao2 loginDao = null;
	private Context context = null;

	public LoginModel() {
		super();
		this.loginDao = new LoginDao();
	}
	
	public LoginModel(Context context) {
		super();
		this.loginDao = new LoginDao();
		this.context =context;
	}

	/**
	 * Logs in using only the two screen-size values. On success it marks the state Login and
	 * passes true to handleLoginSuccess, so DelayedSyncTask is queued as well. A failed info is
	 * still wrapped and returned, and null comes back only on an exception.
	 */
	@Override
	public ActionResult<LoginInfo> getLoginInfo() {
		ActionResult<LoginInfo> result = null;
		try {
			Context context = CmdmApplication.getInstance();
			int height = AppUtil.getScreenWidth(context);
			int width = AppUtil.getScreenHeight(context);
			LoginInfo info = loginDao.login(width, height);
			if (info!=null&&info.isSuccess()) {
				info.userStatusEnum=LoginState.Login;//登录操作，置用户状态码
				handleLoginSuccess(info, true); // 执行后续选项
			}
			//设置返回值
			result = ResponseBeanFactory.createResponseBean(info,info);
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Blocks the calling thread for 2 seconds, then retries the token login every 5 seconds until
	 * it succeeds or at least 28 whole seconds have passed since the first attempt. With instant
	 * failing calls, attempts happen at 0, 5, 10, 15, 20, 25 and 30 seconds, so there are seven
	 * attempts, and the last failed info is wrapped and returned.
	 */
	@Override
	public ActionResult<LoginInfo> loginWithToken(String token) {
		try {
			Context context = CmdmApplication.getInstance();
			int height = AppUtil.getScreenWidth(context);
			int width = AppUtil.getScreenHeight(context);

			Thread.sleep(2000);
			LoginInfo info = null;

			long start = System.currentTimeMillis();// 启动线程的时间

			while (true) {
				//根据token进行登录
				info = loginDao.login(width, height, token);

				if (info != null && info.isSuccess()) {
					break;
				}
				long now = System.currentTimeMillis();

				// Integer division truncates, so 27.9 seconds counts as 27 and allows another
				// 5-second wait and attempt.
				long httpCost = (now - start) / 1000;// 网络交互消耗的时间(秒)
				if (httpCost >= 28) {
					break;
				}
				// 未成功，再等5秒后重试
				Thread.sleep(5000);
			}

			if (info != null && info.isSuccess()) {
				info.userStatusEnum = LoginState.Login;
				handleLoginSuccess(info, true); // 执行后续选项
			}

			ActionResult<LoginInfo> result = ResponseBeanFactory
					.createResponseBean(info, info);

			return result;
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * The password argument is hashed again with SHA-256 before it is sent, while the token goes
	 * through unchanged.
	 */
	@Override
	public ActionResult<LoginInfo> login(String token, String digestPwd) {
		try {
			ActionResult<LoginInfo> result = null;
			Context context = CmdmApplication.getInstance();
			int height = AppUtil.getScreenWidth(context);
			int width = AppUtil.getScreenHeight(context);
			String pass=null;
			pass = DigestUtil.digest(digestPwd, "SHA-256");
			LoginInfo info = null;
			//根据token进行登录
			info = loginDao.login(width, height, token,pass);
			if (info!=null&&info.isSuccess()) {
				info.userStatusEnum=LoginState.Login;//登录操作，置用户状态码
				handleLoginSuccess(info, true); // 执行后续选项
			}
			//设置返回值
			result = ResponseBeanFactory.createResponseBean(info,info);
			return result;
		}catch (ConnectTimeoutException e) {
		    e.printStackTrace();
		} catch (SocketTimeoutException e) {
		   e.printStackTrace();
		} catch (ClientProtocolException e) {
		    e.printStackTrace();
		} catch (IOException e) {
		   e.printStackTrace();
		} catch (RuntimeException e) {
		    e.printStackTrace();
		} catch (Exception e) {
		   e.printStackTrace();
		}
		return null;
	}


	/**
	 * user_info decides whether user state and sync work are set up at all. The update info is
	 * recorded even when user_info is null.
	 */
	private void handleLoginSuccess(LoginInfo info, boolean enforce) {
		UserInfo userInfo = info.user_info;
		if (userInfo != null) {
			UserInfoHolder.setUserInfo(userInfo);
			OrderSession.syncServerTime();

			// The daemon Timer runs its task once after 5000 ms, and each successful login with
			// user info creates a new Timer.
			Timer timer = new Timer(true);
			SyncTimerTask task = new SyncTimerTask(this);
			timer.schedule(task, 5000);
			SyncAlarmScheduler.start();
		}

		//更新App版本信息
		UpdateInfoHolder.setApkUpdateInfo(info.bracket_info);

		// enforce is false only when called from refreshLoginInfo, so anonymous logins skip
		// DelayedSyncTask.
		if (enforce&&userInfo != null) {
			DelayedSyncTask delaySync = new DelayedSyncTask(this);
			ThreadPools.executeDefault(delaySync);
		}

		// viewerUrl keeps its previous value when the response has no system settings.
		if (info.systemSetting != null) {
			// 更新DRM地址
			ServerUrls.viewerUrl = info.systemSetting.drm_url;
		}
	}

	
	/**
	 * Stores the argument under "user_icon_key", the same key getUserId reads back. commit writes
	 * synchronously, and its result is ignored.
	 */
	@Override
	public void clearUserSession(String userIcon) {
		SharedPreferences shared = CmdmApplication.getInstance().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString("user_icon_key", userIcon);
		editor.commit();
	}
	

	/**
	 * Writes the argument under the "userid" key in the same "userinfo" preferences.
	 */
	@Override
	public void saveNickname(String nickname) {
		SharedPreferences shared = CmdmApplication.getInstance().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString("userid", nickname);
		editor.commit();
	}

	@Override
	public String getUserId() {
		String nickName = "";
		if (NetworkState.isLoggedIn()) {
			nickName = PrefsUtil.getStringPref(CmdmApplication.getInstance(), "userinfo", "user_icon_key");
		}
		return nickName==null ? "":nickName;
	}

	/**
	 * Looks in MemoryCache first. On a miss it fetches page 1 with size 1000 and caches only a
	 * successful result. It returns null when the result is not successful or when any exception,
	 * including a null response, is thrown.
	 */
	@Override
	public ActionResult<UserIconInfo> getUserIcon() { // 获取用户头像列表
		try {
			boolean flag = new MemoryCache<UserIconInfo>().contains("getUserIconsList");
			UserIconInfo userInfo = null;
			if (flag) {
				userInfo = new MemoryCache<UserIconInfo>().contains("getUserIconsList") ? new MemoryCache<UserIconInfo>().get("getUserIconsList") : null;
			}
			if (userInfo == null) {
				userInfo = loginDao.getUserIconsList(1, 1000);
				if(userInfo.isSuccess()){
					if (userInfo != null) {
						new MemoryCache<UserIconInfo>().put("getUserIconsList", userInfo);
					}
				}
			}
			if (userInfo.isSuccess()) {
				return ResponseBeanFactory.createResponseBean(userInfo,userInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return null;
	}

	/**
	 * Hashes both arguments with SHA-256 and passes them to loginDao.changePassword.
	 */
	@Override
	public ActionResult<BaseBean> registerAccount(String pwd, String token) {
		ActionResult<BaseBean> result = null;
		try {
			String passMD5 = DigestUtil.digest(pwd, "SHA-256");
			String TokenMD5 = DigestUtil.digest(token, "SHA-256");
			BaseBean info = loginDao.changePassword(passMD5,TokenMD5);
			result = ResponseBeanFactory.createResponseBean(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Requests an anonymous id. On success it sets the state to Anonymous and calls
	 * handleLoginSuccess with enforce false.
	 */
	@Override
	public ActionResult<LoginInfo> refreshLoginInfo() {
		ActionResult<LoginInfo> result = null;
		try {
			LoginInfo info = loginDao.getAnonymousId();
			if (info!=null&&info.isSuccess()) {
				info.userStatusEnum=LoginState.Anonymous;
				handleLoginSuccess(info, false); // 执行后续选项
			}
			result = ResponseBeanFactory.createResponseBean(info, info);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Passes both values unchanged to checkCAPTCHA and wraps the bean.
	 */
	@Override
	public ActionResult<BaseBean> changePassword(String nickName, String token) {
		ActionResult<BaseBean> result = null;
		try {
			BaseBean info = loginDao.checkCAPTCHA(nickName,token);
			result = ResponseBeanFactory.createResponseBean(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean isLoggedIn() {
		boolean isLoggedin = false;
		try {
			isLoggedin = loginDao.checkConnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isLoggedin;
	}
	
	/**
	 * Requests a captcha for the phone number through getCAPTCHA.
	 */
	@Override
	public ActionResult<BaseBean> bindPhone(String phone){
		ActionResult<BaseBean> result = null;
		try {
			BaseBean info = loginDao.getCAPTCHA(phone);
			result = ResponseBeanFactory.createResponseBean(info, info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
