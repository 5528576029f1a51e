/*
 * Holds a user profile, where the annotated fields are filled from JSON keys; userId, timeStamp,
 * str and the point and coin counters carry no annotation and start empty or zero.
 */
package com.melvenia.android.model.bean.login;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/** 用户信息
 * 
 */
public class UserInfo implements Serializable{
    /** 用户id */
    public String userId = "";

    @JsonProperty("nick_name")
    public String nick_name = "";

    @JsonProperty("sex")
    public String sex = "";

    @JsonProperty("constellation")
    public String constellation = "";

    @JsonProperty("signature")
    public String signature = "";

    @JsonProperty("email")
    public String email = "";

    @JsonProperty("city")
    public String city = "";

    @JsonProperty("user_thum_url")
    public String user_thum_url = "";

    @JsonProperty("birthday")
    public String birthday = "";

    public long timeStamp = 0;

    /**用户类型 动漫游内容供第三方使用过滤状态 1是免费，2是付费*/
    @JsonProperty("user_time")
    private String userTime = "";

    /** 普通用户用以显示用户名 */
    public String str = "";

    /**用户的积分*/
    public long jfCount = 0l;
    /**用户拥有的M币*/
    public float mbCount = 0;
    /**当月的积分使用率*/
    public long integrationRate = 0l;


    public String getUser_time() {
        return userTime;
    }

    /**
     * Stores the value as given, with no check against the 1 or 2 codes.
     */
    public void setUser_time(String userTime) {
        this.userTime = userTime;
    }
}
