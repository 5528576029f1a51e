/*
 * Detail fragment for one opus. It builds a ThemeIntroduceView, registers the actions that load
 * info, favour, authorize, download and open comments, and drives them by id through viewAction
 * from its lifecycle callbacks. As an OrderCallback it receives authorization results and posts
 * AuthSuccessToastRunnable to its handler, which leads to AddDownloadAction. The argument
 * constructor sets the ids and owning activity that the actions read.
 */
package com.melvenia.android.controller.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.android.model.request.DispatchingRecordRequest;
import com.melvenia.android.view.ThemeIntroduceView;
import com.melvenia.app.LoginActionProxyFactory;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.business.purchase.OrderCallback;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.log.OperatorLogActionFactory;
import com.melvenia.service.download.DownloadController;
import com.melvenia.service.download.DownloadManager;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseView;

@SuppressLint("ValidFragment")
public final class ThemeDetailFragment extends AbsFragementBase implements OrderCallback {
	/**
	 * Handler() binds to the thread that creates the fragment, so runnables posted from
	 * onAuthorized run there.
	 */
	Handler handler = new Handler();
	private boolean shouldRefresh = false;
	ViewPager viewPager;
	ThemeDetailFragmentActivity activity;
	public ForwardResponseAction forwardResponseA = new ForwardResponseAction(this);

	String channelId;
	String opusId;
	String opusName;
	/**
	 * Set in getBaseView, and set again by AddDownloadAction if it is still null.
	 */
	DownloadController downloadModel;
	ThemeIntroduceView itrv;

	String extraParam;

	/**
	 * Leaves channelId, opusId, opusName, extraParam and activity null.
	 */
	public ThemeDetailFragment() {
	}

	/**
	 * 构造函数
	 * 
	 * @param isToRefresh
	 * @param cxt
	 * @param channelId
	 * @param opusId
	 * @param opusName
	 * @param activity2
	 * @param extraParam
	 */
	public ThemeDetailFragment(Boolean isToRefresh, Context cxt,
			String channelId, String opusId, String opusName,
			ThemeDetailFragmentActivity activity2, String extraParam) {
		super(isToRefresh, cxt);
		this.channelId = channelId;
		this.opusId = opusId;
		this.activity = activity2;
		this.shouldRefresh = false;
		this.opusName = opusName;

		this.extraParam = extraParam;

	}

	@Override
	protected BaseView getBaseView() {

		downloadModel = DownloadManager.getInstance(mContext);
		itrv = new ThemeIntroduceView(mContext, activity, downloadModel,
				channelId, opusId, shouldRefresh);
		itrv.setGalleryPager(viewPager);
		return itrv.setCallBack(this);
	}

	@Override
	protected void onBaseCreate(Bundle arg0) {
		// Triggers InitResponseAction, then FragmentIndexAction with 1114129.
		this.viewAction(-10000, new String[] { channelId, opusId });
		this.viewAction(1114113, 1114129);
	}

	@Override
	protected ActionRequester getLogicBase() {
		return new DispatchingRecordRequest(this);
	}

	/**
	 * 唤醒返回
	 */
	@Override
	public void onResume() {
		// ResumeResponseAction fires before super.onResume, and the index update comes after it.
		this.viewAction(17825811, null);
		super.onResume();
		this.viewAction(1114113, 1114129);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Sends 1114130 after the base class has paused, the same value onFragmentUnSelected
		// sends.
		this.viewAction(1114113, 1114130);
	}

	@Override
	protected void setUpViewAction() {
		// Favour, authorize, forward, download request and comment actions go through
		// LoginActionProxyFactory.createLoginAction, and RecommendJumpAction goes through
		// OperatorLogActionFactory.
		this.register(new InitResponseAction(this));
		this.register(new FragmentIndexAction(this));
		this.register(new AddDownloadAction(this));
		this.register(LoginActionProxyFactory.createLoginAction(mContext, this,
				new FavorAction(this)));
		this.register(LoginActionProxyFactory.createLoginAction(mContext, this,
				new AuthorizeAction(this)));
		this.register(new RequestOpusInfoAction(this));
		this.register(OperatorLogActionFactory.createAction(
				new RecommendJumpAction(this), this.getClass()));
		this.register(LoginActionProxyFactory.createLoginAction(mContext, this,
				new ForwardResponseAction(this)));
		this.register(new ResumeResponseAction(this));
		this.register(LoginActionProxyFactory.createLoginAction(mContext, this,
				new DownloadRequestAction(this)));
		this.register(LoginActionProxyFactory.createLoginAction(mContext, this,
				new OpenCommentAction(this)));
	}

	@Override
	public void onFragmentUnSelected() {
		this.viewAction(1114113, 1114130);
	}

	@Override
	public void onFragmentSelected() {
		// Init is re-sent only while the view says it has not finished initializing, so
		// reselecting a loaded fragment only updates the index.
		if (!this.baseView.isInitEnd()) {
			this.viewAction(-10000, new String[] { channelId,
					opusId });
		}
		this.viewAction(1114113, 1114129);
	}

	@Override
	public void onDestroy() {
		// itrv stays null until getBaseView has run.
		if (itrv != null && itrv.adapter != null)
			itrv.adapter.clearAdapter();
		super.onDestroy();
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onAuthorized(int channelId, String opusId,
			String orderPrice, String orderProductName,
			AuthResult authResult) {
		// The work is posted to the handler rather than run here, so the toast and download start
		// on the handler's thread whichever thread calls back.
		handler.post(new AuthSuccessToastRunnable(this));
	}

	@Override
	public void onFailure(final String msg) {
		ToastUtils.showShort(mContext, msg);
	}
}
