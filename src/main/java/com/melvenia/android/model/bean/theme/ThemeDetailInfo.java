/*
 * Wraps a whole theme detail response: the base info, a list of class names, a list of pictures,
 * and a download record that is not taken from JSON.
 */
package com.melvenia.android.model.bean.theme;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.cartoon.CartoonClassSecond;
import com.melvenia.android.model.bean.download.DownloadingListTableDto;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 主题详情整体信息
 */
public class ThemeDetailInfo extends BaseBean {

    @JsonProperty("info")
    public ThemeBaseInfo baseInfo;

    @JsonProperty("list")
    public ArrayList<CartoonClassSecond> classesName;
    
    @JsonProperty("list_des")
    public ArrayList<ThemePicture> themePictureList;
    
    /**
     * Has no JSON key annotation and is null until code assigns it.
     */
    public DownloadingListTableDto dltd;
}
