/*
 * A fragment that lists coin balance records. It builds a RecordView and a ComicCoinsRecordRequest
 * that share the same flag, and registers a LoadCoinsRecordAction wrapped for operator logging.
 * When the fragment is selected for the first time, it starts the load through view action -10000.
 */
package com.melvenia.android.controller;

import android.content.Context;
import android.os.Handler;

import com.melvenia.android.model.request.ComicCoinsRecordRequest;
import com.melvenia.android.view.RecordView;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseView;

/**
 * 余额记录Fragment类
 * 
 */
public final class CoinsRecordFragment extends AbsFragementBase {
	/**
	 * 处理handle
	 */
	private Handler handler = null;
	/**
	 * 记录类型标志，传给视图与请求
	 */
	private boolean flag = false;
	public CoinsRecordFragment(boolean defaultShow, Context context,boolean flag) {
		super(Boolean.valueOf(defaultShow), context);
		// The flag is passed unchanged to both the view and the request, so both work with the
		// same record type.
		this.flag = flag;
	}

	@Override
	protected final BaseView getBaseView() {
		return new RecordView(mContext, handler,flag).setCallBack(this);
	}

	@Override
	protected final ActionRequester getLogicBase() {
		return new ComicCoinsRecordRequest(this,flag);
	}
	
	@Override
	protected final void setUpViewAction() {
		super.setUpViewAction();
		// The logging wrapper, not the bare LoadCoinsRecordAction, is what gets registered. Its id
		// -10000 matches the viewAction call in onFragmentSelected.
		Action action = OperatorLogActionFactory.createAction(new LoadCoinsRecordAction(this), this.getClass());
		this.register(action);
	}

	@Override
	public final void onFragmentSelected() {
		super.onFragmentSelected();
		// Loading is lazy: it runs only while the view reports it has not finished initializing,
		// so selecting an already loaded tab sends no new request.
		if(this.baseView.isInitEnd()==false){
			viewAction(-10000, null);
		}
	}
	

}
