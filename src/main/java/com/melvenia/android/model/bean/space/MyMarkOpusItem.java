/*
 * One work in the bookmark list, grouping its MyMarkItem entries under "list"; opusStatus()
 * returns true only for status code 1.
 */
package com.melvenia.android.model.bean.space;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class MyMarkOpusItem {
    @JsonProperty("opus_id")
    public String opusId = "";
    @JsonProperty("opus_name")
    public String opusName = "";
    @JsonProperty("opus_url")
    public String opusUrl = "";

    @JsonProperty("list")
    public ArrayList<MyMarkItem> list;

    /**
     * Defaults to 1, so a work whose JSON lacks "opus_status" reads as normal.
     */
    @JsonProperty("opus_status")
    private int opusStatusCode = 1;

    /**
     * @return 作品目前的状态 true是正常。false是下架
     */
    public boolean opusStatus() {
        boolean opusStatus = false;
        if (opusStatusCode == 1) {
            opusStatus = true;
        }

        return opusStatus;
    }
}
