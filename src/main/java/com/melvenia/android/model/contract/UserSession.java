/*
 * Contract for the signed-in user: login by name and password or by client id, registration, info
 * refresh, password change, phone binding, nickname and icon, and clearing the session. getUserId,
 * isLoggedIn, saveNickname and clearUserSession return without an ActionResult.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.login.LoginInfo;
import com.melvenia.android.model.bean.login.UserIconInfo;
import com.brinevik.framwork.ActionResult;

public interface UserSession {
	ActionResult<LoginInfo> getLoginInfo();
	
	ActionResult<LoginInfo> loginWithToken(String clientId);

	ActionResult<LoginInfo> login(String userName,String passWord);

    ActionResult<BaseBean> registerAccount(String newUserName,String newPassWord);
    
	String getUserId();
	
	 void clearUserSession(String sourceId);
	 
	ActionResult<UserIconInfo> getUserIcon();
	
	ActionResult<BaseBean> changePassword( String password, String confirmPwd);
	void saveNickname(String newName);
	ActionResult<LoginInfo> refreshLoginInfo();
	
	ActionResult<BaseBean> bindPhone(String phoneNumber);

	boolean isLoggedIn();

	
}
