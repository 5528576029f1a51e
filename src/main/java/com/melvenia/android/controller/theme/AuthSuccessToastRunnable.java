/*
 * Posted through the fragment's handler from onAuthorized. It shows a toast and then triggers
 * AddDownloadAction's id, so the opus is queued for download.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.api.util.ToastUtils;

final class AuthSuccessToastRunnable implements Runnable {
	final ThemeDetailFragment fragment;

	AuthSuccessToastRunnable(ThemeDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ToastUtils.showShort(fragment.mContext, "鉴权成功，添加到下载队列...");

		fragment.viewAction(1114114, null);

	}
}
