package com.melvenia.android.model.bean.purchase;

public class QualityInfo {
    /**
     * Used only as a label key alongside qualityName.
     */
    public int quality;// 分类标准；do not care it's value
    public String qualityName;
}
