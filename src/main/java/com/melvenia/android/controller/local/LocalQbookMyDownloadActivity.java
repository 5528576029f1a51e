package com.melvenia.android.controller.local;

/**
 * 轻阅读离线下载管理界面
 * 
 */
public class LocalQbookMyDownloadActivity extends LocalMyDownloadActivity {
}
