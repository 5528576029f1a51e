/*
 * Runs login in a sized, centred window and swaps among a plain or prefilled LoginView, a
 * LoginVerifyView, a QuickLoginView and a QuickFailView. The intent's cmwap extra picks the
 * starting view in createView. The static helpers take the activity as a parameter and act on its
 * fields, replacing viewController, showing or dismissing the loading dialog and showing toasts.
 * initViews registers a login action built by LoginController plus cancel, get-password, confirm,
 * switch and retry actions. The back key reports a cancel result before finishing.
 */
package com.melvenia.android.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.melvenia.android.model.request.LoginRequest;
import com.melvenia.android.view.LoadingDialog;
import com.melvenia.android.view.LoginVerifyView;
import com.melvenia.android.view.LoginView;
import com.melvenia.android.view.QuickFailView;
import com.melvenia.android.view.QuickLoginDialog;
import com.melvenia.android.view.QuickLoginView;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.NetworkType;
import com.brinevik.tibet.R;

import java.lang.ref.WeakReference;

/**
 * 功能:登录页面Activity
 * 
 */
public class LoginActivity extends BaseActivity {

    /**
     * Known accounts; showLoginView and showVerifyView use only the first entry and treat null or
     * empty as having no account.
     */
    String[] accounts;

    /**
     * Starts at 0 and becomes 95 through setLoginErrorCode.
     */
    int errorCode = 0;

    // 请求处理handler
    LoginHandler2 handler;
    private String className = "";
    private int requestCode = -1;
    private NetworkType pendingResult = null;
    /**
     * Screen read in afterCreate to size this window.
     */
    private Display display;

    /**
     * Created lazily by showProgress and then reused.
     */
    LoadingDialog progressDialog;
    /**
     * dismissQuickLoginDialog does nothing while this is null.
     */
    QuickLoginDialog toastView;

    // Shows the login view, prefilled with the first account when requested and available.
    static BaseView showLoginView(LoginActivity activity, boolean withAccount) {
        if (withAccount && activity.accounts != null && activity.accounts.length > 0) {
            // Assigning viewController as well as returning the view keeps the activity's current
            // view the same as what the caller receives.
            activity.viewController = new LoginView(activity, activity.accounts[0]).setCallBack(activity);
        } else {
            activity.viewController = new LoginView(activity).setCallBack(activity);
        }
        return activity.viewController;
    }

    static void showProgress(LoginActivity activity) {
        // An open dialog is dismissed and the same LoadingDialog shown again, so repeated calls
        // reuse one dialog instead of stacking new ones.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (activity.progressDialog == null) {
            activity.progressDialog = new LoadingDialog(activity);
        }
        activity.progressDialog.show();
    }

    static void showToast(LoginActivity activity, String message) {
        ToastUtils.showShort(activity, message);
    }

    static void showResultToast(LoginActivity activity, String message) {
        ToastUtils.showShort(activity, message);
    }

    static void dismissProgress(LoginActivity activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    static BaseView showVerifyView(LoginActivity activity) {
        // With no account the helper falls back to a plain LoginView instead of a verify view.
        if (activity.accounts != null && activity.accounts.length > 0) {
            activity.viewController = new LoginVerifyView(activity, activity.accounts[0]).setCallBack(activity);
        } else {
            activity.viewController = new LoginView(activity).setCallBack(activity);
        }
        return activity.viewController;
    }

    static void showVerifyCodeTimeout(LoginActivity activity) {
        ToastUtils.showShort(activity, activity.getString(R.string.toast_get_verifycode_timeout));
    }

    static void showConfirmFailToast(LoginActivity activity) {
        ToastUtils.showShort(activity, activity.getString(R.string.confirm_fail_toast));
    }

    static void showConfirmErrorToast(LoginActivity activity) {
        ToastUtils.showShort(activity, activity.getString(R.string.confirm_fail_toast));
    }

    static BaseView showQuickFailView(LoginActivity activity) {
        activity.viewController = new QuickFailView(activity).setCallBack(activity);
        return activity.viewController;
    }

    static void dismissQuickLoginDialog(LoginActivity activity) {
        // Safe to call before any dialog exists, since a null toastView is skipped.
        if (activity.toastView != null) {
            activity.toastView.dismiss();
        }
    }

    /**
     * Stores 95 in errorCode and returns the same value so the caller can use it directly.
     */
    static int setLoginErrorCode(LoginActivity activity) {
        activity.errorCode = 95;
        return 95;
    }

    static BaseView showLoginFailView(LoginActivity activity) {
        activity.viewController = new QuickFailView(activity).setCallBack(activity);
        return activity.viewController;
    }

    @Override
    protected final void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // 获取当前屏幕
        WindowManager manager = getWindowManager();
        display = manager.getDefaultDisplay();
        android.view.WindowManager.LayoutParams attribute = getWindow().getAttributes();

        // Heights up to 320 px use 90% of the screen, heights of 960 or more keep the window's own
        // height, and the rest use 70%; an 800-px display gives (int)(800 * 0.7) = 560.
        if (display.getHeight() <= 320) {
            // The cast truncates: a 300-px height gives (int)(300 * 0.9) = 270.
            attribute.height = (int) (display.getHeight() * 0.9);
        } else if (display.getHeight() >= 960) {

        } else {
            attribute.height = (int) (display.getHeight() * 0.7);
        }

        // Widths up to 480 px use 90%, wider screens 80%; a 720-px display gives (int)(720 * 0.8)
        // = 576.
        if (display.getWidth() <= 480) {
            attribute.width = (int) (display.getWidth() * 0.9);
        } else {
            attribute.width = (int) (display.getWidth() * 0.8);
        }

        attribute.gravity = Gravity.CENTER;

        // Changes made to the LayoutParams take effect only once they are passed back through
        // setAttributes.
        getWindow().setAttributes(attribute);
        className = this.getClass().getSimpleName();

        String cmwap = getIntent().getStringExtra("cmwap");

        if (cmwap != null) {
            if (cmwap.equals("progress_bar")) {
            }
        }

        // The handler receives only a WeakReference to this activity.
        handler = new LoginHandler2(new WeakReference<LoginActivity>(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected final BaseView createView() {
        // cmwap selects the start view: cmwap_login_fail gives a QuickFailView, progress_bar a
        // QuickLoginView, and any other value or none a plain LoginView.
        String cmwap = getIntent().getStringExtra("cmwap");
        if (cmwap != null) {
            if (cmwap.equals("cmwap_login_fail")) {
                viewController = new QuickFailView(this).setCallBack(this);
                return viewController.setCallBack(this);
            }
        }
        if (cmwap != null) {
            if (cmwap.equals("progress_bar")) {
                viewController = new QuickLoginView(this).setCallBack(this);
                return viewController.setCallBack(this);
            }
        }
        // This default view is returned without being stored in viewController, unlike the two
        // cmwap cases above.
        return new LoginView(this).setCallBack(this);
    }

    @Override
    protected void onDestroy() {
        // The progress shown through LoginController is dismissed and the keyboard hidden before
        // the base teardown runs.
        LoginController.getInstance().dismissProgress();
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                hideKeyboard();
                // The btn_login action receives a result of 1 with "cancel" before the activity
                // finishes, and true stops the default back handling.
                responseAction(R.id.btn_login, new ActionResult<String>(1, "cancel", null));

                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected final ActionRequester createRequestManager() {
        return new LoginRequest(this, this);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // LoginController's single instance combines the view action and the refresh action into
        // one registered login action.
        registerAction(LoginController.getInstance().createAction(this, new LoginViewAction(this), new LoginRefreshAction(this)));
        // One cancel action class is registered once per cancel button, keyed by each button id.
        registerAction(new LoginCancelAction(this, R.id.btn_cancel));
        registerAction(new LoginCancelAction(this, R.id.btnCancel));
        registerAction(new LoginCancelAction(this, R.id.btn_quick_cancel));
        registerAction(new GetPwdAction(this));
        registerAction(new LoginConfirmAction(this));
        registerAction(new LoginSwitchAction(this));
        registerAction(new RetryAction(this));
    }

    final void hideKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs an active input method and a focused view with a window token; otherwise
        // nothing is done.
        if ((keyboard != null) && keyboard.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                keyboard.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Static, so every LoginActivity instance shares this one value, which starts as true.
     */
    static boolean firstLaunch = true;

}
