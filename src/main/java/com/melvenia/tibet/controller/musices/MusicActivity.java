/*
 * Tab container for five music categories. getFragements builds the fragments and getFirstNodeList
 * builds the tab nodes in the same order, so position n in one list lines up with position n in
 * the other. Only the first fragment is created with isLazy true; the other four get false.
 * initData wraps every MusicAction constant in a logging action tied to this activity class and
 * registers it.
 */
package com.melvenia.tibet.controller.musices;

import android.content.Context;

import com.melvenia.android.controller.base.AbsTabActivity;
import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.OperatorLogActionFactory;

import java.util.ArrayList;

public class MusicActivity extends AbsTabActivity {

	@Override
	protected final ArrayList<AbsFragementBase> getFragements(Context context) {
		// List order is the tab order, and index 0 here pairs with node key "1" in
		// getFirstNodeList.
		ArrayList<AbsFragementBase> listFragement = new ArrayList<AbsFragementBase>();
		listFragement.add(new MusicJpFragment(true, context)); // 精品
		listFragement.add(new MusicLxFragment(false, context)); // 流行
		listFragement.add(new MusicMgFragment(false, context)); // 民歌
		listFragement.add(new MusicXjFragment(false, context)); // 心经
		listFragement.add(new MusicCyyFragment(false, context)); // 纯音乐
		return listFragement;
	}

	@Override
	protected final ArrayList<FirstNodeDto> getFirstNodeList() {
		// Each node gets the action id, the ordinal plus one as text, and the label.
		ArrayList<FirstNodeDto> listFirstNode = new ArrayList<FirstNodeDto>();
		// Worked example: FragementOneSelectAction has ordinal 0, so its key is "0" + 1 + "" = "1"
		// and its id is 80001; the last node gives "5" and 80005.
		listFirstNode.add(new FirstNodeDto(MusicAction.FragementOneSelectAction.getActionId(), (MusicAction.FragementOneSelectAction.ordinal() + 1 + ""), "精品"));
		listFirstNode.add(new FirstNodeDto(MusicAction.FragementTwoSelectAction.getActionId(), (MusicAction.FragementTwoSelectAction.ordinal() + 1 + ""), "流行"));
		listFirstNode.add(new FirstNodeDto(MusicAction.FragementThreeSelectAction.getActionId(), (MusicAction.FragementThreeSelectAction.ordinal() + 1 + ""), "民歌"));
		listFirstNode.add(new FirstNodeDto(MusicAction.FragementFourSelectAction.getActionId(), (MusicAction.FragementFourSelectAction.ordinal() + 1 + ""), "心经"));
		listFirstNode.add(new FirstNodeDto(MusicAction.FragementFiveSelectAction.getActionId(), (MusicAction.FragementFiveSelectAction.ordinal() + 1 + ""), "纯音乐"));
		return listFirstNode;
	}

	@Override
	protected final void initData() {
		// values() returns constants in declaration order, so registration follows the tab order.
		for (final MusicAction action : MusicAction.values()) {
			registerAction(OperatorLogActionFactory.createAction(action, getClass()));
		}
	}
}
