/*
 * Validates the amount typed into the exchange box. When the amount lies between 1 and the view's
 * maxExchange, it hides the content, shows progress, sends action 1 with the trimmed text and
 * hides the keyboard. Empty, non-numeric or out-of-range input only shows an error toast.
 */
package com.melvenia.android.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melvenia.api.util.ToastUtils;

final class ExchangeSubmitClick implements View.OnClickListener {
	final ExchangeView view;

	ExchangeSubmitClick(ExchangeView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// 获取兑换的魔力币数
		String exchangeJifen = view.jifenEdit.getText().toString().trim();
		
		if(exchangeJifen == null || "".equals(exchangeJifen)){
			ToastUtils.showShort(view.mContext, "输入错误，请重新输入");
			return;
		}
		
		// 检测输入内容
		int jifen = 0;
		try {
			// Text that is not a whole number, or that overflows int such as "99999999999", falls
			// back to 0 and so fails the range check below.
			jifen = Integer.parseInt(exchangeJifen);
		}catch (Exception e) {
			jifen = 0;
		}
		
		// With maxExchange 5, an input of 5 is sent and 6 is rejected. The callback receives the
		// trimmed string, not the parsed int.
		if (jifen <= 0 || jifen > view.maxExchange) {
			ToastUtils.showShort(view.mContext, "输入错误，请重新输入");
		} else {
			view.realView.setVisibility(View.GONE);
			view.progressLayout.setVisibility(View.VISIBLE);
			view.iCallBack.viewAction(1, exchangeJifen);

			// 隐藏软键盘
			hideSoftKeyboard(view.activity);
		}
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param rootActivity
	 */
	private void hideSoftKeyboard(Activity rootActivity) {
		// Does nothing without an activity. It hides the keyboard only when the input method is
		// active and a focused view with a window token exists.
		if (rootActivity == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) rootActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean useSoft = (imm != null) & imm.isActive();

		if (useSoft && rootActivity.getCurrentFocus() != null
				&& rootActivity.getCurrentFocus().getWindowToken() != null) {
			imm.hideSoftInputFromWindow(rootActivity.getCurrentFocus()
					.getWindowToken(), 0);
		}
	}
}
