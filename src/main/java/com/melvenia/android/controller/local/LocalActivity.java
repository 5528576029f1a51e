/*
 * Builds the tabbed local home page: seven fragments, seven tab nodes, and registrations for a
 * request action, a red-envelope jump action and the tab-selection actions. Action 110110 fires
 * once on creation. The tab nodes use ids 80001 to 80007, the same ids as the first seven
 * LocalTabAction constants, which initData registers with operator logging.
 */
package com.melvenia.android.controller.local;

import android.content.Context;
import android.os.Bundle;

import com.melvenia.android.controller.base.AbsTabActivity;
import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.app.LoginActionProxyFactory;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogPage;
import com.melvenia.log.OperatorLogActionFactory;
import com.melvenia.tibet.code.TibetCategory;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * @ClassName: LocalActivity
 * @Description: 本地主activity
 */
@LogPage(Channel = LogChannelEnum.LOCALTION)
public class LocalActivity extends AbsTabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 进入本地首页请求
		viewAction(110110, null);
	}

	@Override
	protected final ActionRequester createBaseView() {
		// Supplies an ActiveListRequest bound to this activity as the request handler.
		return new ActiveListRequest(this);
	}

	@Override
	protected final void initData() {
		registerAction(new LocalActivityRequestAction(this));

		// The red-envelope jump runs through the login proxy, built with getContext() and this
		// activity.
		registerAction(LoginActionProxyFactory.createLoginAction(getContext(),
				this, new RedEnvelopeJumpAction(this)));

		// tab选项卡，需要配置日志。
		for (LocalTabAction action : LocalTabAction.values()) {
			registerAction(OperatorLogActionFactory.createAction(action,
					getClass()));
		}

	}

	@Override
	protected final ArrayList<AbsFragementBase> getFragements(Context context) {
		// Seven fragments, in the same order as the nodes from getFirstNodeList. Only the first
		// LocalFragment gets true as its first argument, and the theme fragment comes last.
		ArrayList<AbsFragementBase> fragements = new ArrayList<AbsFragementBase>();

		fragements.add(new LocalFragment(true, context,
				TibetCategory.TIBET_FG.toString()));
		fragements.add(new LocalFragment(false, context,
				TibetCategory.TIBET_TK.toString()));
		fragements.add(new LocalFragment(false, context,
				TibetCategory.TIBET_SM.toString()));
		fragements.add(new LocalFragment(false, context,
				TibetCategory.TIBET_XL.toString()));
		fragements.add(new LocalFragment(false, context,
				TibetCategory.TIBET_SJ.toString()));
		fragements.add(new LocalFragment(false, context,
				TibetCategory.TIBET_MS.toString()));
		fragements.add(new LocalThemeFragment(false, context));

		return fragements;
	}

	@Override
	protected final ArrayList<FirstNodeDto> getFirstNodeList() {
		ArrayList<FirstNodeDto> firstNodeDtoList = new ArrayList<FirstNodeDto>();
		// Each node pairs a LocalTabAction id with a position string "1" to "7" and a label from
		// string resources; the seventh, 80007, uses the theme label, in line with
		// LocalThemeFragment being seventh.
		firstNodeDtoList.add(new FirstNodeDto(80001, "1",
				getString(R.string.txt_main_bottom_tab_scene)));
		firstNodeDtoList.add(new FirstNodeDto(80002, "2",
				getString(R.string.txt_main_bottom_tab_thangka)));
		firstNodeDtoList.add(new FirstNodeDto(80003, "3",
				getString(R.string.txt_main_bottom_tab_temple)));
		firstNodeDtoList.add(new FirstNodeDto(80004, "4",
				getString(R.string.txt_main_bottom_tab_path)));
		firstNodeDtoList.add(new FirstNodeDto(80005, "5",
				getString(R.string.txt_main_bottom_tab_live)));
		firstNodeDtoList.add(new FirstNodeDto(80006, "6",
				getString(R.string.txt_main_bottom_tab_folk)));
		firstNodeDtoList.add(new FirstNodeDto(80007, "7",
				getString(R.string.txt_main_bottom_tab_theme)));
		return firstNodeDtoList;
	}

}
