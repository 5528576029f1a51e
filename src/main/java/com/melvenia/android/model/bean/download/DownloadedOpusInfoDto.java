package com.melvenia.android.model.bean.download;

/**
 * 已下载作品（服务器记录）
 */
public class DownloadedOpusInfoDto {
}
