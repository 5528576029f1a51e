/*
 * Decides, for one plugin type, whether content can be opened right away or the plugin must first
 * be installed or updated. doInBackground fetches an install status on the worker thread, online
 * by type id and offline by package name (except type 7). It stores the status in installStatus
 * and posts a message to PluginInstallHandler, which runs on the constructing thread and may call
 * back into showInstallPrompt. That method either starts a download directly or builds a
 * ConfirmDialog whose button listeners read this task's package-private fields and dismiss the
 * stored dialog. onPostExecute does nothing, so callers learn results only through the listener
 * fields.
 */
package com.melvenia.business.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvenia.api.enums.InstallStatus;
import com.melvenia.api.enums.PromptType;
import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.android.model.service.PluginService;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.business.purchase.LoadingCallback;
import com.brinevik.framwork.util.PluginManager;
import com.brinevik.tibet.R;

/**
 * 描述：点击阅读安装升级
 */
public final class PluginInstallTask extends AsyncTask
{
    /**
     * These are the what codes PluginInstallHandler switches on: 100 carries an online status and
     * 101 an offline one.
     */
    private final int queryMessageWhat = 100; // 查询消息ID

    private final int installMessageWhat = 101; // 安装消息ID

    Context context = null;

    int pluginType = -1; // 插件类型

    boolean online = false; // 在线或者离线模式

    InstalledListener successCallback = null;

    ResultListener failCallback = null;

    IgnoreListener cancelCallback = null;

    ConfirmDialog confirmDialog;

    LoadingCallback statusCallback = null;

    /**
     * Written on the worker thread in doInBackground and read by the handler once its message
     * arrives; the message is sent only after the field is assigned.
     */
    InstallStatus installStatus = InstallStatus.NOINSTALL;

    private PluginService pluginManager = null;

    private PluginInfo pluginInfo; // 插件信息

    private Handler handler;

    private String packageName = ""; // 包名

    private boolean silent = false;

    public PluginInstallTask(Context context, int pluginType, boolean online, boolean silent, InstalledListener success,
            IgnoreListener cancel, ResultListener fail, LoadingCallback statusCallback)
    {
        // Created first, on the constructing thread, so the handler binds to that thread's looper;
        // dialogs and callbacks from handleMessage then run there rather than on the AsyncTask
        // worker.
        this.handler = new PluginInstallHandler(this);
        this.silent = silent;
        this.context = context;
        this.pluginType = pluginType;
        this.online = online;
        this.successCallback = success;
        pluginManager = new PluginService(context);
        // 读本地包名
        pluginInfo = pluginManager.findPlugin(online, pluginType);
        // A null result leaves packageName at its empty default.
        if (pluginInfo != null)
        {
            packageName = pluginInfo.packageName;
        }
        this.cancelCallback = cancel;
        this.failCallback = fail;
        this.statusCallback = statusCallback;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object result)
    {
    }

    /**
     * 描述：后台查询插件安装状态
     */
    @Override
    protected Object doInBackground(Object... arg0)
    {
        // Online: the status is looked up by plugin type, and packageName is not used on this
        // path.
        if (online == true)
        {
            // 在线插件阅读：安装状态，版本升级确认最新
            installStatus = pluginManager.getInstallStatusById(pluginType);
            Message message = handler.obtainMessage();
            message.what = queryMessageWhat;
            handler.sendMessage(message);
        }
        else
        {
            // Looks the plugin up again instead of reusing the constructor's result. Offline,
            // findPlugin never returns null; an unknown type leaves packageName empty.
            pluginInfo = pluginManager.findPlugin(online, pluginType);
            packageName = pluginInfo.packageName;
            // Type 7 is treated as installed without asking the service.
            if (pluginType == 7)
            {
                installStatus = InstallStatus.INSTALLED;
            }
            else
            {
                installStatus = pluginManager.getInstallStatus(packageName);
            }
            Message message = handler.obtainMessage();
            message.what = installMessageWhat;
            handler.sendMessage(message);
        }
        // The return value carries nothing; the status travels through the field and the message.
        return 0;
    }

    /**
     * 描述：漫画和动画插件直接下载，其余弹出安装或升级提示
     */
    void showInstallPrompt(boolean installed, boolean suggest)
    {
        String txt = getNoticeTxt(installed, suggest, pluginType);
        // Example: type 2 with suggest false downloads PluginManager.comicPlugin with no dialog,
        // even though txt was computed. Type 32 with installed true and suggest false shows
        // dialog_update_plugin_cartoon in a two-button NOTIFICATION dialog.
        if (!suggest && (pluginType == 2 || pluginType == 4))
        {
            // 自动下载
            PluginInfo plugin = null;
            if (pluginType == 2)
            {
                plugin = PluginManager.comicPlugin;
            }
            else if (pluginType == 4)
            {
                plugin = PluginManager.cartoonPlugin;
            }
            downloadPlugin(plugin);
        }
        else
        {
            // 确认是否下载或升级
            ConfirmClickListener2 confirmClick = new ConfirmClickListener2(this);
            IgnoreClickListener2 cancelClick = new IgnoreClickListener2(this);
            // The suggest dialog shows a fixed suggest-update string instead of txt, and adds a
            // skip-version button wired to SkipVersionClickListener2.
            if (suggest)
            {
                // 建议升级时增加跳过该版本按钮
                SkipVersionClickListener2 skipClick = new SkipVersionClickListener2(this);
                confirmDialog = new ConfirmDialog(
                        context,
                        PromptType.CONFIRM,
                        context.getResources().getString(
                                R.string.dialog_suggest_update_plugin_cartoon),
                        context.getResources().getString(R.string.sure), confirmClick,
                        context.getResources().getString(R.string.dialog_btn_ingore), cancelClick,
                        context.getResources().getString(R.string.dialog_btn_skip_version), skipClick);
            }
            else
            {
                confirmDialog = new ConfirmDialog(
                        context,
                        PromptType.NOTIFICATION,
                        txt,
                        context.getResources().getString(R.string.txt_btn_confirm),
                        confirmClick,
                        context.getResources().getString(R.string.txt_btn_cancel),
                        cancelClick);
            }
            // The dialog is stored in confirmDialog before it is shown, so the click listeners can
            // dismiss it through the task.
            confirmDialog.showDialog();
        }
    }

    /**
     * 描述：获取不同的提示语
     * @return
     */
    String getNoticeTxt(boolean installed, boolean suggest, int pluginType)
    {
        // Starts from a generic update or setup string and replaces it for types 2, 32 and 99 or
        // for type 4; every other type keeps the generic one. Example: installed false and type 4
        // give dialog_online_down_animation_plugin_content.
        String txt;
        if (installed)
        {
            txt = context.getString(R.string.dialog_update_plugin_content);

            if (suggest)
            {
                // 漫画和动画的建议升级使用特殊提示语
                if ((pluginType == 2) || (pluginType == 32) || (pluginType == 99))
                {
                    txt = context.getString(R.string.dialog_suggest_update_plugin_cartoon);
                }
                else if (pluginType == 4)
                {
                    txt = context.getString(R.string.dialog_suggest_update_plugin_animation);
                }
            }
            else
            {
                if ((pluginType == 2) || (pluginType == 32) || (pluginType == 99))
                {
                    txt = context.getString(R.string.dialog_update_plugin_cartoon);
                }
                else if (pluginType == 4)
                {
                    txt = context.getString(R.string.dialog_update_plugin_animation);
                }
            }
        }
        else
        {
            txt = context.getString(R.string.dialog_setup_plugin_content);
            if ((pluginType == 2) || (pluginType == 32) || (pluginType == 99))
            {
                txt = context.getString(R.string.dialog_online_down_cartoon_plugin_content);
            }
            else if (pluginType == 4)
            {
                txt = context.getString(R.string.dialog_online_down_animation_plugin_content);
            }
        }
        return txt;
    }

    /**
     * 描述：下载插件
     */
    void downloadPlugin(PluginInfo pluginCartoon)
    {
        // Types 2 and 4 are downloaded by type and other plugins by their URL; in both cases
        // failCallback.onSuccess is reported once the download is started.
        if (!"".equals(pluginCartoon.downloadurl))
        {
            PluginDownloader download = new PluginDownloader(context);
            if (pluginCartoon.type == 2
                    || pluginCartoon.type == 4)
            {
                download.startDownloadByType(pluginCartoon.type);
            }
            else
            {
                download.startDownload(pluginCartoon.downloadurl, null);
            }
            if (failCallback != null)
            {
                failCallback.onSuccess();
            }
        }
        else
        {
            if (failCallback != null)
            {
                failCallback.onFailure();
            }
        }
    }
}
