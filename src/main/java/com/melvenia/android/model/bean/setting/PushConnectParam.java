/*
 * Push-server connection settings mapped from JSON; callers ask isNeedConnect(), which reads only
 * connectAble, whether to open the connection.
 */
package com.melvenia.android.model.bean.setting;

import com.melvenia.android.model.bean.BaseBean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 推送服务器的需要的数据
 *
 */
public class PushConnectParam extends BaseBean {

    // 推送的网址
    @JsonProperty("push_address")
    public String pushAddress = "";

    // 用户名称
    @JsonProperty("username")
    public String userName = "";

    // 登录密码
    @JsonProperty("password")
    public String password = "";

    // 是否允许连接
    @JsonProperty("connect_able")
    public int connectAble = 0;

    // 连接保活
    @JsonProperty("keep_alive")
    public int keepAlive = 0;

    // 推送的服务质量等级
    @JsonProperty("push_qos")
    public int pushQos = 0;

    /**
     * @return 是否需要链接服务器
     */
    public boolean isNeedConnect() {
        // Only connectAble equal to 1 means connect; the default 0, a missing key, or any other
        // value such as 2 returns false.
        if (this.connectAble == 1) {
            return true;
        } else {
            return false;
        }
    }

}
