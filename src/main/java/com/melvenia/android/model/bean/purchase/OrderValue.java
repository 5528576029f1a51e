/*
 * Both fields start unset, with id null and isCombo false, until they are assigned.
 */
package com.melvenia.android.model.bean.purchase;

/**
 * 当前待提交的订购：产品id以及是否为套餐（充值）
 */
public class OrderValue {
    public String id;
    public boolean isCombo;
}
