/*
 * Handles the dialog's ignore button: it marks the task's plugin type ready in PluginManager,
 * reports onSuccess through failCallback, then dismisses the dialog stored on the task.
 */
package com.melvenia.business.download;

import android.view.View;

import com.brinevik.framwork.util.PluginManager;

final class IgnoreClickListener2 implements View.OnClickListener
{
    final PluginInstallTask task;

    IgnoreClickListener2(PluginInstallTask pluginInstallTask)
    {
        this.task = pluginInstallTask;
    }

    @Override
    public final void onClick(View v)
    {
        PluginManager.markPluginReady(task.pluginType);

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
