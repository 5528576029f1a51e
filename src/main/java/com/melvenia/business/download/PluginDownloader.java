/*
 * Fetches a plugin package to external storage and hands it to the system installer, either by
 * downloading a URL with FileDownloadTask or by copying a bundled asset. Every event, whether from
 * the download task or from its own checks, becomes a Message to DownloadHandler, which owns all
 * UI work. The start message must precede progress so the dialog views exist. The file name set
 * here is read back when the finish message builds the install path.
 */
package com.melvenia.business.download;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvenia.api.StoragePaths;
import com.melvenia.service.download.DownloadCompleteListener;
import com.melvenia.service.download.DownloadManager;
import com.melvenia.service.download.DownloadProgressListener;
import com.melvenia.service.download.FileDownloadTask;
import com.brinevik.framwork.util.PluginManager;
import com.brinevik.tibet.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpHost;

/**
 * 插件下载工具类
 * 
 */
public final class PluginDownloader implements DownloadProgressListener, DownloadCompleteListener {

    Context context = null;

    String fileName;

    public PluginDownloader(Context context) {
        this.context = context;
    }

    public PluginDownloader(Context context, DownloadInstallCallback downloadCallback) {
        this.context = context;
        this.listener = downloadCallback;
    }

    /**
     * 开始下载，指定地址
     */
    public void startDownload(String downloadUrl, String fileName) {
        if (null == downloadUrl || "".equals(downloadUrl)) {
            return;
        }

        if (null != fileName && !"".equals(fileName)) {
            this.fileName = fileName;
        } else {
            this.fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        }

        if (null == this.fileName || "".equals(this.fileName)) {
            return;
        }
        // The start message goes out before the storage checks. If a check fails, its error
        // message arrives after the dialog just shown and dismisses it.
        Message message = new Message();
        message.what = codeStart;
        handler.sendMessage(message);

        if (null == downloadUrl || "".equals(downloadUrl)) {
            return;
        }

        DownloadManager.getInstance(this.context);
        if (!DownloadManager.isStorageAvailable()) {
            showMessage("\u5b58\u50a8\u5361\u7a7a\u95f4\u4e0d\u8db3\uff0c\u4e0b\u8f7d\u5931\u8d25\uff01");
            return;
        }

        // 判断SD卡是否可用
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            // The save path must match the one DownloadHandler rebuilds for the install intent, or
            // the installer opens the wrong file.
            String savePath = StoragePaths.getExternalStoragePath() + File.separator
                    + "CMTSXZ" + File.separator + this.fileName;
            HttpHost proxy = getApnProxy();
            FileDownloadTask task = new FileDownloadTask("", downloadUrl, savePath, true);
            // This object receives the task's progress and error callbacks. The proxy is null when
            // Wi-Fi is on or no APN proxy is configured.
            task.setListener(this).setProxy(proxy)
                    .setErrorListener(this).start();
        } else {
            showMessage("SD\u5361\u4e0d\u53ef\u7528\uff01");
        }
    }

    /**
     * 根据指定插件类型，拷贝asset资源到SD卡下载目录
     */
    public void startDownloadByType(int pluginType) {
        // No start message is sent on this path, so no progress dialog appears. Only the finish
        // message follows a successful copy, and it launches the installer.
        DownloadManager.getInstance(context);
        if (!DownloadManager.isStorageAvailable()) {
            showMessage("\u5b58\u50a8\u5361\u7a7a\u95f4\u4e0d\u8db3\uff0c\u4e0b\u8f7d\u5931\u8d25\uff01");
            return;
        }
        // 判断SD卡是否可用
        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            showMessage("SD\u5361\u4e0d\u53ef\u7528\uff01");
            return;
        }

        String assetFileName = "";
        if (2 == pluginType) {
            // For types 2 and 4, the plugin's downloadurl value becomes the file name inside the
            // download directory, and that name is what the install step later opens.
            fileName = PluginManager.comicPlugin.downloadurl;
            assetFileName = "CartoonPlayerForTibet.jpg";
        } else if (4 == pluginType) {
            fileName = PluginManager.cartoonPlugin.downloadurl;
            assetFileName = "CartoonPluginForTibet.jpg";
        }

        String destFileName = StoragePaths.getExternalStoragePath() + File.separator
                + "CMTSXZ" + File.separator + fileName;

        if (!copyAssetToFile(assetFileName, destFileName)) {
            showMessage(context.getResources().getString(R.string.download_toast_download_error));
            return;
        }
        Message message = new Message();
        message.what = codeFinish;
        handler.sendMessage(message);
    }

    /**
     * 资源文件拷贝到指定文件
     */
    private boolean copyAssetToFile(String fromFile, String toFile) {
        // Returns true only after the whole asset has been read into one buffer and written out.
        // Any IOException makes it return false.
        boolean successful = false;
        try {
            InputStream is = context.getAssets().open(fromFile);
            int size = is.available();
            File f = new File(toFile);
            // 每次更新最新的插件的版本都先把老文件删除掉
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream fos = new FileOutputStream(f);
            byte[] buffer = new byte[size];
            int hasRead = 0;
            // read may return fewer bytes than requested, so the loop advances the offset until
            // size bytes are in the buffer.
            while (hasRead < size) {
                hasRead += is.read(buffer, hasRead, size - hasRead);
            }
            fos.write(buffer, 0, size);
            is.close();
            fos.close();
            successful = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return successful;
    }

    /**
     * 获取APN代理信息
     * 
     * @return HttpHost 代理信息
     */
    private HttpHost getApnProxy() {
        // Returns null in four cases: Wi-Fi is enabled, no preferred APN row exists, its proxy
        // column is blank, or the query throws. Otherwise it returns the preferred APN's proxy
        // host and port.
        HttpHost proxy = null;
        WifiManager myWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (myWifiManager.isWifiEnabled()) {

        } else {
            String APN_PREFER_CONTENT_URI = "content://telephony/carriers/preferapn";
            Cursor mCursor = null;
            try {
                Uri uri = Uri.parse(APN_PREFER_CONTENT_URI);
                mCursor = context.getContentResolver().query(uri, null, null, null, null);
                if (mCursor != null && mCursor.moveToFirst()) {
                    String proxyStr = mCursor.getString(mCursor.getColumnIndex("proxy"));
                    if (proxyStr != null && proxyStr.trim().length() > 0) {
                        int port = mCursor.getInt(mCursor.getColumnIndex("port"));
                        proxy = new HttpHost(proxyStr, port);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
            }
        }

        return proxy;
    }

    /* 下载状态码 */
    private final int codeStart = 1; // 开始下载
    /**
     * These values must equal the DownloadHandler case labels. Size results are sent with the
     * value 6 from onComplete.
     */
    private final int codeError = 2; // 下载出错
    private final int codeProgress = 3; // 下载过程
    private final int codeFinish = 4; // 下载完毕
    private final int codeSize = 5;
    private final int codeInstall = 6;

    Display display = null;

    private String savedUrl = "";

    public Dialog progressDialog = null; // 进度条
    TextView messageView = null; // 消息文字
    ProgressBar progressBar = null; // 进度条
    TextView positionView = null; // 进度值
    TextView sizeView = null; // 文件大小
    DownloadInstallCallback listener;

    /**
     * Wraps a user message as an error Message under the "content" key that DownloadHandler reads,
     * so it closes the progress dialog and shows a prompt.
     */
    private void showMessage(String message) {
        Message msg = new Message();
        msg.what = codeError;
        Bundle b1 = new Bundle();
        b1.putString("content", message);
        msg.setData(b1);
        handler.sendMessage(msg);
    }

    @Override
    public void onProgress(String seq, int percent) {
        Message msg = new Message();
        msg.what = codeProgress;
        Bundle b = new Bundle();
        b.putInt("percent", percent);
        msg.setData(b);
        handler.sendMessage(msg);

        // At exactly 100 percent a finish message follows the progress message, closing the dialog
        // and launching the installer. Messages are handled in the order they are sent.
        if (percent == 100) {
            Message message = new Message();
            message.what = codeFinish;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onSegmentUpdate(String seq, int state, long current, long total, HashMap<Integer, Long> segments,
            boolean finished) {
        // 4 表示下载出错
        if (4 == state) {
            showMessage(context.getResources().getString(R.string.download_toast_download_error));
        }
    }

    /**
     * 下载操作
     */
    public Handler handler = new DownloadHandler(this);

    @Override
    public void onComplete(String seq, long fileSize, String info) {
        // The task may have renamed the file (from Content-Disposition): install that one.
        if (info != null && !"".equals(info)) {
            // Example: info /a/b/plugin.apk sets fileName to plugin.apk, which the finish message
            // then uses for the install path.
            this.fileName = info.substring(info.lastIndexOf('/') + 1);
        }
        // The size travels as a boxed Long in obj with code 6, and DownloadHandler formats it into
        // sizeView.
        Message message = this.handler.obtainMessage();
        message.obj = fileSize;
        message.what = 6;
        this.handler.sendMessage(message);
    }

}
