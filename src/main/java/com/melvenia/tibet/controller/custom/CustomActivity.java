/*
 * Sets up the custom screen as a tab activity. It has one fragment and one tab entry keyed by
 * CustomAction's id 80001. Each CustomAction constant is registered for operator logging.
 */
package com.melvenia.tibet.controller.custom;

import android.content.Context;

import com.melvenia.android.controller.base.AbsTabActivity;
import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.OperatorLogActionFactory;

import java.util.ArrayList;

/**
 * 自选的Activity
 */
public class CustomActivity extends AbsTabActivity {

    @Override
    protected final ArrayList<AbsFragementBase> getFragements(Context context) {
        ArrayList<AbsFragementBase> list = new ArrayList<AbsFragementBase>();
        // The only fragment is created with isInitData true.
        list.add(new CustomFragment(true, context));
        return list;
    }

    @Override
    protected final ArrayList<FirstNodeDto> getFirstNodeList() {
        ArrayList<FirstNodeDto> list = new ArrayList<FirstNodeDto>();
        // The label is left empty, and position "1" pairs with the single fragment at index 0.
        list.add(new FirstNodeDto(CustomAction.FragementOneSelectAction.getActionId(), "1", ""));
        return list;
    }

    @Override
    protected final void initData() {
        CustomAction[] taityActions = CustomAction.values();
        for (CustomAction action : taityActions) {
            registerAction(OperatorLogActionFactory.createAction(action, getClass()));
        }
    }
}
