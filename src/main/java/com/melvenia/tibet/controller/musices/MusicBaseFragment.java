/*
 * Shared base for the five music fragments. It supplies a CartoonListFragment view, with this
 * fragment as its callback, and an OrderedColumnHandler as the request logic. Subclasses add only
 * the request argument arrays and the channel id.
 */
package com.melvenia.tibet.controller.musices;

import android.content.Context;

import com.melvenia.tibet.TibetFragment;
import com.melvenia.tibet.column.handler.OrderedColumnHandler;
import com.melvenia.tibet.recommend.CartoonListFragment;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseView;

public abstract class MusicBaseFragment extends TibetFragment {

	public MusicBaseFragment(Boolean isLazy, Context context) {
		super(isLazy, context);
	}

	public MusicBaseFragment() {
	}

	@Override
	protected BaseView getBaseView() {
		// mContext comes from the superclass.
		return new CartoonListFragment(mContext).setCallBack(this);
	}

	@Override
	protected ActionRequester getLogicBase() {
		return new OrderedColumnHandler(this, mContext);
	}

}
