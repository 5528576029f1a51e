/*
 * Cancel button of the plugin dialog: it clears loading so later clicks are not ignored, then
 * closes the dialog.
 */
package com.melvenia.android.controller.local;

import android.view.View;

/**
 * 取消按钮
 */
final class PluginCancelListener implements View.OnClickListener {
	final OpusClickAction outer;
	
	PluginCancelListener(OpusClickAction outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.fragment.loading = Boolean.valueOf(false);
		outer.fragment.confirmDialog.dismissDialog();
	}
}
