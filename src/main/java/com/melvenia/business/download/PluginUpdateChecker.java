/*
 * Holds the plugin type, install status, listeners and current dialog as package-private fields.
 * CheckStatusHandler and the click listeners read and write those fields, and start downloads
 * through downloadPlugin. The handler is created together with the checker, so both run on the
 * same thread.
 */
package com.melvenia.business.download;

import android.content.Context;
import android.os.Handler;

import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.android.model.service.PluginService;
import com.melvenia.api.enums.InstallStatus;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.business.purchase.LoadingCallback;

/**
 * 插件升级检测
 * 
 */
public final class PluginUpdateChecker {

    Context context = null;

    int pluginType = -1;

    ResultListener resultListener;

    InstalledListener installedListener;

    IgnoreListener ignoreListener;

    /**
     * 插件安装状态
     */
    InstallStatus pluginStatus = InstallStatus.NOINSTALL;

    /**
     * 是否使用本地的插件列表进行插件版本校对
     */
    boolean useLocalList = false;

    private PluginService packageManager = null;

    private String pendingPackage = "";

    ConfirmDialog confirmDialog;

    private boolean isChecking = false;

    LoadingCallback statusListener = null;

    /**
     * These values match the case labels in CheckStatusHandler.
     */
    private final int msgCheckStatus = 100;
    private final int msgShowDialog = 101;
    private final int msgShowProgress = 102;

    private Handler checkHandler = new CheckStatusHandler(this);

    /**
     * 下载插件
     */
    final void downloadPlugin(PluginInfo pluginInfo) {
        // A non-empty downloadurl starts the work and reports onSuccess at once, before any copy
        // or download has finished. An empty one reports onFailure. Types 2 and 4 copy a bundled
        // asset, and other types download over the network with the file name taken from the URL.
        if (!"".equals(pluginInfo.downloadurl)) {
            PluginDownloader downloader = new PluginDownloader(context);
            if (pluginInfo.type == 2 || pluginInfo.type == 4) {
                downloader.startDownloadByType(pluginInfo.type);
            } else {
                downloader.startDownload(pluginInfo.downloadurl, null);
            }
            if (this.resultListener != null) {
                this.resultListener.onSuccess();
            }
        } else {
            if (this.resultListener != null) {
                this.resultListener.onFailure();
            }
        } 
    }

}
