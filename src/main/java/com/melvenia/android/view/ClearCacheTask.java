/*
 * Clears cached files on a background thread while a delete progress dialog is shown, then reports
 * how much was freed. The freed amount comes from the size the settings view held before clearing.
 */
package com.melvenia.android.view;

import android.os.AsyncTask;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.util.ProgressDialogHelp;

final class ClearCacheTask extends AsyncTask<Void, Void, Boolean> {

  final SettingView host;

  ClearCacheTask(SettingView settingView) {
    host = settingView;
  }

  @Override
  protected final Boolean doInBackground(Void[] params) {
    SettingView.clearCacheFiles();
    return true;

  }

  @Override
  protected final void onPostExecute(Boolean result) {
    ProgressDialogHelp.dismissProgressDialog();
    // Sizes are treated as bytes and divided as integers. For example, 3,145,728 reports 3MB and
    // 5,000 reports 4KB, and 1024 or less shows no toast. The counter is reset before the label is
    // rewritten.
    if (host.cacheSize > 1024 * 1024) {
      ToastUtils.showShort(host.context, "已清除缓存，共释放" + (host.cacheSize / (1024 * 1024)) + "MB" + "空间");
      host.resetCacheSize();
      host.cacheText.setText("当前共有缓存" + host.cacheSize + "KB");

    } else if (host.cacheSize > 1024) {
      ToastUtils.showShort(host.context, "已清除缓存，共释放" + (host.cacheSize / (1024)) + "KB" + "空间");
      host.resetCacheSize();
      host.cacheText.setText("当前共有缓存" + host.cacheSize + "KB");
    }
  }

  @Override
  protected final void onPreExecute() {
    ProgressDialogHelp.showDelProgressDialog(host.context);
  }
}
