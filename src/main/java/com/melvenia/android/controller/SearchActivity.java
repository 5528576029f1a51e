/*
 * Search screen. It builds SearchPageView and uses EncodedTextRequest as its request manager. It
 * registers the load and empty actions, plus key search, voice search and result jump wrapped for
 * operator logging with this class. After creation it dispatches action -10000, then creates a
 * default preferences handle and a PeldaToSensorUtil helper. Window focus gain and the back key
 * are forwarded to the view as responses 13 and 3.
 */
package com.melvenia.android.controller;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.peldato.mobiletoolkit.PeldaToSensorUtil;
import com.melvenia.android.model.request.EncodedTextRequest;
import com.melvenia.android.view.SearchPageView;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogPage;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

import java.util.concurrent.Semaphore;

@LogPage(Channel = LogChannelEnum.SEARCH)
public class SearchActivity extends BaseActivity {
	

	private SharedPreferences prefs = null;
	private PeldaToSensorUtil voiceUtil = null;
	private final Semaphore lock = new Semaphore(1, true);
	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		viewAction(-10000, null);
		
		// Created after the -10000 dispatch, so these two fields are set only once afterCreate has
		// passed that call.
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		this.voiceUtil = new PeldaToSensorUtil(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	long lastClickTime = 0L;
	long lastSearchTime = 0L;
	long lastVoiceTime = 0L;
	int count = 0;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only gaining focus is forwarded; losing focus sends nothing to the view.
		if(hasFocus){
			viewController.response(13,null);
			
		}
	}

	@Override
	protected final BaseView createView() {
		return new SearchPageView(this,this).setCallBack(this);
	}

	@Override
	protected final ActionRequester createRequestManager() {
		return new EncodedTextRequest(this);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		registerAction(new SearchLoadAction(this));        
		registerAction(new SearchEmptyAction(this));
        // Each of these three actions is wrapped by OperatorLogActionFactory with this class,
        // unlike the load and empty actions above.
        registerAction(
                OperatorLogActionFactory.createAction(
                        new SearchByKeyAction(this),
                        this.getClass()));
        registerAction(
                OperatorLogActionFactory.createAction(
                        new SearchByVoiceAction(this),
                        this.getClass()));
        registerAction(
        		OperatorLogActionFactory.createAction(
        				new SearchResultJump(this),
        				this.getClass()));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to the view as response 3 and returns false without calling
		// super.onKeyDown. All other keys take the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewController.response(3, null);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}


}
