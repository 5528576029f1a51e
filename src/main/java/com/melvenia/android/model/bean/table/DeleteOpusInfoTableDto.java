/*
 * A mutable holder of an autoid plus user, work and channel ids, each behind a plain getter and
 * setter.
 */
package com.melvenia.android.model.bean.table;

public class DeleteOpusInfoTableDto {
    /**
     * No field has an initializer: autoid and channelId read 0, and userId and opusId read null,
     * until set.
     */
    private int autoid;

    private String userId;
    private String opusId;
    private int channelId;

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
}
