/*
 * Builds the long-press menu for a downloaded theme from the selectedTheme and menuType that
 * ThemeItemLongClickListener has just stored on LocalThemeView.
 */
package com.melvenia.android.view;

import android.view.ContextMenu;
import android.view.View;

import com.brinevik.tibet.R;

final class ThemeContextMenuListener implements View.OnCreateContextMenuListener {
    final LocalThemeView owner;

    ThemeContextMenuListener(LocalThemeView localThemeView) {
        this.owner = localThemeView;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // selectedTheme must be non-null here; only the long-click listener sets it.
        contextMenu.setHeaderTitle(this.owner.selectedTheme.getName());
        // menuType 1 adds install (id 1), 2 adds uninstall (id 2) and 3 adds neither. Delete,
        // detail and cancel always follow, all in group 8.
        if (this.owner.menuType == 1) {
            contextMenu.add(8, 1, 0, this.owner.mContext.getString(R.string.theme_menu_install));
        } else if (this.owner.menuType == 2) {
            contextMenu.add(8, 2, 0, this.owner.mContext.getString(R.string.theme_menu_uninstall));
        }
        contextMenu.add(8, 3, 0, this.owner.mContext.getString(R.string.theme_menu_detele));
        contextMenu.add(8, 4, 0, this.owner.mContext.getString(R.string.theme_menu_detail));
        contextMenu.add(8, 5, 0, this.owner.mContext.getString(R.string.dialog_btn_cancel));
    }
}
