/*
 * On a long press, stores the pressed theme and a menu type on LocalThemeView for
 * ThemeContextMenuListener to read.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.melvenia.api.util.PackageUtils;

final class ThemeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LocalThemeView owner;

    ThemeItemLongClickListener(LocalThemeView localThemeView) {
        this.owner = localThemeView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Returning false lets the grid go on to show the context menu; returning true consumes
        // the press, so an out-of-range position gets no menu.
        boolean retValue = false;
        if (i < this.owner.themes.size()) {
            this.owner.selectedTheme = this.owner.themes.get(i);
            Boolean isInstalled =
                    Boolean.valueOf(PackageUtils.isApkInstalled(this.owner.mContext, this.owner.themes.get(i).getSavePath()));
            // Uses the same tests as a tap: status 5 and installed gives 2 (uninstall), status 5
            // and not installed gives 1 (install), anything else gives 3.
            if (this.owner.themes.get(i).getStatus() == 5 && isInstalled.booleanValue()) {
                this.owner.menuType = 2;
            } else if (this.owner.themes.get(i).getStatus() == 5 && !isInstalled.booleanValue()) {
                this.owner.menuType = 1;
            } else {
                this.owner.menuType = 3;
            }
        } else {
            retValue = true;
        }
        return retValue;
    }
}
