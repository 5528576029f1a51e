/*
 * Each constant is an Action that answers itself. action ignores its argument, builds an
 * ActionResult with code 0 and the constant's tab tag, and passes it straight to actionBack.
 * actionBack forwards that result, together with the constant's id, to
 * MainActivity.userInfoView.response. Nothing is fetched and nothing is requested from a server.
 * PicShowAction is the only constant without a LogMoveAction annotation.
 */
package com.melvenia.android.controller;

import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogActionEnum;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

/**
 * Bottom tab switches of the main screen (70001 to 70011) and the picture-mode start page
 * (R.id.picshow). Each constant hands its tab tag to the main tab view, which shows that tab.
 */
@OperatorLogActionEnum
public enum OperatorAction implements Action {
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	LocalTabAction(70001, "local", false),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	SceneTabAction(70002, "scene", false),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	ThangkaTabAction(70003, "thangka", false),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	TempleTabAction(70004, "temple", false),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	PathTabAction(70005, "path", false),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	LiveTabAction(70006, "live", false),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	FolkTabAction(70007, "folk", false),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	MmsTabAction(70008, "mms", false),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	ThemeTabAction(70009, "theme", false),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	MusicTabAction(70010, "music", false),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	SettingsTabAction(70011, "settings", false),
	// picture mode opens on the local (my space) tab
	PicShowAction(R.id.picshow, "local", false);

	/**
	 * This id goes back to the tab view with each result. The tab constants use fixed numbers,
	 * while PicShowAction uses a resource id.
	 */
	private final int actionId;
	private final String tag;
	/**
	 * Every constant passes false, so requiresLogin returns false for all of them as they stand.
	 */
	private final boolean needLogin;

	private OperatorAction(int actionId, String tag, boolean needLogin) {
		this.actionId = actionId;
		this.tag = tag;
		this.needLogin = needLogin;
	}

	public final boolean requiresLogin() {
		return needLogin;
	}

	@Override
	public final int getActionId() {
		return actionId;
	}

	/**
	 * The answer is given on the caller's thread, because actionBack runs before action returns.
	 */
	@Override
	public final void action(Object object) {
		actionBack(new ActionResult<String>(0, tag));
	}

	/**
	 * MainActivity.userInfoView must already be set when this runs. PicShowAction reports the same
	 * "local" tag as LocalTabAction, so the receiver can tell the two apart only by actionId.
	 */
	@Override
	public final void actionBack(ActionResult actionResult) {
		MainActivity.userInfoView.response(actionId, actionResult);
	}
}
