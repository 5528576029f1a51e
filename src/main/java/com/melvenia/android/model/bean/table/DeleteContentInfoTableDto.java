/*
 * A mutable holder of an autoid plus user, work, channel and content ids, with a plain getter and
 * setter for each.
 */
package com.melvenia.android.model.bean.table;

public class DeleteContentInfoTableDto {
    /**
     * The String ids read null and the ints 0 until their setters run, and nothing is validated on
     * set.
     */
    private int autoid;

    private String userId;
    private String opusId;
    private int channelId;
    private String contentId;

    public int getAutoid() {
        return autoid;
    }

    public void setAutoid(int autoid) {
        this.autoid = autoid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOpusId() {
        return opusId;
    }

    public void setOpusId(String opusId) {
        this.opusId = opusId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * This contentId field is the only one that DeleteOpusInfoTableDto lacks.
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }


}
