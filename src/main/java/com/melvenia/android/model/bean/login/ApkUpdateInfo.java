/*
 * Describes an available app version as bound by Jackson, and implements Serializable so it can be
 * written out with Java serialization.
 */
package com.melvenia.android.model.bean.login;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/** 定义版本信息
 * 
 */
public class ApkUpdateInfo implements Serializable {
    /**
     * A fixed serial version ID keeps serialized copies readable as long as the field layout stays
     * compatible.
     */
    public static final long serialVersionUID = 8729892176005655229L;

    @JsonProperty("version")
    public String version = "";//版本号

    @JsonProperty("update_type")
    public int updateType = 0;//更新类别

    /**
     * Bound from the "load_url" key, not from a key named after the field.
     */
    @JsonProperty("load_url")
    public String dowmloadUrl = "";//下载地址

    @JsonProperty("version_upgrade")
    public String upgrade = "";//版本升级

    @JsonProperty("upd_des")
    public String updDes = "";//更新描述

    @JsonProperty("upd_size")
    public String updSize = "";//版本大小
}
