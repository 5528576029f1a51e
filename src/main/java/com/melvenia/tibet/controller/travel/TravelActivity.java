/*
 * Travel tab activity: initData wraps each TravelAction through OperatorLogActionFactory and
 * registers it, getFragements supplies one TravelFragment, and getFirstNodeList supplies one node.
 * That node's id, 80001, is the same as the single action's id.
 */
package com.melvenia.tibet.controller.travel;

import android.content.Context;

import com.melvenia.android.controller.base.AbsTabActivity;
import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.OperatorLogActionFactory;

import java.util.ArrayList;

public class TravelActivity extends AbsTabActivity{

	@Override
	protected final void initData() {
		TravelAction[] values = TravelAction.values();
		for (TravelAction value:values) {
			// Registration is keyed by the wrapped action's id.
			registerAction(OperatorLogActionFactory.createAction(value, getClass()));
		}
	}

	@Override
	protected final ArrayList<AbsFragementBase> getFragements(Context context) {
        ArrayList<AbsFragementBase> mList = new ArrayList<AbsFragementBase>();
        mList.add(new TravelFragment(true,context));
        return mList;
	}

	@Override
	protected final ArrayList<FirstNodeDto> getFirstNodeList() {
		ArrayList<FirstNodeDto> mList = new ArrayList<FirstNodeDto>();
		// The node id 80001 lines up with TravelAction.FragementOneSelectAction.
		mList.add(new FirstNodeDto( 80001  ,"1",""));
		return mList;
	}

}
