/*
 * Action whose id is the resource id R.id.similarProductGallery rather than a numeric constant.
 * Both action and actionBack have empty bodies. ThemeDetailFragment registers it through
 * OperatorLogActionFactory.createAction.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

final class RecommendJumpAction implements Action<Object, Object> {
	final ThemeDetailFragment fragment;
	
	private int actionId;
	
	public RecommendJumpAction(ThemeDetailFragment fragment) {
		this.fragment = fragment;
		this.actionId = R.id.similarProductGallery;
	}

	@Override
	public int getActionId() {
		return this.actionId;
	}

	@LogMoveAction(moveAction = LogMoveActionEnum.RECOMJUMPTOPAGE)
	@Override
    public final void action(final Object arg) {
	}

	@Override
    public final void actionBack(final ActionResult<Object> arg) {

	}

}
