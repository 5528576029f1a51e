/*
 * Response wrapper whose version details sit under the "bracket_info" key as an ApkUpdateInfo.
 */
package com.melvenia.android.model.bean.login;

import com.melvenia.android.model.bean.BaseBean;

import org.codehaus.jackson.annotate.JsonProperty;

/** 检查升级信息类 
 * 
 */
public class CheckApkUpdateInfo extends BaseBean {
    @JsonProperty("bracket_info")
    public ApkUpdateInfo info;
}
