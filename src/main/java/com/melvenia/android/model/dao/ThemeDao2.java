/*
 * Declares theme calls that load theme details with an order time and signature, and add an egg or
 * a flower to a related item.
 */
package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.theme.ThemeDetailInfo;

import java.io.IOException;

/**
 * 主题
 */
public interface ThemeDao2 {

    public ThemeDetailInfo getBaseInfo(int themeId,String orderTime,String signature)throws IOException;

    public BaseBean addEgg(int relateId, String name, String clientVersion) throws IOException;
    public BaseBean addFlower(int relateId, String name, String clientVersion) throws IOException;
}
