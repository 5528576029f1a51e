/*
 * Loads the plugin list through a PluginService built once from the context given to the
 * constructor; action 1 returns that list, and any other id returns null.
 */
package com.melvenia.android.model.request;

import android.content.Context;

import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.android.model.contract.PluginRegistry;
import com.melvenia.android.model.service.PluginService;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

import java.util.ArrayList;

public final class PluginRequestHandler extends ActionRequester {
    private Context context;

    private PluginRegistry pluginModel;

    public PluginRequestHandler(ActionCallBack callback, Context context) {
        super(callback);

        this.context = context;

        // The registry is created here, so every action on this handler shares one PluginService
        // instance.
        pluginModel = new PluginService(this.context);
    }

    @Override
    protected final ActionResult fetchData(int actionId, String[] args) {
        ActionResult<ArrayList<PluginInfo>> result = null;
        switch (actionId) {
            case 1:
                result = pluginModel.loadPluginList();
                break;

            default:
                break;
        }
        return result;
    }

}
