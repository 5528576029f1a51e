/*
 * Receives the status messages that PluginInstallTask posts from its background work and acts on
 * them on the handler's thread. With the no-argument Handler constructor, that is the thread that
 * built the task. It reads the task's installStatus, assigned before the message was sent, and
 * then does one of three things: opens content through successCallback, opens an install or update
 * prompt, or calls failCallback.onSuccess and shows a toast. After either message is handled, the
 * loading indicator is closed through statusCallback.
 */
package com.melvenia.business.download;

import android.os.Handler;
import android.os.Message;

import com.melvenia.api.enums.InstallStatus;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.framwork.util.PluginManager;
import com.brinevik.tibet.R;

/**
 * 描述：根据插件安装状态处理
 */
final class PluginInstallHandler extends Handler
{
    final PluginInstallTask task;

    PluginInstallHandler(PluginInstallTask pluginInstallTask)
    {
        this.task = pluginInstallTask;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Only set for types 2 and 4; any other type keeps false and so always gets the update
        // prompt under SUGGEST_UPDATE.
        boolean isPluginReady = false;
        switch (message.what)
        {
            // Online result (queryMessageWhat). LATEST, not INSTALLED, counts as current here; any
            // status not listed, INSTALLED included, falls to the final branch with a toast.
            case 100:
                // 在线：安装状态，版本升级确认最新
                if (task.installStatus == InstallStatus.LATEST)
                {
                    // 最新版本，进入阅读
                    task.successCallback.onInstalled();
                }
                else if (task.installStatus == InstallStatus.NEED_UPDATE)
                {
                    // 需要升级
                    task.showInstallPrompt(true, false);
                }
                else if (task.installStatus == InstallStatus.SUGGEST_UPDATE)
                {
                    // 版本建议升级
                    if (task.pluginType == 2)
                    {
                        isPluginReady = PluginManager.comicPluginReady;
                    }
                    else if (task.pluginType == 4)
                    {
                        isPluginReady = PluginManager.cartoonPluginReady;
                    }
                    // Example: type 2 with PluginManager.comicPluginReady true starts reading at
                    // once; with it false, the three-button suggest-update dialog is shown.
                    if (isPluginReady)
                    {
                        // 直接启动读取
                        task.successCallback.onInstalled();
                    }
                    else
                    {
                        // With suggest true, showInstallPrompt always builds a dialog, never an
                        // automatic download.
                        task.showInstallPrompt(true, true);
                    }
                }
                else if (task.installStatus == InstallStatus.NOINSTALL)
                {
                    // 未安装，提示下载
                    task.showInstallPrompt(false, false);
                }
                else if (task.installStatus == InstallStatus.GET_STATUS_FAIL)
                {
                    // 获取状态失败
                    if (task.failCallback != null)
                    {
                        task.failCallback.onSuccess();
                    }
                    ToastUtils.showShort(task.context, task.context.getString(R.string.toast_get_plugin_plugin_fail));
                }
                else
                {
                    if (task.failCallback != null)
                    {
                        task.failCallback.onSuccess();
                    }
                    ToastUtils.showShort(task.context, task.context.getString(R.string.toast_checked_plugin_status_fail));
                }
                // Reached after every status branch of the online message.
                if (task.statusCallback != null)
                {
                    task.statusCallback.onLoadingDismiss();
                }
                break;
            // Offline result (installMessageWhat). Here INSTALLED counts as ready, and every
            // status not listed, including LATEST and GET_STATUS_FAIL, falls to the install prompt
            // rather than a toast.
            case 101:
                // 离线：安装状态
                if (task.installStatus == InstallStatus.INSTALLED)
                {
                    task.successCallback.onInstalled();
                }
                else if (task.installStatus == InstallStatus.NEED_UPDATE)
                {
                    // 需要升级
                    task.showInstallPrompt(true, false);
                }
                else if (task.installStatus == InstallStatus.SUGGEST_UPDATE)
                {
                    // 版本建议升级
                    if (task.pluginType == 2)
                    {
                        isPluginReady = PluginManager.comicPluginReady;
                    }
                    else if (task.pluginType == 4)
                    {
                        isPluginReady = PluginManager.cartoonPluginReady;
                    }
                    if (isPluginReady)
                    {
                        // 直接启动读取
                        task.successCallback.onInstalled();
                    }
                    else
                    {
                        task.showInstallPrompt(true, true);
                    }
                }
                else
                {
                    // 未安装，提示下载
                    task.showInstallPrompt(false, false);
                }
                // Same closing step as the online case, run for each offline status.
                if (task.statusCallback != null)
                {
                    task.statusCallback.onLoadingDismiss();
                }
                break;
            // Other what values are ignored.
            default:
                break;
        }
    }
}
