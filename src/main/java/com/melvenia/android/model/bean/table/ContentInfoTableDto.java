/*
 * A mutable holder for one content record: its ids, name, download URL, quality, page progress,
 * dates, status, save path, index and plugin type. Each field has a plain getter and setter, and
 * there is no other logic.
 */
package com.melvenia.android.model.bean.table;

public class ContentInfoTableDto {
    /**
     * contentAutoId, opusId, opusAutoId, contentId, contentName, downloadUrl, addDate and
     * finishDate have no initializer, so they read null until set.
     */
    private String contentAutoId;
    private int channelId;
    private String opusId;
    private String opusAutoId;
    private String contentId;
    private String contentName;
    private String downloadUrl;
    private int quality;
    private String addDate;
    /**
     * markPage and totalPage start at 0 and are not checked against each other, so markPage may
     * exceed totalPage.
     */
    private int markPage = 0;
    private int totalPage = 0;
    private String finishDate;
    /**
     * status and pluginType start at -1, so an unset value differs from an explicit 0.
     */
    private int status = -1;
    /**
     * savePath and tibetId start as "" and so read null only if a setter passes null.
     */
    private String savePath = "";
    private int indexId = 0;
    private int pluginType = -1;
    private String tibetId = "";

    public String getOpusId() {
        return opusId;
    }

    public void setOpusId(String opusId) {
        this.opusId = opusId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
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

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setOpusAutoId(String opusAutoId) {
        this.opusAutoId = opusAutoId;
    }

    public String getOpusAutoId() {
        return opusAutoId;
    }

    /**
     * contentAutoId is a String here and in DownloadListTableDto and DownloadthreadTableDto. Those
     * two carry it alongside their own int autoid.
     */
    public void setContentAutoId(String contentAutoId) {
        this.contentAutoId = contentAutoId;
    }

    public String getContentAutoId() {
        return contentAutoId;
    }

    public void setMarkPage(int markPage) {
        this.markPage = markPage;
    }

    public int getMarkPage() {
        return markPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * channelId and quality are ints with no initializer, so they read 0 until set.
     */
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * indexId is stored as given; no range check keeps it non-negative.
     */
    public void setIndexId(int indexId) {
        this.indexId = indexId;
    }

    public int getIndexId() {
        return indexId;
    }

    public void setPluginType(int pluginType) {
        this.pluginType = pluginType;
    }

    public int getPluginType() {
        return pluginType;
    }

    public void setTibetId(String tibetId) {
        this.tibetId = tibetId;
    }

    public String getTibetId() {
        return tibetId;
    }
}
