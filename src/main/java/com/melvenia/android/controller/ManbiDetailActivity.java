/*
 * Shows a JifenDetailView2 wired back to this activity and registers a back action plus a
 * list-item action. The list-item action is wrapped by OperatorLogActionFactory so its use is
 * logged.
 */
package com.melvenia.android.controller;

import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.BaseView;
import com.melvenia.android.view.JifenDetailView2;

public class ManbiDetailActivity extends com.brinevik.framwork.BaseActivity {

    @Override
    protected final BaseView createView() {
        BaseView baseView = new JifenDetailView2(this).setCallBack(this);
        return baseView;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        registerAction(new ManbiDetailBackAction(this));
        Action mList = OperatorLogActionFactory.createAction(new ManbiListItemAction(this),this.getClass());
        registerAction(mList);
    }
}
