/*
 * Runs the main tabbed screen. createView builds the tab view and publishes it through static
 * fields. afterCreate starts the poll and push services when push is enabled, then picks a first
 * screen from the notification extras or from stored login preferences. initViews registers the
 * actions that viewAction dispatches, with many of them wrapped in a login proxy. The static
 * appContext, userInfoView and instance are set during creation and cleared in onDestroy, so
 * static helpers like notifyUserInfo only work while this activity is alive.
 */
package com.melvenia.android.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.melvenia.api.enums.EntryPoint;
import com.melvenia.api.enums.PromptType;
import com.melvenia.android.model.request.LoginRequest;
import com.melvenia.android.model.service.HistoryModel;
import com.melvenia.android.model.service.LoginModel;
import com.melvenia.android.view.MainTabView;
import com.melvenia.api.ChannelNavigator;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.LoginActionProxyFactory;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.app.iface.IChannelChange;
import com.melvenia.app.view.BackConfirmDialog;
import com.melvenia.broadcastreceiver.SyncAlarmScheduler;
import com.melvenia.business.recommend.OperationLogBuffer;
import com.melvenia.log.OperatorLogActionFactory;
import com.melvenia.log.ViewActionParam;
import com.melvenia.service.download.DownloadService;
import com.melvenia.service.push.PollService;
import com.melvenia.service.push.PushService;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.framwork.util.PrefsUtil;
import com.brinevik.tibet.R;

public class MainActivity extends com.brinevik.framwork.BaseActivity
		implements IChannelChange {

	/**
	 * Set in createView and cleared in onDestroy; notifyUserInfo and the preference writes in
	 * afterCreate and onKeyDown read it, so they need the activity to be alive.
	 */
	public static Context appContext = null;
	/**
	 * The tab view that notifyUserInfo pushes the user id into; it is null before createView and
	 * after onDestroy, and then notifyUserInfo does nothing.
	 */
	static MainTabView userInfoView = null;

	public static MainActivity instance = null;
	static String tabName = "";
	/**
	 * When true, onKeyDown skips the exit dialog and returns false, leaving the back key
	 * unconsumed.
	 */
	public static boolean backDisabled = false;
	/**
	 * afterCreate sets this from whether HistoryModel reports downloaded themes; when false,
	 * startup opens the 70002 tab instead of the download prompt.
	 */
	public static boolean loggedIn = false;
	static Boolean cachedFlag = false;

	/**
	 * Created in initViews; afterCreate null-checks it before asking for the download prompt.
	 */
	DownloadPromptController navigator;
	BackConfirmDialog exitDialog;
	/**
	 * Read from the launch or new intent and reset to false right after the check, so it is false
	 * between calls.
	 */
	private boolean fromNotification = false;

	private boolean autoLogin = false;
	private boolean isLoginModel = true;
	/**
	 * Notification extras copied before action 1000 or 1011 runs; channelId is the int extra as a
	 * string ("0" when absent), while the opus fields become null when their extra is missing,
	 * since getStringExtra returns null.
	 */
	String channelId = "";
	String opusId = "";
	String opusName = "";
	String tibetChannelId = "";
	String opusUrl = "";
	String opusDesc = "";
	private boolean haveDownloading = false;
	Runnable mainTask = new ClearExitFlagTask(this);
	private Handler handler = new Handler();

	/**
	 * Maps a tab action id to its channel key and returns it to the calling action.
	 */
	static void actionBackWithChannel(ActionBase base, Object param) {
		String channel;
		// param must be a ViewActionParam wrapping a non-null Integer, or the cast or unboxing
		// throws. An id outside 70002–70010 returns without calling actionBack, so the caller gets
		// no result. For example, 70005 yields "path".
		switch ((Integer) ((ViewActionParam) param).getParam()) {
		case 70002:
			channel = "scene";
			break;
		case 70003:
			channel = "thangka";
			break;
		case 70004:
			channel = "temple";
			break;
		case 70005:
			channel = "path";
			break;
		case 70006:
			channel = "live";
			break;
		case 70007:
			channel = "folk";
			break;
		case 70008:
			channel = "mms";
			break;
		case 70009:
			channel = "theme";
			break;
		case 70010:
			channel = "music";
			break;
		default:
			return;
		}
		// Result code 0 carries the channel key as the payload.
		base.actionBack(new ActionResult<>(0, channel));
	}

	@Override
	protected final BaseView createView() {
		// The static context and current activity are set before the view is built, so they are
		// already in place while MainTabView is constructed.
		appContext = this;
		AppUtil.setCurrentActivity(this);
		AppUtil.updateDisplayInfo();
		// The same view is stored both as the framework's viewController and as the static
		// userInfoView that notifyUserInfo updates.
		viewController = userInfoView = new MainTabView(this, this)
				.bindCallBack(this);
		return viewController;
	}

	@SuppressLint("NewApi")
	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		instance = this;

		// This flag stays true while the main page exists; onDestroy clears it and onNewIntent
		// sets it again.
		PushService.showMainPage = true;

		// Push defaults to on when the preference has never been written.
		final boolean isNeedPush = PrefsUtil.getBooleanPrefOr(appContext,
				"is_push_notify",
				"is_push_notify_key",true);
		String str0 = "isNeedPush : " + isNeedPush;
		// The preference is written back as true, then both services are started. startService on
		// a running service delivers the new intent to it rather than creating a second instance.
		if (isNeedPush) {
			Context mContext = MainActivity.appContext;
			SharedPreferences storedPreferences = mContext
					.getSharedPreferences("is_push_notify",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = storedPreferences.edit();
			editor.putBoolean("is_push_notify_key", true);
			editor.commit();
			Intent intent = new Intent(mContext, PollService.class);
			intent.setAction("start_action");
			mContext.startService(intent);
			mContext.startService(new Intent(mContext, PushService.class).setAction("cmdm.START"));
		}

		CmdmApplication.getInstance().setMainActivity(this);
		// autoLogin defaults to true when unset, unlike isLoginModel.
		autoLogin = PrefsUtil.getBooleanPrefDefaultTrue(appContext,
				"auto_login", "auto_login");
		isLoginModel = PrefsUtil.getBooleanPref(appContext,
				"login_model", "login_model");
		fromNotification = getIntent().getBooleanExtra("from_notification",
				false);

		loggedIn = new HistoryModel(appContext).hasDownloadedThemes();
		// ChannelNavigator must be initialised before the notification branch, which calls
		// ChannelNavigator.getInstance().
		ChannelNavigator.init(this, this);
		// A notification launch takes priority over the login preferences. The intoApp page jumps
		// to channel 0, a topic page does nothing, and any other page value (including -1 when
		// absent) runs action 1000.
		if (fromNotification) {
			fromNotification = false;
			int type = getIntent().getIntExtra("type", 0);
			int page = getIntent().getIntExtra("page", -1);
			opusUrl = getIntent().getStringExtra("opusUrl");
			opusDesc = getIntent().getStringExtra("opusDesc");
			opusId = getIntent().getStringExtra("opusId");
			opusName = getIntent().getStringExtra("opusName");
			tibetChannelId = getIntent().getStringExtra("tibetChannelId");
			String str = "onbaseCreate feature_id:" + opusId
					+ ",feature_img_url:" + opusUrl + ",feature_name:"
					+ opusName + ",subjectDesc:" + opusDesc;
			if (page == EntryPoint.intoTopic.getValue()) {
				// topic pages are not opened at startup
			} else if (page == EntryPoint.intoApp.getValue()) {
				ChannelNavigator.getInstance().navigateToChannel(
						0, Integer.valueOf(0), false);
			} else {
				channelId = String.valueOf(getIntent().getIntExtra("channelId",
						0));
				viewAction(
						1000,
						ViewActionParam.getInstance(null, true, true));
			}

		} else if (autoLogin) {
			// With autoLogin on, isLoginModel opens the R.id.picshow action. Otherwise a user
			// without downloaded themes starts on the 70002 ("scene") tab, and one with themes
			// gets the download prompt.
			if (isLoginModel) {
				viewAction(
						R.id.picshow,
						ViewActionParam.getInstance(null, true));
			} else if (!loggedIn) {
				tabName = "scene";
				viewAction(70002,
						ViewActionParam.getInstance(tabName, true));
			} else if (navigator != null) {
				navigator.showDownloadPrompt();
			}
		} else if (!loggedIn) {
			// With autoLogin off, the same fallback runs without the picshow branch.
			tabName = "scene";
			viewAction(70002,
					ViewActionParam.getInstance(tabName, true));
		} else if (navigator != null) {
			navigator.showDownloadPrompt();
		}

		// Runs after every branch, pushing the current user id into the tab view.
		notifyUserInfo();
	}

	@Override
	protected void onPause() {
		instance = this;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Logs are flushed while appContext is still set, then the statics are cleared.
		// System.exit(0) ends the whole process, including any services running in it.
		PushService.showMainPage = false;
		SyncAlarmScheduler.release();
		OperationLogBuffer.flushAll(appContext);
		appContext = null;
		userInfoView = null;
		instance = null;
		super.onDestroy();
		System.exit(0);

	}

	@Override
	protected final ActionRequester createRequestManager() {
		ActionRequester actionRequester = new LoginRequest(this, this);
		return actionRequester;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// The download prompt controller is created here and its login action is registered first.
		navigator = new DownloadPromptController(this, this, this);
		registerAction(navigator.getLoginAction());
		// Every OperatorAction value is wrapped for operation logging; values whose requiresLogin
		// is true are also wrapped in a login proxy.
		for (OperatorAction stashActionInfo : OperatorAction.values()) {
			if (!stashActionInfo.requiresLogin()) {
				registerAction(OperatorLogActionFactory.createAction(
						stashActionInfo, this.getClass()));
			} else {
				Action tempAction = OperatorLogActionFactory.createAction(
						stashActionInfo, this.getClass());
				registerAction(LoginActionProxyFactory.createLoginAction(
						appContext, this, tempAction));
			}
		}
		// The zone and search jumps are both logged and login-proxied. The detail, placeholder,
		// setting, main-page and feedback actions are login-proxied without logging, and
		// MainSecondaryAction is registered bare.
		Action jump4To = OperatorLogActionFactory.createAction(
				new MyZoneJumpAction(this), this.getClass());
		registerAction(LoginActionProxyFactory.createLoginAction(appContext,
				this, jump4To));

		Action statAction = OperatorLogActionFactory.createAction(
				new SearchJumpAction(this), this.getClass());
		registerAction(LoginActionProxyFactory.createLoginAction(appContext,
				this, statAction));

		registerAction(LoginActionProxyFactory.createLoginAction(appContext,
				this, new OpusDetailJumpAction(this)));
		registerAction(LoginActionProxyFactory.createLoginAction(appContext,
				this, new PlaceholderJumpAction(this)));

		registerAction(LoginActionProxyFactory.createLoginAction(appContext,
				this, new SettingJumpAction(this)));

		registerAction(LoginActionProxyFactory.createLoginAction(appContext,
				this, new MainPageAction(this)));
		registerAction(new MainSecondaryAction(this));
		registerAction(LoginActionProxyFactory.createLoginAction(appContext,
				this, new FeedbackJumpAction(this)));

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Mirrors the notification branch of afterCreate, except that a topic page here runs
		// action 1011. Intents without from_notification only set the push flag.
		PushService.showMainPage = true;
		fromNotification = intent.getBooleanExtra("from_notification", false);
		if (fromNotification) {
			fromNotification = false;
			int type = intent.getIntExtra("type", 0);
			int page = intent.getIntExtra("page", -1);
			String strLog = ("onNewIntent type :" + type + ",page : " + page);
			opusUrl = intent.getStringExtra("opusUrl");
			opusDesc = intent.getStringExtra("opusDesc");
			opusId = intent.getStringExtra("opusId");
			opusName = intent.getStringExtra("opusName");
			tibetChannelId = intent.getStringExtra("tibetChannelId");
			String str = "newIntent feature_id:" + opusId + ",feature_img_url:"
					+ opusUrl + ",feature_name:" + opusName + ",subjectDesc:"
					+ opusDesc;
			if (page == EntryPoint.intoTopic.getValue()) {
				viewAction(
						1011,
						ViewActionParam.getInstance(null, true, true));
			} else if (page == EntryPoint.intoApp.getValue()) {
				ChannelNavigator.getInstance().navigateToChannel(
						0, Integer.valueOf(0), false);
			} else {
				channelId = String.valueOf(intent.getIntExtra("channelId", 0));
				viewAction(
						1000,
						ViewActionParam.getInstance(null, true, true));
			}
		}
	}

	/**
	 * Reads the stored user id through LoginModel and sends it to the tab view as response 20 with
	 * result code 0. It needs appContext whenever userInfoView is set, which createView and
	 * onDestroy keep in step.
	 */
	public static void notifyUserInfo() {
		if (userInfoView != null) {
			String userAccount = new LoginModel(appContext).getUserId();
			ActionResult actionResult = new ActionResult<String>(0,
					userAccount);
			userInfoView.response(20, actionResult);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys, and back while backDisabled is set, return false without consuming the
		// event.
		if (keyCode == KeyEvent.KEYCODE_BACK && !backDisabled) {
			ExitClickListener exitListener = new ExitClickListener(
					this);

			String title = getResources()
					.getString(R.string.dialog_confirm_exit);
			String cancel = getResources().getString(
					R.string.txt_exit_btn_cancel);
			String ok = getResources()
					.getString(R.string.txt_exit_btn_confirm);
			// The download state is saved to the is_have_downloading preference on every back
			// press, before the dialog appears.
			haveDownloading = DownloadService.hasActiveTasks();
			Context mContext = MainActivity.appContext;
			boolean createDownFlag = haveDownloading;
			SharedPreferences storedPreferences = mContext
					.getSharedPreferences("is_have_downloading",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = storedPreferences.edit();
			editor.putBoolean("is_have_downloading", createDownFlag);
			editor.commit();
			// running downloads get a different exit prompt
			if (haveDownloading) {
				title = getResources().getString(
						R.string.dialog_confirm_exit_have_down);
				cancel = getResources().getString(R.string.txt_btn_cancel);
				ok = getResources().getString(R.string.txt_btn_confirm);
			}
			// The confirm button gets ExitClickListener, while the cancel button gets a null
			// listener.
			exitDialog = new BackConfirmDialog(this, MainActivity.appContext,
					PromptType.CONFIRM, title, ok, exitListener, cancel, null);
			exitDialog.showDialog();
			// Returning true consumes the back key, so the activity is not finished by default
			// handling.
			return true;

		}
		return false;
	}

	@Override
	public void jumpToChannel(int channelId, Object result, boolean isAni) {
		// Animated switches go through action 30 and others through action 338, both carrying the
		// channel id.
		if (isAni) {
			viewAction(
					30,
					ViewActionParam.getInstance(Integer.valueOf(channelId),
							true));
		} else {
			viewAction(338,
					ViewActionParam.getInstance(Integer.valueOf(channelId), false));
		}
		// Only a result equal to Integer 0 refreshes the user info; null or non-Integer results
		// are ignored.
		if (result != null) {
			if (result instanceof Integer) {
				int value = ((Integer) result).intValue();
				if (value == 0) {
					notifyUserInfo();
				}
			}
		}

	}

}
