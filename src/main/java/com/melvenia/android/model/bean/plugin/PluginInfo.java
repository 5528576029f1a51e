/*
 * Describes a plugin by mixing fields bound from JSON with local state; ico, lastestVersion,
 * isInstalled and isNeedUpdate carry no JSON annotation.
 */
package com.melvenia.android.model.bean.plugin;

import android.graphics.drawable.Drawable;

import org.codehaus.jackson.annotate.JsonProperty;

/** 插件信息
 * 
 */
public class PluginInfo {
    /**
     * Unlike packageName and className, this field starts null rather than "" when its key is
     * missing; time, vendor, detail and downloadurl behave the same way.
     */
    @JsonProperty("plugin_name")
    public String name;//插件名称

    @JsonProperty("pak_name")
    public String packageName = "";//插件包名称

    @JsonProperty("class_power")
    public String className = "";//插件入口类名

    public Drawable ico;//插件图标

    @JsonProperty("create_time")
    public String time; //创建时间

    @JsonProperty("cur_version")
    public String version = "";//当前版本

    @JsonProperty("author")
    public String vendor;//作者

    @JsonProperty("plugin_des")
    public String detail;// 插件描述
    @JsonProperty("plugin_type")
    public int type;// 插件类型(0、内页、搜索页 1,主页以及1级模块 2，2级模块)

    @JsonProperty("downl_url")
    public String downloadurl;//下载地址

    /**
     * Has no JSON key and defaults to "", which sets it apart from the bound version field.
     */
    public String lastestVersion = "";//最新版本
    public boolean isInstalled = false;
    public boolean isNeedUpdate = false;//表示是否需要更新插件
}
