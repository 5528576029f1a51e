/*
 * Deletes the checked bookmarks of a MyMarkFragment under R.id.btn_del. It walks every opus group
 * in the given list and every mark inside it. The bookmarkIds of checked marks are joined into one
 * comma-separated string. That string is sent as the only parameter of a high-priority RequestTask
 * against the fragment's logicBase, and the reply goes to the fragment's view.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.space.MyMarkItem;
import com.melvenia.android.model.bean.space.MyMarkOpusItem;
import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;
import com.melvenia.thread.ThreadPools;
import com.brinevik.tibet.R;

import java.util.ArrayList;

final class MyMarkDeleteAction extends ActionBase {

    final MyMarkFragment owner;

    public MyMarkDeleteAction(MyMarkFragment owner) {
        super(R.id.btn_del);
        this.owner = owner;
    }

    @Override
    public final void action(Object state) {
        if (state != null) {
            ArrayList<MyMarkOpusItem> list = (ArrayList<MyMarkOpusItem>) state;
            if (list != null) {
                StringBuffer buffer = new StringBuffer();
                // Null groups and null marks are skipped; only marks whose isChecked is true are
                // collected.
                for (MyMarkOpusItem data : list) {
                    if (data != null) {
                        for (MyMarkItem mark : data.list) {
                            if (mark != null && mark.isChecked) {
                                buffer.append(mark.bookmarkId).append(",");
                            }
                        }
                    }
                }

                String delIds = buffer.toString();
                if (delIds != null && delIds.length() > 0) {
                    // Removes the trailing comma. For example, ids 5 and 9 build "5,9," which
                    // becomes "5,9".
                    delIds = delIds.substring(0, delIds.length() - 1);

                    if (delIds != null && !delIds.equals("")) {
                        // If nothing is checked, the buffer stays empty and no request is sent.
                        ThreadPools.executeHighPriority(new RequestTask(owner.logicBase, getActionId(), new String[] { delIds }));
                    }
                }
            }
        }
    }

    @Override
    public final void actionBack(ActionResult j) {
        owner.baseView.response(getActionId(), j);
    }
}
