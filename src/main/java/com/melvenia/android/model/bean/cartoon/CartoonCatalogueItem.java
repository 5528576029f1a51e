/*
 * One catalogue entry as it is mapped from the response, plus local UI state (checked, checkable,
 * recently viewed, reading position) and the local order/download record. Quality availability and
 * package sizes stay private. getQualityList turns the three availability flags into OutputMode's
 * flag string. getPkgSize picks a size for an output mode, falling back to a lower quality, and
 * getResourceSize formats that size in megabytes.
 */
package com.melvenia.android.model.bean.cartoon;

import java.math.BigDecimal;

import org.codehaus.jackson.annotate.JsonProperty;

import com.melvenia.android.model.bean.table.OrderAndDownloadedTableDto;
import com.melvenia.api.enums.OutputMode;

/**
 * 作品目录（分集）子项
 */
public class CartoonCatalogueItem {
    @JsonProperty("content_id")
    public String contentId = "";
    @JsonProperty("content_name")
    public String contentName = "";
    @JsonProperty("index_id")
    public int indexId = 0;
    /** 选择的流畅度;默认为流畅(1) */
    @JsonProperty("quality")
    public int quality = 1;
    @JsonProperty("next_content_id")
    public String nextContentId = "";
    @JsonProperty("previous_content_id")
    public String preContentId = "";
    /**
     * Stays -1 when the response has no plugin_type.
     */
    @JsonProperty("plugin_type")
    public int pluginType = -1;
    /** 章节状态（轻小说目录存入 qbook_dir.status） */
    @JsonProperty("status")
    public String status = "";
    /** 是否可以下载 */
    @JsonProperty("is_can_download")
    public boolean isCanDownload = false;

    /**
     * Same key and sense as ThemeBaseInfo: 0 means free. Defaults to 1, so an item whose
     * response omits the key counts as charged.
     */
    @JsonProperty("is_free")
    private int free = 1;

    /**
     * These flags are passed to OutputMode.buildFlags in the order flow, clear, hdmi.
     */
    @JsonProperty("is_flow")
    private int qualityFlow = 0;
    @JsonProperty("is_clear")
    private int qualityClear = 0;
    @JsonProperty("is_hdmi")
    private int qualityHdmi = 0;

    /** 各流畅度的下载包大小（字节） */
    @JsonProperty("flow_size")
    private long flowSize = 0;
    @JsonProperty("clear_size")
    private long clearSize = 0;
    @JsonProperty("hdmi_size")
    private long hdmiSize = 0;

    /** 阅读位置（来自本地历史） */
    public String current = "";
    // 是否选择中
    public boolean isChecked = false;
    // 是否可勾选
    public boolean isCanCheck = false;
    // 是否最近观看
    public boolean isRecentlyView = false;
    /** 本地的开通与下载记录；没有记录时为null */
    public OrderAndDownloadedTableDto orderAndDownloaded;

    public boolean isFree() {
        return free == 0;
    }

    public String getQualityList() {
        return OutputMode.buildFlags(qualityFlow, qualityClear, qualityHdmi);
    }

    /**
     * Size in bytes of the package of the given output mode; a mode the content does not offer
     * falls back to the next lower one that it does.
     */
    public long getPkgSize(int channelId, int outputMode) {
        // If hdmiSize is 0 the CLEAR check comes next, and if that also fails flowSize is
        // returned, which may itself be 0.
        if (outputMode >= OutputMode.HDMI.getValue() && hdmiSize > 0) {
            return hdmiSize;
        }
        if (outputMode >= OutputMode.CLEAR.getValue() && clearSize > 0) {
            return clearSize;
        }
        return flowSize;
    }

    /**
     * @return 下载包大小，保留小数点后一位，如 "12.3MB"
     */
    public String getResourceSize(int channelId, int outputMode) {
        long size = getPkgSize(channelId, outputMode);
        // A size of zero or less short-circuits to "0MB".
        if (size <= 0) {
            return "0MB";
        }
        // Example: 12,951,040 bytes / 1024 / 1024 = 12.351..., which rounds half up at one decimal
        // to "12.4MB".
        return new BigDecimal((double) size / 1024.0 / 1024.0).setScale(1, BigDecimal.ROUND_HALF_UP) + "MB";
    }
}
