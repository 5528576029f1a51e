/*
 * Handles the skip-version button added to suggest-update dialogs: it records the plugin type's
 * version in PluginManager, reports onSuccess through failCallback, then dismisses the dialog.
 */
package com.melvenia.business.download;

import android.view.View;

import com.brinevik.framwork.util.PluginManager;

final class SkipVersionClickListener2 implements View.OnClickListener
{
    final PluginInstallTask task;

    SkipVersionClickListener2(PluginInstallTask pluginInstallTask)
    {
        this.task = pluginInstallTask;
    }

    @Override
    public final void onClick(View v)
    {
        PluginManager.savePluginVersion(task.pluginType);
        if (task.failCallback != null)
        {
            task.failCallback.onSuccess();
        }
        if (task.confirmDialog != null)
        {
            task.confirmDialog.dismissDialog();
        }
    }
}
