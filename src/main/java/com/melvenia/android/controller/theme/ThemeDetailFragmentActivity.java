/*
 * Detail screen for one opus. getBaseView reads channelId, opusId, opusName and tibetChannelId
 * from the launching intent and builds a ThemeDetailView with a single introduction node.
 * setUpViewAction registers the request, fragment-creation and fragment-selection actions, and
 * onBaseCreate then triggers OpusJumpAction's id. Those actions and ThemeDetailFragment read this
 * class's fields directly.
 */
package com.melvenia.android.controller.theme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.android.model.bean.theme.ThemeDetailInfo;
import com.melvenia.android.model.request.SimpleRequestHandler;
import com.melvenia.android.view.ThemeDetailView;
import com.melvenia.app.activity.AbsFlipperViewBaseActivity;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.LogChannelSecondEnum;
import com.melvenia.log.LogPage;
import com.melvenia.log.OperatorLogActionFactory;
import com.melvenia.log.ViewActionParam;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题详情Activity
 */
@LogPage(SecondPage = LogChannelSecondEnum.DETAILPAGE)
public class ThemeDetailFragmentActivity extends AbsFlipperViewBaseActivity {
	private Intent intent;

	protected String opusId;
	protected String channelId;
	protected String tibetChannelId;
	protected String opusName;

	protected ArrayList<AbsFragementBase> fragments;
	/**
	 * This field is static, so every instance of the activity shares it; FragmentSelectAction
	 * replaces it on each selection.
	 */
	static AbsFragementBase currentFragment = null;
	protected ArrayList<FirstNodeDto> firstNodeList;
	protected Handler handler;
	public ThemeDetailInfo detailInfo;

	@Override
	protected void onBaseCreate(Bundle arg0) {
		super.onBaseCreate(arg0);
		// Triggers OpusJumpAction, which reads the same three ids from the fields rather than from
		// this parameter.
		this.viewAction(-10000, ViewActionParam.getInstance(
				new String[] { channelId, opusId, tibetChannelId }, true));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected ActionRequester getLogicBase() {
		return new SimpleRequestHandler(this);
	}

	@Override
	protected void setUpViewAction() {
		super.setUpViewAction();

		OpusJumpAction action = new OpusJumpAction(this, opusId);
		// channelId must parse as a decimal integer here; null or non-numeric text makes
		// Integer.parseInt throw NumberFormatException.
		this.register(OperatorLogActionFactory.createAction(action,
				this.getClass(), Integer.parseInt(channelId)));

		this.register(new CreateFragmentsAction(this));
		// Registering every FragmentSelectAction constant makes both of its ids available.
		for (FragmentSelectAction a : FragmentSelectAction.values()) {
			this.register(a);
		}
		ThemeDetailFirstAction firstAction = new ThemeDetailFirstAction(this);
		this.register(firstAction);
		ThemeDetailSecondAction secondAction = new ThemeDetailSecondAction(this);
		this.register(secondAction);
	}

	@Override
	protected ArrayList<AbsFragementBase> getFragements(Context cxt,
			List<FirstNodeDto> firstNode, Object t) {
		// Ignores firstNode and t and returns one fragment, passing tibetChannelId as its
		// extraParam and true as isToRefresh.
		ArrayList<AbsFragementBase> fragmentList = new ArrayList<AbsFragementBase>();
		fragmentList.add(new ThemeDetailFragment(true, cxt, channelId, opusId,
				opusName, this, tibetChannelId));
		return fragmentList;
	}

	@Override
	protected ArrayList<FirstNodeDto> getFirstNodeList(Object t) {
		ArrayList<FirstNodeDto> firstList = new ArrayList<FirstNodeDto>();
		// The single node carries id 1048577, the id of FragmentIntroduceSelectAction, with the
		// localized introduction title.
		firstList.add(new FirstNodeDto(
				1048577,
				"0",
				this.getString(R.string.txt_detail_introduction)));
		return firstList;
	}

	@Override
	protected BaseView getBaseView() {
		// The intent extras are read before the view is built; a missing extra leaves its field
		// null.
		intent = this.getIntent();
		channelId = intent.getStringExtra("channelId");
		opusId = intent.getStringExtra("opusId");
		opusName = intent.getStringExtra("opusName");
		tibetChannelId = intent.getStringExtra("tibetChannelId");

		firstNodeList = getFirstNodeList(null);
		ThemeDetailView baseView = new ThemeDetailView(this.getContext(),
				this.getSupportFragmentManager(), firstNodeList, this, intent);
		handler = baseView.getHandler();
		return baseView.setCallBack(this);
	}

}
