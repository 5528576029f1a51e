/*
 * Starts a login and handles its result for a shared LoginController. action chooses between two
 * paths. A String[] of two or more values is sent as user name and password. A single entry equal
 * to QUICK_LOGIN_KEYS[0] starts a token login, unless NetworkState already reports a login.
 * actionBack then saves the account and auto-login flag on success. On failure it picks a
 * follow-up from the CMWAP network type, the controller's visitor flag, the result message and
 * whether the attempt was a guest one. Two different callbacks are used: this object's
 * loginCallback and the controller's loginCallback.
 */
package com.melvenia.android.controller;

import android.app.Activity;
import android.content.SharedPreferences;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.api.enums.LoginState;
import com.melvenia.api.enums.LoginType;
import com.melvenia.common.state.NetworkState;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.NetworkType;
import com.brinevik.tibet.R;

/**
 * 登录逻辑Action
 * 
 */
public final class LoginAction2 extends ActionBase<Object, Object> {

    /**
     * The controller is shared state; the constructor writes its activity field, and every
     * progress, toast and finish call goes through it.
     */
    final LoginController controller;

    int loginActionId;

    int callbackId;

    /**
     * Set only on the token path when the user is not logged in; actionBack reads it to decide
     * whether failure may fall back to guest mode.
     */
    boolean guestMode = false;

    /**
     * userName and password stay empty strings on the token path, which is how actionBack tells
     * the two paths apart when deciding whether to show a failure toast.
     */
    String userName;

    String password;

    Action<Object, Object> successCallback;

    /**
     * This callback receives callbackId after a success or a CMWAP guest fallback; it is separate
     * from controller.loginCallback.
     */
    Action<Object, Object> loginCallback;

    int loginButtonId;

    public LoginAction2(LoginController c, Activity activity, Action<Object, Object> success, Action<Object, Object> login) {
        super(R.id.btn_login);
        controller = c;
        // Overwrites the controller's activity, so the last LoginAction2 built decides which
        // activity shows progress and gets finished.
        controller.activity = activity;
        loginButtonId = R.id.btn_login;
        successCallback = success;
        loginActionId = 103;
        loginCallback = login;
        callbackId = 104;
    }

    @Override
    public final void action(Object state) {
        String[] values = null;
        
        // Clears any leftover progress, guest flag and pending work first, so a repeated tap
        // starts from a clean state.
        controller.dismissProgress();
        guestMode = false;
        controller.clearPending();

        if (state != null) {
            values = (String[]) state;
        } else {
            values = null;
        }

        // Example: {"u","p"} takes this branch; {QUICK_LOGIN_KEYS[0]} or null goes to the else
        // branch.
        if (values != null && values.length > 1) {
            // 用户名／密码方式登录

            if (controller.activity != null) {
                controller.showProgress(controller.activity,
                        LoginType.NORMAL);
            } else {
                controller.showProgress(controller.context,
                        LoginType.NORMAL);
            }

            userName = values[0];
            password = values[1];
            // This action is passed to the controller along with the credentials.
            controller.startCredentialLogin(this, values[0], values[1]);
        } else {
            // 缺少用户名/密码的自动登录

            userName = "";
            password = "";
            // Only the first quick-login key triggers a token login; null or any other value just
            // checks the current login state.
            if (values != null && values.length > 0 && values[0] != null
                    && values[0].equals(LoginController.QUICK_LOGIN_KEYS[0])) {

                // If already logged in, no request is made and the controller's callback gets
                // controller.param right away.
                if (NetworkState.getLoginState() == LoginState.Login) {
                    controller.dismissProgress();
                    if (controller.loginCallback != null) {
                        controller.loginCallback.action(controller.param);
                    }
                } else {
                    guestMode = true;
                    
                    // The progress type is GUEST only when the controller allows visitors and the
                    // network is not mobile; otherwise it is NORMAL.
                    if (controller.visitor && !controller.isMobileNetwork()) {
                        // 游客模式下，非移动网络时按游客登录
                        if (controller.activity != null) {
                            controller.showProgress(controller.activity,
                                    LoginType.GUEST);
                        } else {
                            controller.showProgress(controller.context,
                                    LoginType.GUEST);
                        }
                    } else {
                        // 其他情况按普通登录
                        if (controller.activity != null) {
                            controller.showProgress(controller.activity,
                                    LoginType.NORMAL);
                        } else {
                            controller.showProgress(controller.context,
                                    LoginType.NORMAL);
                        }
                    }                    
                    controller.startTokenLogin(this,
                            LoginController.QUICK_LOGIN_KEYS[0]);
                }
            } else {
                // Nothing is sent on this path; it either reports an existing login or just
                // removes progress.
                if (NetworkState.getLoginState() == LoginState.Login) {
                    controller.dismissProgress();
                    if (controller.loginCallback != null) {
                        controller.loginCallback.action(controller.param);
                    }

                } else {
                    controller.dismissProgress();
                }
            }
        }
    }

    @Override
    public final void actionBack(ActionResult<Object> result) {
        controller.dismissProgress();
        
        boolean isCancel = false;
        // Success needs all three: a non-null result, code 0 and non-null data.
        if (result != null && result.code == 0 && result.data != null) {
            controller.handleLoginResult(result);
            // On the token path this saves empty strings, because action cleared the credentials.
            LoginController.saveAutoLoginAccount(userName, password);

            if (NetworkState.isLoggedIn()) {
                // The preferences file and key are both "auto_login", opened with mode 0; commit
                // writes synchronously.
                SharedPreferences.Editor editor = controller.context.getSharedPreferences(
                        "auto_login", 0).edit();
                editor.putBoolean("auto_login", true);
                editor.commit();
            }
            
            if (loginCallback != null) {
                loginCallback.action(callbackId);
            }
        } else {
            // A "cancel" message is forwarded to the controller's callback, and isCancel stops the
            // guest and login-page fallbacks below.
            if (result != null && result.message != null && !result.message.equals("")
                    && result.message.equals("cancel")) {
                if (controller.loginCallback != null) {
                    controller.loginCallback.actionBack(result);
                }
                isCancel = true;
            }

            // On CMWAP the handling ends in this block through the return, so the visitor and
            // message branches below are never reached.
            if (controller.networkType.equals(NetworkType.CMWAP)) {

                if (controller.activity != null) {
                    LoginController.hideSoftKeyboard(controller.activity);
                }

                // If it is not a cancel, a guest attempt continues as guest through both
                // callbacks; a credential attempt opens the login page.
                if (!isCancel) {
                    // 取消此次登录时不需要进行游客模式处理
                    
                    if (guestMode) {
                        // 游客模式
                        if (successCallback != null) {
                            successCallback.action(controller.networkType);
                        }
                        if (loginCallback != null) {
                            loginCallback.action(callbackId);
                        }
                    } else {
                        // 进入登录页面
                        controller.loginPageAction.action(null);
                    }
                }

                // A failure toast appears only when both credentials are non-empty, which means
                // only after a user name and password attempt.
                if (userName != null && !userName.equals("")
                        && password != null && !password.equals("")) {
                    controller.showLoginFailToast(result, isCancel);
                }
                return;
            }
            
            // In visitor mode the failure is always reported to the controller's callback as a new
            // "cancel" result with code 1, and the activity is closed.
            if (controller.visitor) {
                // 处理游客模式下的cancel返回

                if (controller.loginCallback != null) {
                    controller.showLoginFailToast(result, isCancel);
                    String[] values = new String[] { "cancel" };
                    result = new ActionResult<Object>(1, values[0], null);
                    controller.loginCallback.actionBack(result);

                    if (controller.activity != null) {
                        controller.activity.finish();
                    }
                }
            } else if (result != null && result.message != null && !result.message.equals("")) {
                // 有提示消息的，显示出提示消息

                if (result.message.equals("cancel")) {
                    if (controller.activity != null) {
                        controller.activity.finish();
                    }
                } else {
                    if (controller.activity != null) {
                    	ToastUtils.showShort(controller.activity, result.message);
                    }
                }
                
            } else if (guestMode) {
                // 登陆失败，允许进入游客模式
                if (successCallback != null) {
                    // A failed guest attempt with no message still lets the user continue, passing
                    // the network type to successCallback.
                    successCallback.action(controller.networkType);
                }

            } else if (controller.activity != null) {
                // 登陆异常，不允许进入游客模式
                ToastUtils.showShort(controller.activity, 
                        controller.context.getString(R.string.dialog_login_network_error_content));
            }
        }
    }
}
