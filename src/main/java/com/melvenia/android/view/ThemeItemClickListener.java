/*
 * Click handler for a theme item. It reads the MmsThemeBean from the clicked view's tag and, if
 * one is present, sends it flagged true with action 4194307.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.bean.cartoon.MmsThemeBean;
import com.melvenia.log.ViewActionParam;

class ThemeItemClickListener implements View.OnClickListener {
	final LocalDownloadView owner;
	ThemeItemClickListener(LocalDownloadView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {
		// The tag must be an MmsThemeBean or null. A null tag makes the click do nothing.
		MmsThemeBean bean = (MmsThemeBean) v.getTag();
		if (bean != null) {
			owner.iCallBack.viewAction(4194307, ViewActionParam.getInstance(bean, true));	
		}					
	}
}
