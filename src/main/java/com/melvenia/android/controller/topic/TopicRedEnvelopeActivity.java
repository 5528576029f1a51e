/*
 * Activity that reads the feature name, the new-envelope flag and the active id from its launching
 * intent, and builds its view and request manager from them. It registers five actions against
 * ids. createRequestManager reads isNewHongbao and activeId, so it only sees the intent values if
 * createView has already run. On each resume it fires the progress-wait action, then fires the
 * -10000 envelope request with the default ids until the view controller reports that its init has
 * ended.
 */
package com.melvenia.android.controller.topic;

import android.os.Bundle;

import com.melvenia.android.model.request.ActivationRequest;
import com.melvenia.android.view.RedEnvelopeView;
import com.melvenia.app.LoginActionProxyFactory;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

public class TopicRedEnvelopeActivity extends BaseActivity {
	private String featureName = "";

	/**
	 * Default ids given to the view and sent as the parameters of the -10000 request from
	 * onResume.
	 */
	private String[] defaultIds = new String[] { "9" };

	String activeId = "";
	boolean isNewHongbao = false;
	
	
	@Override  
	protected final void afterCreate(Bundle savedInstanceState) {
		
		super.afterCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		this.viewAction(R.id.rlProgressWait, null);
		// The null check covers a resume before the controller exists. Once isInitEnd returns
		// true, the initial request is not sent again.
		if (null != viewController && !viewController.isInitEnd()) {
			this.viewAction(
					-10000, defaultIds);
		}
	}
	
	
	@Override
	protected final BaseView createView() {
		featureName = getIntent().getStringExtra("feature_name");
		isNewHongbao = getIntent().getBooleanExtra("is_new_hongbao", false);
		activeId = getIntent().getStringExtra("active_id");
		return new RedEnvelopeView(this,featureName, defaultIds,isNewHongbao,activeId).setCallBack(this);
	}

	@Override
	protected final ActionRequester createRequestManager() {
		return new ActivationRequest(this,isNewHongbao,activeId);
	}

	@Override
	protected final void initViews() {

		super.initViews();
		// -10000 is the id that onResume triggers. The -10003 instance below is wrapped by the
		// login proxy factory instead of being registered directly.
		registerAction(new RedEnvelopeAction(this,
				-10000));
		registerAction(new BackAction(this));
		registerAction(new ProgressWaitAction(this));
		
		registerAction(new  ActiveAction(this));
		registerAction(LoginActionProxyFactory.createLoginAction(this, this,
				new RedEnvelopeAction(this,
						-10003)));
		
	}

}
