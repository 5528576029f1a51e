/*
 * Fixes the action's id at construction and leaves both request handling and result handling to
 * subclasses.
 */
package com.melvenia.app.activity;

import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

public abstract class ActionBase<PT, RT> implements Action<PT, RT> {

	private int actionId;

	public ActionBase(int actionId) {
		this.actionId = actionId;
	}
	
	@Override
	public final int getActionId() {
	
		return this.actionId;
	}
	
	@Override
	public abstract void action(PT object);
	

	@Override
	public abstract void actionBack(ActionResult<RT> result);

}
