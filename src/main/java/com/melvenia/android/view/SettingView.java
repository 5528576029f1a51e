/*
 * Builds the main settings page. findViews reads saved preferences for auto login, login model,
 * picture quality, auto clear and download prompt, and sets the matching switches and radio
 * buttons. setListensers gives each row its own SettingsClickListener sharing this view, plus
 * dedicated listeners for back and for the two radio groups. Results arrive through response:
 * action 18 updates the version label, 22 shows the cache size, and a lifecycle onResume event
 * relabels the login entry. Auto-login state is applied by queuing message 10001 or 10002 to an
 * AutoLoginHandler rather than directly.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.controller.SessionManager;
import com.melvenia.android.controller.setting.SettingActivity;
import com.melvenia.android.model.bean.login.ApkUpdateInfo;
import com.melvenia.android.model.bean.login.CheckApkUpdateInfo;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.broadcastreceiver.BroadcastHelper;
import com.melvenia.common.AccountStore;
import com.melvenia.api.StoragePaths;
import com.melvenia.api.ChannelNavigator;
import com.melvenia.api.enums.LifecycleEvent;
import com.melvenia.api.enums.LoginState;
import com.melvenia.common.state.NetworkState;
import com.melvenia.log.ViewActionParam;
import com.melvenia.service.download.DownloadManager;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.PrefsUtil;
import com.brinevik.tibet.R;

import java.io.File;

public final class SettingView extends BaseView {

	Button autoLoginButton;
	private Button downloadPromptButton;
	private RadioGroup autoLoginGroup;
	private RadioGroup qualityGroup;
	RadioButton classicsButton;
	RadioButton picButton;
	RadioButton hdButton;
	RadioButton normalButton;

	RelativeLayout loginModelLayout;

	private RelativeLayout shareLayout;
	private RelativeLayout softwareLayout;
	private RelativeLayout pluginLayout;
	private RelativeLayout clearLayout;
	private Button exitClearButton;
	private RelativeLayout exitInfoLayout;
	TextView cacheText;
	private RelativeLayout feedBackLayout;
	private RelativeLayout updateLayout;
	private TextView versionText;

	private RelativeLayout newerGuideLayout;
	private RelativeLayout helpLayout;
	private RelativeLayout aboutLayout;

	private RelativeLayout canceledLayout;
	TextView canceledText;
	private RelativeLayout notificationLayout;
	private Button backButton;

	/**
	 * Flags loaded from preferences in findViews; autoLogin is also forced true in response when a
	 * resumed page finds the user logged in.
	 */
	boolean autoClear = false;
	boolean autoLogin = true;
	boolean loginModel = false;
	boolean cartoonHd = true;
	/**
	 * Set by response case 18: true when the update check reports a nonzero updateType.
	 */
	private boolean hasNewVersion = false;
	Context context;

	private Animation slideDownAnimation = null;
	private Animation slideUpAnimation = null;

	private CheckApkUpdateInfo updateInfo = null;
	private ApkUpdateInfo apkUpdateInfo = null;
	/**
	 * Byte count from the last successful action 22, zeroed by resetCacheSize.
	 */
	int cacheSize = 0;

	ConfirmDialog confirmDialog = null;

	boolean downloadPrompt = false;

	SettingActivity activity;

	void notifyViewAction() {
		iCallBack.viewAction(19, ViewActionParam.getInstance(null, false));
	}

	int resetCacheSize() {
		cacheSize = 0;
		return 0;
	}

	/**
	 * Deletes only matching files directly inside the two storage directories; subdirectories and
	 * their contents are left alone, since deleteCacheFiles does not recurse.
	 */
	static void clearCacheFiles() {
		deleteCacheFiles(new File(StoragePaths.visitImageDir));
		deleteCacheFiles(new File(StoragePaths.rootDir));
	}

	/**
	 * Clears login state, the session, broadcasts, running downloads and the saved account, then
	 * relabels the entry as login. Listeners are notified only if a ChannelNavigator instance exists.
	 */
	void logout() {
		NetworkState.setLoginState(LoginState.None);
		SessionManager.getInstance().clear();
		BroadcastHelper.clear();
		DownloadManager.getInstance(context).stopAll();
		AccountStore.clear();
		ChannelNavigator notifier = ChannelNavigator.getInstance();
		canceledText.setText(context.getString(R.string.txt_btn_login));
		if (notifier != null) {
			notifier.navigateToChannel(0, Integer.valueOf(0), false);
		}
	}

	public SettingView(Context context, SettingActivity activity) {
		super(context);
		this.context = context;
		this.activity = activity;

		// Slides in from above, moving from minus one of its own height to its resting place over
		// 500 ms.
		slideDownAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		slideDownAnimation.setDuration(500);

		// Reverse motion, from rest to one height upward, also over 500 ms.
		slideUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		slideUpAnimation.setDuration(500);
	}

	/**
	 * Java runs this initializer after the BaseView constructor returns; findViews and response
	 * queue messages 10001 and 10002 here.
	 */
	Handler handler = new AutoLoginHandler(this);

	@Override
	protected final int getLayoutId() {
		return R.layout.setting;
	}

	@Override
	protected final void findViews() {
		autoLoginButton = (Button) findViewById(R.id.ivAutoLogin);

		downloadPromptButton = (Button) findViewById(R.id.ivdownload_prompt);

		autoLoginGroup = (RadioGroup) findViewById(R.id.rgAutoLogin);
		qualityGroup = (RadioGroup) findViewById(R.id.rgCartoonQuality);

		classicsButton = (RadioButton) findViewById(R.id.rbClassics);
		picButton = (RadioButton) findViewById(R.id.rbPic);
		hdButton = (RadioButton) findViewById(R.id.rbHD);
		normalButton = (RadioButton) findViewById(R.id.rbNormal);
		loginModelLayout = (RelativeLayout) findViewById(R.id.rlLoginModel);

		autoLogin = PrefsUtil.getBooleanPrefDefaultTrue(context,
				"auto_login", "auto_login");
		loginModel = PrefsUtil.getBooleanPref(context, "login_model",
				"login_model");
		cartoonHd = PrefsUtil.getBooleanPrefDefaultTrue(context,
				"cartoon_hd", "cartoon_hd");

		// The switch state is posted as a message (10002 when auto login is on, 10001 when off)
		// and applied when AutoLoginHandler processes it, after findViews returns.
		if (autoLogin) {
			Message message = handler.obtainMessage();
			message.what = 10002;
			handler.sendMessage(message);
		} else {
			Message message = handler.obtainMessage();
			message.what = 10001;
			handler.sendMessage(message);
		}

		// 下载提示
		refreshDownloadPromptSwitch();

		// Exactly one of the two quality buttons is checked: HD when cartoonHd is true, normal
		// otherwise.
		if (cartoonHd) {
			hdButton.setChecked(true);
			normalButton.setChecked(false);
		} else {
			hdButton.setChecked(false);
			normalButton.setChecked(true);
		}
		shareLayout = (RelativeLayout) findViewById(R.id.rlShareSet);
		softwareLayout = (RelativeLayout) findViewById(R.id.rlSoftwareSet);
		pluginLayout = (RelativeLayout) findViewById(R.id.rlPluginManager);
		clearLayout = (RelativeLayout) findViewById(R.id.rlClear);
		cacheText = (TextView) findViewById(R.id.tvCache);

		exitClearButton = ((Button) findViewById(R.id.ivExitClear));
		exitInfoLayout = (RelativeLayout) findViewById(R.id.rlExitInfo);

		autoClear = PrefsUtil.getBooleanPref(context, "auto_clear",
				"auto_clear");
		refreshAutoClearSwitch();

		// 意见反馈
		feedBackLayout = (RelativeLayout) findViewById(R.id.rlFeedBack);
		updateLayout = (RelativeLayout) findViewById(R.id.rlUpdate);
		versionText = (TextView) findViewById(R.id.tvVersion);

		newerGuideLayout = (RelativeLayout) findViewById(R.id.rlNewerGuide);
		helpLayout = (RelativeLayout) findViewById(R.id.rlHelp);
		aboutLayout = (RelativeLayout) findViewById(R.id.rlAbout);

		canceledLayout = (RelativeLayout) findViewById(R.id.canceled_layout);
		canceledText = (TextView) findViewById(R.id.txt_canceled);

		// push
		notificationLayout = (RelativeLayout) findViewById(R.id.rlNotification);
		backButton = (Button) findViewById(R.id.btnBack);

	}

	/**
	 * Reads autoClear as it stands, so set the field before calling; the exit info row is visible
	 * only when auto clear is on.
	 */
	final void refreshAutoClearSwitch() {
		if (autoClear) {
			exitClearButton.setBackgroundResource(R.drawable.switch_on);
			exitInfoLayout.setVisibility(View.VISIBLE);
		} else {
			exitClearButton.setBackgroundResource(R.drawable.switch_off);
			exitInfoLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void setListensers() {
		// Each clickable row gets a separate SettingsClickListener bound to this view; every field
		// used here comes from findViews, which must run first or these calls hit null.
		autoLoginButton.setOnClickListener(new SettingsClickListener(this));
		shareLayout.setOnClickListener(new SettingsClickListener(this));
		softwareLayout.setOnClickListener(new SettingsClickListener(this));
		pluginLayout.setOnClickListener(new SettingsClickListener(this));
		clearLayout.setOnClickListener(new SettingsClickListener(this));
		exitClearButton.setOnClickListener(new SettingsClickListener(this));

		feedBackLayout.setOnClickListener(new SettingsClickListener(this));
		updateLayout.setOnClickListener(new SettingsClickListener(this));

		newerGuideLayout.setOnClickListener(new SettingsClickListener(this));
		helpLayout.setOnClickListener(new SettingsClickListener(this));
		aboutLayout.setOnClickListener(new SettingsClickListener(this));
		notificationLayout.setOnClickListener(new SettingsClickListener(this));
		canceledLayout.setOnClickListener(new SettingsClickListener(this));

		downloadPromptButton.setOnClickListener(new SettingsClickListener(this));

		// Back uses FinishClickListener3, and the two radio groups have their own change listeners
		// for login model and picture quality.
		backButton.setOnClickListener(new FinishClickListener3(this));
		autoLoginGroup
				.setOnCheckedChangeListener(new LoginModelCheckListener(this));
		qualityGroup
				.setOnCheckedChangeListener(new CartoonHdCheckListener(this));
	}

	/**
	 * Rereads the open_down_prompt preference on each call, with true passed as the fallback, then
	 * updates downloadPrompt and the switch drawable; downloadPromptButton must already be found.
	 */
	final void refreshDownloadPromptSwitch() {
		downloadPrompt = PrefsUtil.getBooleanPrefOr(context,
				"open_down_prompt", "open_down_prompt", true);
		if (downloadPrompt) {
			downloadPromptButton.setBackgroundResource(R.drawable.switch_on);
		} else {
			downloadPromptButton.setBackgroundResource(R.drawable.switch_off);
		}
	}

	@Override
	public final void response(int actionFlag, ActionResult actionResult) {
		switch (actionFlag) {
		case 18: // 版本更新检查
			// A nonzero code leaves the version label as it was.
			if (actionResult.code != 0) {
				return;
			}
			updateInfo = (CheckApkUpdateInfo) actionResult.data;

			if (updateInfo != null && updateInfo.info != null) {
				String update = "";
				// updateType 0 shows the server's upgrade text; any other value shows the latest
				// version number and sets hasNewVersion.
				if (updateInfo.info.updateType == 0)// 不更新
				{
					hasNewVersion = false;
					update = updateInfo.info.upgrade;
				} else {
					update = "最新版本为：" + updateInfo.info.version;
					hasNewVersion = true;
				}
				versionText.setText(update);
			}
			break;
		case 22: // 缓存大小
			// Unlike the other cases, this one checks for a null result; data must then be a
			// non-null Integer for the unboxing cast.
			if (actionResult == null || !actionResult.isSuccess()) {
				return;
			}
			cacheSize = (Integer) actionResult.data;
			// Integer division truncates: 3,500,000 bytes gives 3 MB and 5,000 gives 4 KB. Exactly
			// 1,048,576 falls to the KB branch as 1024 KB, and 1,024 or less shows 0 KB.
			if (cacheSize > 1024 * 1024) {
				cacheText.setText("当前共有缓存" + cacheSize / (1024 * 1024)
						+ "MB");
			} else if (cacheSize > 1024) {
				cacheText.setText("当前共有缓存" + cacheSize / 1024 + "KB");
			} else {
				cacheText.setText("当前共有缓存" + 0 + "KB");
			}
			break;

		case 1048578: // 页面恢复时刷新登录状态
			if (actionResult.code != 0) {
				return;
			}
			Object lifecycleEvent = actionResult.data;
			// Acts only on an onResume event; the canceledText check skips a response that arrives
			// before findViews.
			if (lifecycleEvent != null
					&& lifecycleEvent.equals(LifecycleEvent.onResume)
					&& canceledText != null) {
				// When logged in, the label shows the cancel text, autoLogin is forced true, and
				// message 10002 is queued, the same one findViews sends when auto login is on;
				// otherwise the label offers login.
				if (NetworkState.isLoggedIn()) {
					canceledText.setText(context
							.getString(R.string.txt_setting_canceled));
					// 刷新自动登录
					autoLogin = true;
					Message message = handler.obtainMessage();
					message.what = 10002;
					handler.sendMessage(message);
				} else {
					canceledText.setText(context
							.getString(R.string.txt_btn_login));
				}
			}
			break;
		default:
			break;
		}
	}

	// 删除目录下的 apk、gif、png、jpg 文件
	static void deleteCacheFiles(File dir) {
		// A missing path or a plain file is skipped, as is a directory for which listFiles returns
		// null or an empty array.
		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files != null && files.length != 0) {
				for (File file : files) {
					if (file.isFile()) {
						String name = file.getName();
						String extension = "";
						// The extension runs from the last dot, dot included, and the match
						// ignores case: "Cover.PNG" gives ".PNG" and is deleted, while "a.tar.gz"
						// gives ".gz" and is kept. A name with no dot keeps an empty extension and
						// survives.
						int dotIndex = name.lastIndexOf('.');
						if (dotIndex != -1) {
							extension = name.substring(dotIndex);
						}
						if (extension.equalsIgnoreCase(".apk")
								|| extension.equalsIgnoreCase(".gif")
								|| extension.equalsIgnoreCase(".png")
								|| extension.equalsIgnoreCase(".jpg")) {
							file.delete();
						}
					}
				}
			}
		}
	}
}
