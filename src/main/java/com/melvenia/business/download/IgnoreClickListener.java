/*
 * Handles the ignore or cancel button. It marks the plugin of owner.pluginType ready in
 * PluginManager, reports success to the result listener if one is set, and dismisses the dialog
 * held by the owner.
 */
package com.melvenia.business.download;

import android.view.View;

import com.brinevik.framwork.util.PluginManager;

final class IgnoreClickListener implements android.view.View.OnClickListener {
    final PluginUpdateChecker owner;

    IgnoreClickListener(PluginUpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PluginManager.markPluginReady(owner.pluginType);

        if (owner.resultListener != null) {
            owner.resultListener.onSuccess();
        }

        if (owner.confirmDialog != null) {
            owner.confirmDialog.dismissDialog();
        }
    }
}
