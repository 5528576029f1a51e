/*
 * Handles the confirm button of the install or update dialog built by
 * PluginInstallTask.showInstallPrompt. Types 2 and 4 download the plugin held in PluginManager.
 * Other types, when online, look up the installed plugin whose package name matches the type and
 * download that one; offline, they report the choice as ignored. Whatever branch runs, the dialog
 * stored on the task is dismissed last.
 */
package com.melvenia.business.download;

import android.view.View;

import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.android.model.contract.PluginRegistry;
import com.melvenia.android.model.service.PluginService;
import com.brinevik.framwork.util.PluginManager;

import java.util.List;

final class ConfirmClickListener2 implements View.OnClickListener
{
    final PluginInstallTask task;

    ConfirmClickListener2(PluginInstallTask pluginInstallTask)
    {
        this.task = pluginInstallTask;
    }

    @Override
    public final void onClick(View v)
    {
        // Types 2 and 4 skip the registry lookup, because their plugin comes from PluginManager's
        // static fields.
        if (task.pluginType == 2
                || task.pluginType == 4)
        {
            PluginInfo plugin = null;
            if (task.pluginType == 2)
            {
                plugin = PluginManager.comicPlugin;
            }
            else if (task.pluginType == 4)
            {
                plugin = PluginManager.cartoonPlugin;
            }
            task.downloadPlugin(plugin);
        }
        else
        {
            if (task.online)
            {
                PluginRegistry pluginService = new PluginService(
                        task.context);
                String packageName = pluginService
                        .getPluginName(task.pluginType);
                List<PluginInfo> localPlugins = pluginService
                        .getInstalledPlugins();
                if (localPlugins != null && localPlugins.size() > 0)
                {
                    // Each entry whose packageName equals the resolved name triggers its own
                    // downloadPlugin call; with no match, nothing is downloaded and no callback
                    // fires.
                    for (int i = 0; i < localPlugins.size(); i++)
                    {
                        if (packageName != null
                                && packageName
                                        .equals(localPlugins.get(i).packageName))
                        {
                            task.downloadPlugin(localPlugins
                                    .get(i));
                        }
                    }
                }
                else
                {
                    // A null or empty installed list is reported through onFailure.
                    if (task.failCallback != null)
                    {
                        task.failCallback.onFailure();
                    }
                }
            }
            else
            {
                if (task.cancelCallback != null)
                {
                    task.cancelCallback.onIgnored();
                }
            }
        }
        // Runs after every branch, so the dialog closes even when nothing was downloaded.
        if (task.confirmDialog != null)
        {
            task.confirmDialog.dismissDialog();
        }
    }
}
