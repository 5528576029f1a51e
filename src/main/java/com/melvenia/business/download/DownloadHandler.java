/*
 * Renders PluginDownloader's progress on the thread that built the downloader. Message 1 builds
 * and shows the progress dialog and stores its views on the owner. Message 3 moves the bar, 6 and
 * 123 show the file size, and 2 replaces the dialog with an error prompt. Message 4 closes the
 * dialog and hands the saved APK to the system installer. The codes must match what
 * PluginDownloader sends.
 */
package com.melvenia.business.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvenia.api.StoragePaths;
import com.melvenia.api.enums.PromptType;
import com.melvenia.app.view.OnlyConfirmDialog;
import com.brinevik.tibet.R;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 
 * 下载操作
 *
 */
final class DownloadHandler extends Handler {

    final PluginDownloader owner;

    /**
     * Created from PluginDownloader's field initializer with the no-argument Handler constructor.
     * It therefore runs on that thread's Looper, and download callbacks from any thread reach the
     * views only through messages.
     */
    DownloadHandler(PluginDownloader caller) {
        this.owner = caller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: // 开始下载
            {
                View progress = LayoutInflater.from(owner.context)
                        .inflate(R.layout.download_dialog, null);

                // The views are kept on the owner so later progress and size messages can update
                // them. sizeView is set here before the show attempt, so size messages still find
                // it even if the dialog is dropped below.
                owner.messageView = (TextView) progress.findViewById(R.id.dialog_message);

                owner.messageView.setText(owner.context.getString(R.string.txt_downloading_and_wait));
                owner.progressBar = (ProgressBar) progress.findViewById(R.id.download_progress);

                owner.progressBar.setMax(100);
                owner.positionView = (TextView) progress.findViewById(R.id.download_position);
                owner.sizeView = (TextView) progress.findViewById(R.id.file_size);

                owner.progressDialog = new Dialog(owner.context, R.style.dialogTancStyle);
                owner.progressDialog.setContentView(progress);

                WindowManager.LayoutParams wl = owner.progressDialog.getWindow().getAttributes();
                wl.x = 0;
                owner.display = owner.progressDialog.getWindow().getWindowManager().getDefaultDisplay();
                if (owner.display.getHeight() <= 320)
                    wl.y = -50;
                else
                    wl.y = -100;
                owner.progressDialog.getWindow().setAttributes(wl);
                owner.progressDialog.setCancelable(false);
                // The context is cast to Activity inside the try. A non-Activity context therefore
                // throws, is caught, and leaves progressDialog null, and a finishing activity has
                // the same result. The null checks in later cases then skip the dialog.
                try {
                    if (!((Activity) owner.context).isFinishing()) {
                        owner.progressDialog.show();
                    } else {
                        owner.progressDialog.dismiss();
                        owner.progressDialog = null;
                    }
                } catch (Exception e) {
                    String exceptionMsg = "Exception:" + e.getMessage();
                    owner.progressDialog.dismiss();
                    owner.progressDialog = null;
                    e.printStackTrace();
                }
            }
            break;
        case 2: // 下载错误
            {
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                }
                // The text comes from the "content" key written by PluginDownloader.showMessage.
                // The OK button has no listener and only closes the prompt.
                String content = msg.getData().getString("content");
                new OnlyConfirmDialog(owner.context, PromptType.NOTIFICATION, content, owner.context.getString(R.string.dialog_btn_OK),
                        null).showDialog();
            }
            break;
        case 3: // 下载过程
            {
                int percent = msg.getData().getInt("percent");
                // Progress that arrives before the dialog exists, or after it was dropped, is
                // ignored. The bar's max is 100, so percent maps directly: 42 shows as 42%.
                if (owner.progressDialog != null && owner.progressBar != null && owner.positionView != null) {
                    owner.progressBar.setProgress(percent);
                    owner.positionView.setText(percent + "%");
                }
            }
            break;
        case 4: // 下载完毕
            {
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                }
                // Rebuilds the same path the downloader saved to, so owner.fileName must still
                // name the file, and onComplete may have replaced it. FLAG_ACTIVITY_NEW_TASK lets
                // the installer start from a non-Activity context.
                String savePath = StoragePaths.getExternalStoragePath() + File.separator
                        + "CMTSXZ" + File.separator + owner.fileName;
                File file = new File(savePath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                owner.context.startActivity(intent);
                if (owner.listener != null) {
                    owner.listener.onInstallStarted();
                }
            }
            break;
        case 6: // 获取文件大小
            if (msg.obj != null) {
                Long size = Long.valueOf(msg.obj.toString());
                String sizeStr = "";
                // Sizes up to 1024 show as bytes, sizes up to 1048576 as whole kilobytes by
                // integer division, and larger ones as megabytes with two decimals. For example,
                // 1536 gives 1K, 1048576 gives 1024K and 1572864 gives 1.50M.
                if (size <= 1024) {
                    sizeStr = size + "B";
                } else if (size <= 1024 * 1024) {
                    sizeStr = size / 1024 + "K";
                } else {
                    DecimalFormat myformat = new DecimalFormat("0.00");
                    sizeStr = myformat.format(size / 1024.0 / 1024.0) + "M";
                }
                String sizeLog = "getFileSize " + sizeStr;
                owner.sizeView.setText(sizeStr);
            }
            break;
        case 123: // 获取文件大小
            // Same formatting and target as case 6, for messages sent with code 123.
            if (msg.obj != null) {
                Long size = Long.valueOf(msg.obj.toString());
                String sizeStr = "";
                if (size <= 1024) {
                    sizeStr = size + "B";
                } else if (size <= 1024 * 1024) {
                    sizeStr = size / 1024 + "K";
                } else {
                    DecimalFormat myformat = new DecimalFormat("0.00");
                    sizeStr = myformat.format(size / 1024.0 / 1024.0) + "M";
                }
                String sizeLog = "getFileSize " + sizeStr;
                owner.sizeView.setText(sizeStr);
            }
            break;
        default:
            break;
        }
    }
}
