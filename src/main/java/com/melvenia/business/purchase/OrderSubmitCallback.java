package com.melvenia.business.purchase;

/*
 * 确定立即订购的回调接口
 */
public interface OrderSubmitCallback {
	/**
	 * 提交订购
	 */
	void onOrderSubmit(String orderId, String productType, boolean isCombo);
}
