/*
 * A mutable holder for one browsing-history record, with a getter and setter per field and no
 * other logic. Strings start as "" and numbers at 0, except viewMode and quality, which start at
 * -1. A freshly created object therefore returns no null from any getter until a setter is passed
 * null.
 */
package com.melvenia.android.model.bean.table;

public class BrowsingHistoryTableDto {
    private int id = 0;
    private int channelId = 0;
    private String opusId = "";
    private String contentId = "";
    private int page = 0;
    private int totalPage = 0;
    /**
     * Starting viewMode and quality at -1 keeps an unset value distinguishable from an explicit 0.
     */
    private int viewMode = -1;
    private int quality = -1;
    private String addDate = "";
    private String recordValue = "";
    private String onlineUrl = "";
    private String savePath = "";
    private String version = "";
    private int status = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getOpusId() {
        return opusId;
    }

    /**
     * Setters store the argument as given, with no null or range check, so a null set here is what
     * getOpusId returns.
     */
    public void setOpusId(String opusId) {
        this.opusId = opusId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getPage() {
        return page;
    }

    /**
     * page is not checked against totalPage; either accepts any int, including negatives.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getAddDate() {
        return addDate;
    }

    /**
     * addDate is kept as a String, with no date parsing or format check.
     */
    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getRecordValue() {
        return recordValue;
    }

    public void setRecordValue(String recordValue) {
        this.recordValue = recordValue;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
