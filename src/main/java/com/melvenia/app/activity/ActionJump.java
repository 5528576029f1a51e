/*
 * Suits one-way commands: it keeps a fixed id, requires an action implementation and ignores any
 * result by default.
 */
package com.melvenia.app.activity;

import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

public abstract class ActionJump<PT, RT> implements Action<PT, RT> {

	private int actionId;

	public ActionJump(int actionId) {
		this.actionId = actionId;
	}

	@Override
	public final int getActionId() {
		return this.actionId;
	}

	@Override
	public void actionBack(ActionResult<RT> result) {

	}

	@Override
	public abstract void action(PT object);

}
