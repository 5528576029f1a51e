/*
 * Handles the confirm button of the update dialogs. For types 2 and 4 it starts the plugin
 * download. For other types it either resolves the installed plugin from the local list or passes
 * the click on as an ignore. It always dismisses owner.confirmDialog afterwards.
 */
package com.melvenia.business.download;

import android.view.View;

import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.android.model.contract.PluginRegistry;
import com.melvenia.android.model.service.PluginService;
import com.brinevik.framwork.util.PluginManager;

import java.util.List;

final class ConfirmClickListener implements android.view.View.OnClickListener {
    final PluginUpdateChecker owner;

    ConfirmClickListener(PluginUpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.pluginType == 2 || owner.pluginType == 4) {
            PluginInfo pluginInfo = null;
            if (owner.pluginType == 2) {
                pluginInfo = PluginManager.comicPlugin;
            } else if (owner.pluginType == 4) {
                pluginInfo = PluginManager.cartoonPlugin;
            }

            owner.downloadPlugin(pluginInfo);
        } else {
            // With useLocalList set, the download target is the installed entry whose packageName
            // matches the registry name for pluginType. Every match is downloaded. If the list is
            // non-empty but nothing matches, no callback fires at all. A null or empty list
            // reports onFailure.
            if (owner.useLocalList) {
                PluginRegistry packageManager = new PluginService(owner.context);
                String oldPackageName = packageManager.getPluginName(owner.pluginType);
                List<PluginInfo> list = packageManager.getInstalledPlugins();
                if(list!=null && list.size()>0){
                    for (int i = 0; i < list.size(); i++) {
                        if (oldPackageName != null
                                && oldPackageName.equals(list.get(i).packageName)) {
                            owner.downloadPlugin(list.get(i));
                        }
                    }
                }else{
                    if(owner.resultListener != null ){
                        owner.resultListener.onFailure();
                    }
                }
                
            } else {
                // Without the local list, confirming is reported only through the ignore listener.
                if (owner.ignoreListener != null) {
                    owner.ignoreListener.onIgnored();
                }
            }
           
        }

        // Runs after every branch, so the dialog closes even when nothing was downloaded.
        if (owner.confirmDialog != null) {
            owner.confirmDialog.dismissDialog();
        }

    }
}
