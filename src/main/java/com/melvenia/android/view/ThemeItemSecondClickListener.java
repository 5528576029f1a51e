/*
 * Second click handler for a theme item. It reads the MmsThemeBean from the clicked view's tag
 * and, if one is present, sends it flagged true with action 4194308.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.bean.cartoon.MmsThemeBean;
import com.melvenia.log.ViewActionParam;

class ThemeItemSecondClickListener implements View.OnClickListener {
	final LocalDownloadView owner;
	ThemeItemSecondClickListener(LocalDownloadView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {
		// The tag must be an MmsThemeBean or null. A null tag makes the click do nothing.
		MmsThemeBean bean = (MmsThemeBean) v.getTag();
		if (bean != null) {
			owner.iCallBack.viewAction(4194308, ViewActionParam.getInstance(bean, true));	
		}					
	}
}
