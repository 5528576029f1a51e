/*
 * Runs the start-up splash screen. createView makes the window full screen without a title,
 * records this activity with AppUtil and builds an IntroSplashView. afterCreate fires view action
 * -10000, logs the app version and Android ID, and, unless saved state marks extras as cleared,
 * copies the notification extras (type, page, channel ids, opus fields) from the launching intent
 * into fields. onNewIntent and onResume repeat that copy for a new or current intent, and the back
 * key disables the splash guide and dispatches -10001 instead of leaving.
 */
package com.melvenia.android.controller;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.melvenia.android.model.request.LoadingDrawableRequest;
import com.melvenia.android.view.IntroSplashView;
import com.melvenia.api.AppVersion;
import com.melvenia.app.iface.IActivityHelp;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.AppUtil;

/**
 * 功能:初始界面Activity
 * 
 */
public class InitActivity extends BaseActivity implements IActivityHelp {
    /**
     * Kept in a field so onKeyDown can set its guideDisabled flag.
     */
    IntroSplashView splashView;

    /**
     * Restored from the extras_cleared_out saved-state key; when true, afterCreate skips the
     * intent extras.
     */
    boolean extrasCleared = false;
    /**
     * Gate for onResume: while false, onResume rereads from_notification and copies the extras
     * when it is set, leaving it true so later resumes skip the copy. It starts true, so if
     * afterCreate skips cleared extras, onResume skips them too.
     */
    boolean fromNotification = true;
    /**
     * While false, every first back press disables the splash guide and dispatches -10001.
     */
    boolean exitPending = false;

    /**
     * Defaults when nothing is copied: type 0, page -1, channel 0.
     */
    int notificationType = 0;
    int notificationPage = -1;
    int channelId = 0;
    String tibetChannelId = ""; // 藏文频道id
    String opusId;
    String opusName;
    /**
     * These start as empty strings, but any copy replaces them with getStringExtra results, which
     * are null when the extra is missing.
     */
    String opusUrl = "";
    String opusDesc = "";

    @Override
    protected final BaseView createView() {
        // Window features must be requested before content is added, which is why these calls come
        // before the splash view is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtil.setEnabled(Build.VERSION.SDK_INT >= 0);
        AppUtil.setCurrentActivity(this);

        splashView = new IntroSplashView(this, this, this);
        splashView.setCallBack(this);
        return splashView;
    }

    @Override
    protected final void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        this.viewAction(-10000, null);
        Log.i("innerVersion", AppVersion.version);

        String androidId = android.provider.Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidid", androidId);
        // The flag defaults to false, so a fresh start with a null bundle always checks the intent
        // extras.
        if (savedInstanceState != null && savedInstanceState.getBoolean("extras_cleared_out", false)) {
            extrasCleared = true;
        }
        if (!extrasCleared) {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
            if (fromNotification) {
                notificationType = getIntent().getIntExtra("type", 0);
                notificationPage = getIntent().getIntExtra("page", -1);
                channelId = getIntent().getIntExtra("channelId", 0);
                tibetChannelId = getIntent().getStringExtra("tibetChannelId");
                opusId = getIntent().getStringExtra("opusId");
                opusName = getIntent().getStringExtra("opusName");
                opusUrl = getIntent().getStringExtra("opusUrl");
                opusDesc = getIntent().getStringExtra("opusDesc");
                // Setting it false here means the first onResume rereads from_notification and
                // copies the same extras again, after which it stays true.
                fromNotification = false;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the getIntent calls below and in
        // onResume read the same extras as intent.
        setIntent(intent);
        fromNotification = intent.getBooleanExtra("from_notification", false);
        if (fromNotification) {
            notificationType = intent.getIntExtra("type", 0);
            notificationPage = intent.getIntExtra("page", -1);
            channelId = intent.getIntExtra("channelId", 0);
            tibetChannelId = getIntent().getStringExtra("tibetChannelId");
            opusId = intent.getStringExtra("opusId");
            opusName = intent.getStringExtra("opusName");
            opusUrl = getIntent().getStringExtra("opusUrl");
            opusDesc = getIntent().getStringExtra("opusDesc");
            fromNotification = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists extrasCleared so afterCreate can restore it after re-creation.
        outState.putBoolean("extras_cleared_out", extrasCleared);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!fromNotification) {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
            if (fromNotification) {
                notificationType = getIntent().getIntExtra("type", 0);
                notificationPage = getIntent().getIntExtra("page", -1);
                channelId = getIntent().getIntExtra("channelId", 0);
                tibetChannelId = getIntent().getStringExtra("tibetChannelId");
                opusId = getIntent().getStringExtra("opusId");
                opusName = getIntent().getStringExtra("opusName");
                opusUrl = getIntent().getStringExtra("opusUrl");
                opusDesc = getIntent().getStringExtra("opusDesc");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled; repeats from holding the key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!exitPending) {
                splashView.guideDisabled = true;
                viewAction(-10001, null);
            }
            // true is returned whatever exitPending is, so the default back handling does not run
            // here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        registerAction(new InitRequestAction(this));
        registerAction(new OpenMainAction(this));
        registerAction(new InitFlagAction(this));
    }

    @Override
    protected final ActionRequester createRequestManager() {
        return new LoadingDrawableRequest(this, this);
    }

    @Override
    public void finishActivity() {
        // Meets IActivityHelp by finishing this activity.
        this.finish();
    }
}
