/*
 * One bookmark entry mapped from JSON; markTime() formats the stored millisecond mark as mm:ss,
 * and contentStatus() turns the private status code into a flag.
 */
package com.melvenia.android.model.bean.space;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 作用描述：我的连播列表子项
 */
public class MyMarkItem {
    @JsonProperty("bookmark_id")
    public String bookmarkId;
    @JsonProperty("chann_id")
    public int channelId;
    @JsonProperty("opus_id")
    public String opusId = "";
    @JsonProperty("opus_url")
    public String opusUrl = "";
    @JsonProperty("opus_name")
    public String opusName = "";
    @JsonProperty("mark_value")
    public String markValue = "0";
    @JsonProperty("content_id")
    public String contentId;
    @JsonProperty("content_name")
    public String contentName;
    @JsonProperty("quality")
    public int quality;
    @JsonProperty("create_time")
    public String createTime;
    /**
     * Defaults to 1, so an entry whose JSON lacks "content_status" counts as normal.
     */
    @JsonProperty("content_status")
    private int contentStatusCode = 1;
    @JsonProperty("last_content_name")
    public String lastContentName = "";
    @JsonProperty("last_index")
    public int lastIndex = 0;
    @JsonProperty("wap_url")
    public String opusWapUrl = "";

    // 是否选择中
    public boolean isChecked = false;

    /**
     * @return 连播的时间
     */
    public String markTime() {
        int markTime = -1;
        // A null or empty markValue leaves markTime at -1 and gives an empty result; a non-numeric
        // value makes Integer.parseInt throw NumberFormatException.
        if (markValue != null && !"".equals(markValue)) {
            markTime = Integer.parseInt(markValue);
        }

        // 如果存在时间信息的话就进行连播的时间信息的拼接成为指定的信息
        String markTimes = "";
        // 分钟
        int M = 0;
        // 秒
        int S = 0;

        // A parsed value of -1 is treated like a missing one and returns "".
        if (markTime != -1) {
            // 把时间信息拆分成为对应的分，秒信息；格式： 00:00
            M = (markTime % (1000 * 60 * 60)) / (1000 * 60);
            // Hours are dropped: 3725000 ms (1 h 2 min 5 s) gives M 2 and S 5, so the result is
            // 02:05.
            S = (markTime % (1000 * 60)) / 1000;
            // Values under 10 get a leading "0", so the default markValue "0" yields 00:00.
            markTimes = (M >= 10 ? M : ("0" + M)) + ":" + (S >= 10 ? S : ("0" + S));
        }

        return markTimes;
    }

    /**
     * @return 作品目前的状态 true是正常。false是下架
     */
    public boolean contentStatus() {
        boolean contentStatus = false;
        // Only code 1 counts as normal; any other value returns false.
        if (contentStatusCode == 1) {
            contentStatus = true;
        }

        return contentStatus;
    }
}
