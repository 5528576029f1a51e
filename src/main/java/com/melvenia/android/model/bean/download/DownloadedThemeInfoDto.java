/*
 * Mutable record of one downloaded theme: id, name, thumbnail URL and local save paths, download
 * time, star rating and a download status code. Accessors are plain get/set pairs with no checks;
 * the string fields other than loadTime start null.
 */
package com.melvenia.android.model.bean.download;

/**
 * 主题数据对象
 *
 */
public class DownloadedThemeInfoDto
{
	private String id; // 主题编号
	private String name; // 主题名称
	private String thumbnailSavePath; // 主题缩略图保存路径
	private String savePath; // 主题保存路径
	private String loadTime = ""; // 下载时间
	private int star = 0; // 默认为0
	/**
	 * Stays -1 until setStatus is called.
	 */
	private int status = -1;// 下载状态
	private String thumbnailUrl;// 缩略图url

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumbnailSavePath() {
		return thumbnailSavePath;
	}

	public void setThumbnailSavePath(String thumbnailSavePath) {
		this.thumbnailSavePath = thumbnailSavePath;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(String loadTime) {
		this.loadTime = loadTime;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
