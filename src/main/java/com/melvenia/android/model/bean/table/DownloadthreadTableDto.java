/*
 * A mutable holder pairing a thread number with a long position under one contentAutoId, plus its
 * own autoid, with plain getters and setters.
 */
package com.melvenia.android.model.bean.table;

public class DownloadthreadTableDto {
    private int autoid;
    private String contentAutoId;

    private int threadid;
    /**
     * position is a long, matching DownloadListTableDto.contentLength, so values beyond int range
     * fit.
     */
    private long position;

    public int getAutoid() {
        return autoid;
    }

    public void setAutoid(int autoid) {
        this.autoid = autoid;
    }

    public int getThreadid() {
        return threadid;
    }

    public void setThreadid(int threadid) {
        this.threadid = threadid;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setContentAutoId(String contentAutoId) {
        this.contentAutoId = contentAutoId;
    }

    public String getContentAutoId() {
        return contentAutoId;
    }
}
