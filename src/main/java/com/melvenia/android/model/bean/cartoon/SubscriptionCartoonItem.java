package com.melvenia.android.model.bean.cartoon;

/**
 * 我的订阅列表子项
 */
public class SubscriptionCartoonItem extends CartoonItem {
}
