package com.melvenia.android.model.bean.market;

import com.melvenia.android.model.bean.BasePagingBean;

/** 应用列表
 * 
 */
public class MarketSoftList extends BasePagingBean<MarketItem>  {
}
