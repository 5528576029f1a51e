/*
 * Theme tab activity: initData registers all six ThemeAction constants, each wrapped by
 * OperatorLogActionFactory. It supplies one ThemeFragment and a single tab node with id 80001. Of
 * the six registered ids, only 80001 has a matching node in this list.
 */
package com.melvenia.tibet.controller.theme;

import android.content.Context;

import com.melvenia.android.controller.base.AbsTabActivity;
import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.OperatorLogActionFactory;

import java.util.ArrayList;

public class ThemeActivity extends AbsTabActivity {

    @Override
    protected final ArrayList<AbsFragementBase> getFragements(Context context) {
        ArrayList<AbsFragementBase> list = new ArrayList<AbsFragementBase>();
        list.add(new ThemeFragment(true, context));
        return list;
    }

    @Override
    protected final ArrayList<FirstNodeDto> getFirstNodeList() {
        ArrayList<FirstNodeDto> list = new ArrayList<FirstNodeDto>();
        // The node id 80001 corresponds to ThemeAction.FragementOneSelectAction.
        list.add(new FirstNodeDto(80001, "1", "唐卡"));
        return list;
    }

    @Override
    protected final void initData() {
        ThemeAction[] values = ThemeAction.values();
        for (ThemeAction value : values) {
            // The loop runs six times, once for each of the ids 80001 to 80006.
            registerAction(OperatorLogActionFactory.createAction(value, getClass()));
        }
    }
}
