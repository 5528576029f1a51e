/*
 * Builds the caixin tab screen from three parts. The first is five content fragments for thangka,
 * blessing, festival, postcard and greeting. The second is a tab list whose order matches the
 * fragment list by position. The third is registration of each CaixinAction for operator logging.
 */
package com.melvenia.tibet.controller.caixin;

import android.content.Context;

import com.melvenia.android.controller.base.AbsTabActivity;
import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.OperatorLogActionFactory;

import java.util.ArrayList;

/**
 * 彩信的Activity
 */
public class CaixinActivity extends AbsTabActivity {

    @Override
    protected final ArrayList<AbsFragementBase> getFragements(Context context) {
        ArrayList<AbsFragementBase> list = new ArrayList<AbsFragementBase>();
        // Only the first fragment is created with isInitData true; the other four receive false.
        list.add(new CaixinTkFragment(true, context));
        list.add(new CaixinQfFragment(false, context));
        list.add(new CaixinJrFragment(false, context));
        list.add(new CaixinMxpFragment(false, context));
        list.add(new CaixinWhFragment(false, context));
        return list;
    }

    @Override
    protected final ArrayList<FirstNodeDto> getFirstNodeList() {
        ArrayList<FirstNodeDto> list = new ArrayList<FirstNodeDto>();
        // The first tab takes id 80002 and the second takes 80001, so ids do not follow list
        // order; the remaining three use 80003 to 80005.
        list.add(new FirstNodeDto(CaixinAction.FragementTwoSelectAction.getActionId(), "1", "唐卡"));
        list.add(new FirstNodeDto(CaixinAction.FragementOneSelectAction.getActionId(), "2", "祈福"));
        list.add(new FirstNodeDto(CaixinAction.FragementThreeSelectAction.getActionId(), "3", "节日"));
        list.add(new FirstNodeDto(CaixinAction.FragementFourSelectAction.getActionId(), "4", "明信片"));
        list.add(new FirstNodeDto(CaixinAction.FragementFiveSelectAction.getActionId(), "5", "问候"));
        return list;
    }

    @Override
    protected final void initData() {
        // All seven constants are registered, including 80006 and 80007, which no tab in
        // getFirstNodeList uses.
        CaixinAction[] taityActions = CaixinAction.values();
        for (CaixinAction action : taityActions) {
            registerAction(OperatorLogActionFactory.createAction(action, getClass()));
        }
    }
}
