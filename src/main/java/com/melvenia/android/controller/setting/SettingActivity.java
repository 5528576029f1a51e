/*
 * Hosts the settings screen: the view reports taps as numbered actions, initViews registers a
 * handler for each number, and SettingRequestHandler runs the background requests. On every resume
 * it first pushes a display event straight to the view through ShowSettingAction (number 1048578),
 * then queues the initial settings request through SettingInitAction (number 22). Jump actions
 * open the sub-screens, and some of them sit behind the login proxy.
 */
package com.melvenia.android.controller.setting;

import android.os.Bundle;
import android.view.KeyEvent;

import com.melvenia.android.model.request.SettingRequestHandler;
import com.melvenia.android.view.SettingView;
import com.melvenia.api.enums.LifecycleEvent;
import com.melvenia.app.LoginActionProxyFactory;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogPage;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

@LogPage(Channel = LogChannelEnum.SETTING)
public class SettingActivity extends BaseActivity {

	public static boolean initialized = false;

	// Lets the action classes of this package trigger the inherited viewAction.
	static void showResumeView(SettingActivity activity) {
		activity.viewAction(1048578, LifecycleEvent.onResume);
	}

	@Override
	protected final BaseView createView() {
		return new SettingView(this, this).setCallBack(this);
	}

	@Override
	protected final ActionRequester createRequestManager() {
		return new SettingRequestHandler(this);
	}

	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The display event is dispatched before request 22 is queued; ResetViewAction repeats
		// only this first call.
		viewAction(1048578, LifecycleEvent.onResume);
		viewAction(22, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// ShowSettingAction and SettingInitAction are registered bare, without logging or login
		// wrappers, so the two resume dispatches do not pass through either wrapper.
		registerAction(new ShowSettingAction(this));
		registerAction(OperatorLogActionFactory.createAction(new NoOpJumpAction(this), getClass()));
		registerAction(OperatorLogActionFactory.createAction(new PlaceholderAction2(this), getClass()));
		registerAction(OperatorLogActionFactory.createAction(new PlaceholderAction3(this), getClass()));
		// The plugin manager, APK update and view reset actions are each wrapped for logging and
		// then placed behind the login proxy; the others are only logged.
		registerAction(LoginActionProxyFactory.createLoginAction(this, this,OperatorLogActionFactory.createAction(new PluginManagerJumpAction(this), getClass())));
		registerAction(OperatorLogActionFactory.createAction(new FeedbackJumpAction(this), getClass()));
		registerAction(LoginActionProxyFactory.createLoginAction(this, this,OperatorLogActionFactory.createAction(new ApkUpdateAction(this), getClass())));
		registerAction(OperatorLogActionFactory.createAction(new CacheCheckAction(this), getClass()));
		registerAction(OperatorLogActionFactory.createAction(new NewerGuideJumpAction(this), getClass()));
		registerAction(OperatorLogActionFactory.createAction(new AboutJumpAction(this), getClass()));
		registerAction(OperatorLogActionFactory.createAction(new HelpJumpAction(this), getClass()));
		registerAction(OperatorLogActionFactory.createAction(new NotificationJumpAction(this), getClass()));
		registerAction(OperatorLogActionFactory.createAction(new NoOpAction20(this), getClass()));
		registerAction(LoginActionProxyFactory.createLoginAction(this,this,OperatorLogActionFactory.createAction(new ResetViewAction(this), getClass())));
		registerAction(OperatorLogActionFactory.createAction(new BackKeyAction(this), getClass()));
		registerAction(new SettingInitAction(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the activity is embedded in a parent, every key, including the back press from
		// BackKeyAction, is handled by the parent instead of here.
		if(getParent()!=null){
			return getParent().onKeyDown(keyCode, event);
		}else{
			return super.onKeyDown(keyCode, event);		
		}
	}
}
