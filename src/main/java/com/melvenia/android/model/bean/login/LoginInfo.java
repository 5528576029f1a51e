/*
 * Bundles a login response, where the user, system settings and update info each come from their
 * own JSON key; userStatusEnum has no JSON annotation and starts as LoginState.None.
 */
package com.melvenia.android.model.bean.login;

import com.melvenia.api.enums.LoginState;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.setting.SystemSetting;

import org.codehaus.jackson.annotate.JsonProperty;

/** 登录信息
 * 
 */
public class LoginInfo extends BaseBean{
    @JsonProperty("user_info")
    public UserInfo user_info;//用户信息
    @JsonProperty("system_setting")
    public SystemSetting systemSetting; //系统设置
    @JsonProperty("bracket_info")
    public ApkUpdateInfo bracket_info;//检查升级信息

    // 用户登录状态
    public LoginState userStatusEnum = LoginState.None;
}
