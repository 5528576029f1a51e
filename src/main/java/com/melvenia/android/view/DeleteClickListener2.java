/*
 * Handles the delete confirmation tap. It sends the owner's items with the btn_del action, then
 * closes the confirmation dialog.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

/**
 * 删除操作：通知删除选中项并关闭确认对话框.
 */
final class DeleteClickListener2 implements View.OnClickListener {

	/**	 外部类 **/
	final BaseFavoriteView owner;

	DeleteClickListener2(BaseFavoriteView baseFavoriteView) {
		super();
		this.owner = baseFavoriteView;
	}

	@Override
	public final void onClick(View v) {
		owner.iCallBack.viewAction(R.id.btn_del, owner.items);
		// confirmDialog is a static field of BaseFavoriteView, shared by all its instances, so it
		// is checked for null before being dismissed.
		if (BaseFavoriteView.confirmDialog != null) {
			BaseFavoriteView.confirmDialog.dismissDialog();
		}
	}

}
