/*
 * Handles a tap on a downloaded theme in LocalThemeView. It picks one of three outcomes from the
 * theme's status and whether its saved APK is installed.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.melvenia.api.enums.PromptType;
import com.melvenia.api.util.PackageUtils;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.log.ViewActionParam;
import com.brinevik.tibet.R;

final class ThemeItemClickListener2 implements AdapterView.OnItemClickListener {
    final LocalThemeView owner;

    ThemeItemClickListener2(LocalThemeView localThemeView) {
        this.owner = localThemeView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
        // Positions past the end of themes are ignored; themes must already be loaded.
        if (i < this.owner.themes.size()) {
            // Installation is checked against the theme's save path on every tap, so the outcome
            // follows the device's current state.
            Boolean isInstalled =
                    Boolean.valueOf(PackageUtils.isApkInstalled(this.owner.mContext, this.owner.themes.get(i).getSavePath()));
            // Status 5 and installed: only a toast saying the theme is already installed.
            if (this.owner.themes.get(i).getStatus() == 5 && isInstalled.booleanValue()) {
                ToastUtils.showShort(this.owner.mContext, this.owner.mContext.getString(R.string.download_toast_theme_already_install));
            } else if (this.owner.themes.get(i).getStatus() == 5 && !isInstalled.booleanValue()) {
                // Status 5 but not installed: a confirm dialog whose confirm button passes the
                // position to ConfirmInstallClickListener, while cancel has no listener. The
                // dialog is stored on the owner so that listener can dismiss it.
                ConfirmInstallClickListener installListener = new ConfirmInstallClickListener(this, i);
                this.owner.confirmDialog = new ConfirmDialog(this.owner.mContext, PromptType.NOTIFICATION, this.owner.mContext.getString(R.string.dialog_setup_theme_content), this.owner.mContext.getString(R.string.txt_btn_confirm), installListener, this.owner.mContext.getString(R.string.txt_btn_cancel), null);
                this.owner.confirmDialog.showDialog();
            } else {
                // Any other status sends action 18 with the theme's id and name, in that order.
                String[] themeInfo = new String[]{this.owner.themes.get(i).getId(), this.owner.themes.get(i).getName()};
                this.owner.iCallBack.viewAction(18, ViewActionParam.getInstance(themeInfo, true));
            }
        }
    }
}
