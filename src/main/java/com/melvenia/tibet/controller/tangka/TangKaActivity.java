/*
 * Tab container for three tangka fragments, annotated for logging under the CARTOON channel.
 * getFragements returns the Yy, Lb and Tc fragments, and only the first is lazy. getFirstNodeList
 * takes its labels from string resources and lists the action constants in the order Three, One,
 * Two. initData wraps every TangKaAction constant in a logging action for this activity class and
 * registers it.
 */
package com.melvenia.tibet.controller.tangka;

import android.content.Context;

import com.melvenia.android.controller.base.AbsTabActivity;
import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogPage;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * 唐卡Fragment容器
 */
@LogPage(Channel = LogChannelEnum.CARTOON)
public class TangKaActivity extends AbsTabActivity {

    @Override
	protected final ArrayList<AbsFragementBase> getFragements(Context context) {
		// Index 0 is TangKaYyFragment, the only fragment created with isLazy true.
		ArrayList<AbsFragementBase> listFragement = new ArrayList<AbsFragementBase>();
		listFragement.add(new TangKaYyFragment(true, context));
		listFragement.add(new TangKaLbFragment(false, context));
		listFragement.add(new TangKaTcFragment(false, context));
		return listFragement;
	}

    @Override
	protected final ArrayList<FirstNodeDto> getFirstNodeList() {
	    ArrayList<FirstNodeDto> listFirstNode = new ArrayList<FirstNodeDto>();
		// In list order the nodes carry ids 80003, 80001, 80002 and keys "3", "1", "2", because
		// each key is the ordinal plus one. For example, FragementThreeSelectAction has ordinal 2,
		// giving "3".
		listFirstNode.add(new FirstNodeDto(TangKaAction.FragementThreeSelectAction.getActionId(),
		        (TangKaAction.FragementThreeSelectAction.ordinal() + 1 + ""), getString(R.string.tangka_moral)));
		listFirstNode.add(new FirstNodeDto(TangKaAction.FragementOneSelectAction.getActionId(),
		        (TangKaAction.FragementOneSelectAction.ordinal() + 1 + ""), getString(R.string.tangka_category)));
		listFirstNode.add(new FirstNodeDto(TangKaAction.FragementTwoSelectAction.getActionId(),
		        (TangKaAction.FragementTwoSelectAction.ordinal() + 1 + ""), getString(R.string.tangka_genre)));
        return listFirstNode;
	}

    @Override
	protected final void initData() {
		// Registration follows declaration order (One, Two, Three), not the node order above.
		for (final TangKaAction action : TangKaAction.values()) {
			registerAction(OperatorLogActionFactory.createAction(action, getClass()));
		}
	}

	
}
