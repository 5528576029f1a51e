/*
 * Called when the status check finds the plugin installed or ready.
 */
package com.melvenia.business.download;

/**
 * 
 * 插件升级结果回调
 *
 */
public interface InstalledListener {
    void onInstalled();
}
