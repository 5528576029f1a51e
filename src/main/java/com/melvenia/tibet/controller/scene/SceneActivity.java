/*
 * Tab container with a single tab: one lazily created SceneFragment and one matching tab node.
 * initData wraps the sole SceneAction constant in a logging action for this activity class and
 * registers it.
 */
package com.melvenia.tibet.controller.scene;

import android.content.Context;

import com.melvenia.android.controller.base.AbsTabActivity;
import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.OperatorLogActionFactory;

import java.util.ArrayList;

/**
 * 场景
 */
public class SceneActivity extends AbsTabActivity {


	@Override
	protected final ArrayList<AbsFragementBase> getFragements(Context context) {
		ArrayList<AbsFragementBase> listFragement = new ArrayList<AbsFragementBase>();
		listFragement.add(new SceneFragment(true, context));
		return listFragement;
	}

	@Override
	protected final ArrayList<FirstNodeDto> getFirstNodeList() {
	    ArrayList<FirstNodeDto> listFirstNode = new ArrayList<FirstNodeDto>();
		// The only node has id 80001, key "0" + 1 = "1", and an empty label.
		listFirstNode.add(new FirstNodeDto(SceneAction.FragementOneSelectAction.getActionId(),
		        (SceneAction.FragementOneSelectAction.ordinal() + 1 + ""), ""));
		return listFirstNode;
	}

	@Override
	protected final void initData() {
		// values() holds one constant, so exactly one action is registered.
		for (final SceneAction action : SceneAction.values()) {
			registerAction(OperatorLogActionFactory.createAction(action, getClass()));
		}
	}
	
	
}
