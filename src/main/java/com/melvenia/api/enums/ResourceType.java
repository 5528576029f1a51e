/*
 * Codes seven resource kinds from 1 to 7, each pairing comic images, comic video, themes or qxs
 * with online use or download, and themes have only a download code. The constructor stores the
 * number in a private field, and this enum has no accessor for it.
 */
package com.melvenia.api.enums;

/**
 * 资源类型
 * <p>
 * 漫画图片在线阅读 1 comicOnlinePlay<br>
 * 漫画图片下载 2 comicDownload<br>
 * 漫画视频在线播放 3 videoOnlinePlay<br>
 * 漫画视频下载 4 videoDownload<br>
 * 主题下载 5 themeDownload<br>
 * qxs在线播放 6 qxsOnlinePlay<br>
 * qxs下载 7 qxsDownload<br>
 */
public enum ResourceType {

	/**
	 * 漫画图片在线阅读 1 comicOnlinePlay
	 * */
	comicOnlinePlay(1),

	/**
	 * 漫画图片下载 2 comicDownload
	 * */
	comicDownload(2),

	/**
	 * 漫画视频在线播放 3 videoOnlinePlay
	 * */
	videoOnlinePlay(3),

	/**
	 * 漫画视频下载 4 videoDownload
	 * */
	videoDownload(4),

	/**
	 * 主题下载 5 themeDownload
	 * */
	themeDownload(5),

	/**
	 * qxs在线播放 6 qxsOnlinePlay
	 * */
	qxsOnlinePlay(6),

	/**
	 * qxs下载 7 qxsDownload
	 * */
	qxsDownload(7);

	private int value;

	private ResourceType(int value) {
		this.value = value;
	}
}
