package com.melvenia.android.model.bean.pictureShow;

import com.melvenia.android.model.bean.BaseListBean;

/** 图展列表
 * 
 */
public class PictureShowListBean extends BaseListBean<PictureShowTabItem>{
}
