/*
 * Deletes the selected rows of an AbstractListFragment under the R.id.btn_del action id. action
 * receives the selection list and turns it into parameters through the owner's buildParams. It
 * then queues a RequestTask on the high-priority pool against the owner's logicBase. The result
 * comes back through actionBack, which hands it to the owner's view under the same id.
 */
package com.melvenia.android.controller;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * 删除选中数据
 * 
 */
final class DeleteAction implements Action {
    private int deleteId;

    final AbstractListFragment owner;
    
    public DeleteAction(AbstractListFragment owner) {
        this.owner = owner;
        deleteId = R.id.btn_del;
    }

    @Override
    public final int getActionId() {
        return deleteId;
    }

    @Override
    public final void action(Object state) {
        // A null state never reaches the request; the user only sees a short toast and nothing is
        // queued.
        if (state != null) {
            ArrayList selList = (ArrayList) state;
            if (selList != null) {
                ThreadPools.executeHighPriority(new RequestTask(owner.logicBase, deleteId, owner.buildParams(selList)));
            } else {
                ToastUtils.showShort(owner.mContext, "删除数据不能为空");
            }
        } else {
            ToastUtils.showShort(owner.mContext, "删除数据不能为空");
        }
    }

    @Override
    public final void actionBack(ActionResult result) {
        // The view tells this reply apart from others by deleteId, so the id must match the one
        // the request was sent with.
        owner.baseView.response(deleteId, result);
    }

}
