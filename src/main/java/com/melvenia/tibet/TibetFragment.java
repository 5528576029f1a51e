/*
 * Base fragment for a channel tab. It shows a CartoonRecommendFragment view, sends requests
 * through a ColumnHandler, and registers actions 49 to 52, each wrapped by the operator log
 * factory. Subclasses supply the channel id and the work id lists to request. Selecting the tab
 * starts auto scrolling and deselecting it stops auto scrolling, when the view is a
 * CartoonRecommendFragment. createDetailIntent picks the detail screen from a channel id.
 */
package com.melvenia.tibet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.melvenia.android.controller.OpusDetailActivityByOne;
import com.melvenia.android.controller.coloredcomic.ColoredComicDetailActivity;
import com.melvenia.android.controller.theme.ThemeDetailFragmentActivity;
import com.melvenia.api.ChannelCategory;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.app.view.MyViewPager;
import com.melvenia.log.OperatorLogActionFactory;
import com.melvenia.tibet.code.SortOrder;
import com.melvenia.tibet.column.handler.ColumnHandler;
import com.melvenia.tibet.recommend.CartoonRecommendFragment;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseView;

public abstract class TibetFragment extends AbsFragementBase {

	protected Handler handler = null;

	private MyViewPager viewPager = null;

	public TibetFragment() {

	}

	public TibetFragment(Boolean isDefaultFragment, Context context) {
		super(isDefaultFragment, context);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {

	}

	@Override
	public void onFragmentSelected() {
		super.onFragmentSelected();
		// Action 49 is triggered only until the view reports its init finished. It receives the
		// TIME sort value, which ViewAction passes to getOpusIds.
		if (!this.baseView.isInitEnd()) {
			viewAction(49, SortOrder.TIME.getValue());
		}
		try {
			// For any other view type the cast throws, and the exception is swallowed, so those
			// views simply skip auto scrolling.
			CartoonRecommendFragment cartoonRecommendFragment = (CartoonRecommendFragment) this.baseView;
			cartoonRecommendFragment.startAutoScroll();
		} catch (ClassCastException e) {
		}
	}

	@Override
	public void onFragmentUnSelected() {
		super.onFragmentUnSelected();
		try {
			CartoonRecommendFragment cartoonRecommendFragment = (CartoonRecommendFragment) this.baseView;
			cartoonRecommendFragment.stopAutoScroll();
		} catch (ClassCastException e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	protected abstract String getChannelId();

	protected abstract String[] getOpusIds(int pageSize);

	protected abstract String[] getOpusIdsByType(String channelId, int pageSize);

	@Override
	protected BaseView getBaseView() {
		// A new view is built on each call and wired back to this fragment through setCallBack.
		return new CartoonRecommendFragment(
				mContext,
				viewPager).setCallBack(this);
	}

	@Override
	protected ActionRequester getLogicBase() {
		return new ColumnHandler(this, getActivity());
	}

	@Override
	protected void setUpViewAction() {
		super.setUpViewAction();
		// The registered ids are 49 for view, 52 for jump, 50 for time and 51 for click. Each
		// action is wrapped with this fragment's concrete class for logging.
		register(OperatorLogActionFactory.createAction(new ViewAction(this), getClass()));
		register(OperatorLogActionFactory.createAction(new JumpAction(this), getClass()));
		register(OperatorLogActionFactory.createAction(new TimeAction(this), getClass()));
		register(OperatorLogActionFactory.createAction(new ClickAction(this), getClass()));
	}
	
	@Override
    public void changeListOrGrid() {
        super.changeListOrGrid();
        // After the list or grid switch, the view gets the same -100002 response that
        // BaseTibetActivity sends on resume.
        baseView.response(-100002, null);
    }

	/**
	 * Theme and colored comic ids, compared as the decimal strings of their ChannelCategory ids,
	 * open their own screens; any other id opens OpusDetailActivityByOne. channelId must be
	 * non-null, because equals is called on it.
	 */
	public final Intent createDetailIntent(String channelId, String opusId, String opusName, String tibetChannelId) {
		Intent intent = new Intent();
		if (channelId.equals(String.valueOf(ChannelCategory.THEME.getId()))) {
			intent.setClass(mContext, ThemeDetailFragmentActivity.class);
		} else if (channelId.equals(String.valueOf(ChannelCategory.COLOREDCOMIC.getId()))) {
			intent.setClass(mContext, ColoredComicDetailActivity.class);
		} else {
			intent.setClass(mContext, OpusDetailActivityByOne.class);
		}
		intent.putExtra("channelId", channelId);
		intent.putExtra("opusId", opusId);
	    intent.putExtra("opusName", opusName);
	    intent.putExtra("tibetChannelId", tibetChannelId);
	    return intent;
	}

}
