/*
 * A mutable holder for one download record: its contentAutoId, URL, total length, progress, save
 * path, status and dates. Each field has a plain getter and setter.
 */
package com.melvenia.android.model.bean.table;

public class DownloadListTableDto {

    private int autoid;
    private String contentAutoId;

    private String downloadUrl;
    /**
     * contentLength is a long, so values above Integer.MAX_VALUE fit; progress is an int, and
     * nothing here bounds it against contentLength.
     */
    private long contentLength;
    private int progress;

    private String savePath;
    /**
     * status has no default, so it reads 0 until set, unlike ContentInfoTableDto, whose status
     * starts at -1.
     */
    private int status;
    /**
     * addDate and finishDate are plain Strings with no format check, and they read null until set.
     */
    private String addDate;
    private String finishDate;

    public int getAutoid() {
        return autoid;
    }

    public void setAutoid(int autoid) {
        this.autoid = autoid;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }


    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setContentAutoId(String contentAutoId) {
        this.contentAutoId = contentAutoId;
    }

    public String getContentAutoId() {
        return contentAutoId;
    }
}
