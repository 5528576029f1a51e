/*
 * Jackson binds the theme detail "info" object into this class; each annotated field takes the
 * JSON key given in its annotation. Numeric flags arrive as ints, and the helper methods turn them
 * into booleans. Defaults of "" and 0 stand in for keys missing from the response.
 */
package com.melvenia.android.model.bean.theme;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 主题详情基本信息
 */
public class ThemeBaseInfo {

    @JsonProperty("opus_name")
    public String opusName = "";

    @JsonProperty("opus_url")
    public String opusUrl = "";

    @JsonProperty("wap_url")
    public String opusWapUrl = "";

    @JsonProperty("share_text")
    public String shareText = "";

    @JsonProperty("weibo_share")
    public String weiboShareTextWithUrl = "";

    @JsonProperty("mes_share")
    public String smsShareTextWithUrl = "";

    @JsonProperty("author_name")
    public String authorName = "";

    @JsonProperty("opus_desc")
    public String opusDesc = "";

    @JsonProperty("attention")
    public int attention = 0;

    @JsonProperty("is_favor")
    public int isFavor = 0;

    @JsonProperty("price")
    public String price = "";

    /**
     * Private but annotated, so Jackson can still fill it; callers read it only through isFree.
     */
    @JsonProperty("is_free")
    private int free = 0;

    @JsonProperty("favor")
    public int favor = 0;
    
    @JsonProperty("share")
    public int share = 0;
    
    @JsonProperty("download")
    public int  download = 0;
    
    @JsonProperty("comment_num")
    public int commentNum = 0;
    
    //是否需要更新 true:需要更新 false:不需要
    public boolean isNeedUpdate = false;
    
    @JsonProperty("flowers")
    public int flowerNum = 0;
    
    @JsonProperty("eggs")
    public int eggNum = 0;
    
    @JsonProperty("is_flower")
    public int is_flower = 0;
    
    @JsonProperty("is_egg")
    public int is_egg = 0;

    /**是否已经收藏过*/
    public boolean getIsFavor(){
        // Any non-zero is_favor counts as favourited.
        return isFavor == 0 ? false : true;
    }
    
    /**是否是免费主题*/
    public boolean isFree(){
        // True when is_free is 0, and also when the key is absent, because the default is 0.
        return free == 0 ? true : false;
    }
    
    /**是否送出鲜花*/
    public boolean isFlower(){
        // Only a value of exactly 1 counts as sent.
        return is_flower == 1 ? true : false;
    }
    
    /**是否送出臭蛋*/
    public boolean isEgg(){
        return is_egg == 1 ? true : false;
    }
}
