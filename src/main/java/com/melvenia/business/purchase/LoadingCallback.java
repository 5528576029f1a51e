package com.melvenia.business.purchase;

//订购鉴权流程中的加载对话框控制回调接口
public interface LoadingCallback {
	// 关闭加载对话框
	void onLoadingDismiss();
}
