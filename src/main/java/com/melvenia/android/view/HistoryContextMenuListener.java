/*
 * Builds the long-press menu for a history entry in HistoryOpusView. The menu is titled with the
 * current opus name, its group id encodes the view's category, and item ids 1 to 5 name the
 * actions.
 */
package com.melvenia.android.view;

import android.view.ContextMenu;
import android.view.View;

import com.melvenia.tibet.code.TibetCategory;
import com.brinevik.tibet.R;

final class HistoryContextMenuListener implements View.OnCreateContextMenuListener {
    final HistoryOpusView owner;

    HistoryContextMenuListener(HistoryOpusView historyOpusView) {
        this.owner = historyOpusView;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // Reads the static HistoryOpusView.currentOpus, so it must point to the pressed entry
        // before the menu is built; a null value would throw here.
        contextMenu.setHeaderTitle(HistoryOpusView.currentOpus.opusName);
        // Group ids 1 to 8 follow the order of the category checks below. A tibetType that matches
        // none keeps the default 1, the same as TIBET_FG.
        int groupId = 1;
        String type = this.owner.tibetType;
        if (type.equals(TibetCategory.TIBET_FG.toString())) {
            groupId = 1;
        } else if (type.equals(TibetCategory.TIBET_TK.toString())) {
            groupId = 2;
        } else if (type.equals(TibetCategory.TIBET_SM.toString())) {
            groupId = 3;
        } else if (type.equals(TibetCategory.TIBET_XL.toString())) {
            groupId = 4;
        } else if (type.equals(TibetCategory.TIBET_SJ.toString())) {
            groupId = 5;
        } else if (type.equals(TibetCategory.TIBET_MS.toString())) {
            groupId = 6;
        } else if (type.equals(TibetCategory.TIBET_CX.toString())) {
            groupId = 7;
        } else if (type.equals(TibetCategory.TIBET_ZT.toString())) {
            groupId = 8;
        }
        // A viewMode of -1 leaves out the online-watch item, so the menu has four items instead of
        // five.
        if (HistoryOpusView.currentOpus.viewMode != -1) {
            contextMenu.add(groupId, 1, 0, this.owner.mContext.getString(R.string.cartoon_menu_online_watch));
        }
        // Every item has order 0. The download item (id 5) is added before cancel (id 4).
        contextMenu.add(groupId, 2, 0, this.owner.mContext.getString(R.string.cartoon_menu_detele_record));
        contextMenu.add(groupId, 3, 0, this.owner.mContext.getString(R.string.cartoon_menu_opus_detail));
        contextMenu.add(groupId, 5, 0, this.owner.mContext.getString(R.string.cartoon_menu_download));
        contextMenu.add(groupId, 4, 0, this.owner.mContext.getString(R.string.cartoon_menu_cancel));
    }
}
