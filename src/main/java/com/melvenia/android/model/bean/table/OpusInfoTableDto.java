/*
 * Holds one locally stored work, as a plain bean with private fields and a getter and setter for
 * each. Setters store the value as given, with no checks, so nulls pass through. totalNum and
 * downloadedNum are the only fields with explicit initial values; the others start as null or 0.
 * The id and date fields are kept as strings.
 */
package com.melvenia.android.model.bean.table;

/**
 * 本地作品信息表
 */
public class OpusInfoTableDto {
    private int channelId;              //频道id
    private String opusId;              //作品id
    private String opusName;            //作品名
    private String author;              //作者
    private int star;                   //星级
    private String description;         //描述
    private String thumbnailUrl;        //缩略图url
    private String thumbnailSavePath;   //图片保存路径
    private String opusAutoId;          //作品主键
    private String addDate;              //入库时间
    /**
     * Starts at 0, so a new record reports no chapters until it is set.
     */
    private int totalNum = 0;           //总的章节数
    /**
     * Nothing here ties it to totalNum; keeping downloadedNum no larger than totalNum is up to the
     * code that sets it.
     */
    private int downloadedNum = 0;      //已下载章节
    private String finishDate;          //下载作品完成的时间
    
    public int getChannelId() {
        return channelId;
    }
    
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
    
    public String getOpusId() {
        return opusId;
    }
    
    public void setOpusId(String opusId) {
        this.opusId = opusId;
    }
    
    public String getOpusName() {
        return opusName;
    }
    
    public void setOpusName(String opusName) {
        this.opusName = opusName;
    }
    
    public String getAuthor() {
        return author;
    }
    
    public void setAuthor(String author) {
        this.author = author;
    }
    
    public int getStar() {
        return star;
    }
    
    public void setStar(int star) {
        this.star = star;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setThumbnailSavePath(String thumbnailSavePath) {
        this.thumbnailSavePath = thumbnailSavePath;
    }

    public String getThumbnailSavePath() {
        return thumbnailSavePath;
    }

    public void setOpusAutoId(String opusAutoId) {
        this.opusAutoId = opusAutoId;
    }

    public String getOpusAutoId() {
        return opusAutoId;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setDownloadedNum(int downloadedNum) {
        this.downloadedNum = downloadedNum;
    }

    public int getDownloadedNum() {
        return downloadedNum;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getFinishDate() {
        return finishDate;
    }
}
