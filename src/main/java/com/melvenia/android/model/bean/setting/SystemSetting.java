/*
 * One string, drm_url, which starts as "" until it is set.
 */
package com.melvenia.android.model.bean.setting;

/**
 * 系统设置（登录时返回）
 */
public class SystemSetting {
    public String drm_url = "";
}
