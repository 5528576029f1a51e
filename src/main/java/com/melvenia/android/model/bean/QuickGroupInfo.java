/*
 * A plain holder: index starts at 0 and pageInfo empty, and neither field carries a JSON name.
 */
package com.melvenia.android.model.bean;

/**
 * 快速分组（目录、搜索结果的分段）
 */
public class QuickGroupInfo {
    public int index;
    public String pageInfo = "";
}
