/*
 * Notified once a downloaded plugin package has been handed to the system installer.
 */
package com.melvenia.business.download;

public interface DownloadInstallCallback {
    void onInstallStarted();
}
